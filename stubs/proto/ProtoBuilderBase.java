// Stand-in for kotlin-reflect's protobuf AbstractMessageLite.Builder under the name metadata2.RequirementBuilder's
// mergeFromStream returns.
package proto;

public abstract class ProtoBuilderBase {
    public abstract ProtoBuilderBase mergeFromStream(ProtoInput input, ProtoExtensionRegistry extensionRegistry)
            throws ProtoParseException;
}
