// kotlin-reflect's ProtoBuf.VersionRequirement.Level under the name metadata2.RequirementBuilder uses.
package metadata2;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

/**
 * No getNumber or valueOf(int), unlike protobuf's Level.
 */
public enum RequirementLevel {
    WARNING(ProtoBuf.VersionRequirement.Level.WARNING),
    ERROR(ProtoBuf.VersionRequirement.Level.ERROR),
    HIDDEN(ProtoBuf.VersionRequirement.Level.HIDDEN);

    public final ProtoBuf.VersionRequirement.Level real;

    RequirementLevel(ProtoBuf.VersionRequirement.Level real) {
        this.real = real;
    }
}
