// kotlin-reflect's ProtoBuf.VersionRequirement.VersionKind under the name metadata2.RequirementBuilder uses.
package metadata2;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

/**
 * No getNumber or valueOf(int), unlike protobuf's VersionKind.
 */
public enum VersionKind {
    LANGUAGE_VERSION(ProtoBuf.VersionRequirement.VersionKind.LANGUAGE_VERSION),
    COMPILER_VERSION(ProtoBuf.VersionRequirement.VersionKind.COMPILER_VERSION),
    API_VERSION(ProtoBuf.VersionRequirement.VersionKind.API_VERSION);

    public final ProtoBuf.VersionRequirement.VersionKind real;

    VersionKind(ProtoBuf.VersionRequirement.VersionKind real) {
        this.real = real;
    }
}
