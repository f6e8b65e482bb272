// kotlin-reflect's protobuf Parser under the name metadata2.Requirement's parser has.
package proto;

public interface ProtoParser {
    ProtoMessage parse(ProtoInput input, ProtoExtensionRegistry extensionRegistry) throws ProtoParseException;
}
