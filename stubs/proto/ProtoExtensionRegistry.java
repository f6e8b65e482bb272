// kotlin-reflect's protobuf ExtensionRegistryLite under the name metadata2's copies parse with: registry is the real
// one.
package proto;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

public final class ProtoExtensionRegistry {
    public final ExtensionRegistryLite registry;

    public ProtoExtensionRegistry(ExtensionRegistryLite registry) {
        this.registry = registry;
    }
}
