// Stand-in for kotlin-reflect's protobuf MessageLite (a built message) under the name metadata2.RequirementBuilder's
// build returns; the tree's copied messages (metadata2.Requirement) are not real GeneratedMessageLite subclasses.
package proto;

public interface ProtoMessage {
    boolean isInitialized();
}
