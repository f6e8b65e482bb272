// Stand-in for kotlin-reflect's ProtoBuf.VersionRequirement (its fields and constructor are private) under the name
// metadata2.RequirementBuilder builds, with the builder's field names (major = version, minor = versionFull,
// errorCode = level, patch = errorCode, build = message, kind = versionKind) and presence bits. The parser reads a real
// VersionRequirement and copies it.
package metadata2;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class Requirement extends proto.ProtoMessageBase {
    public static final Requirement defaultInstance = new Requirement(new RequirementBuilder());

    public static final proto.ProtoParser parser = (input, extensionRegistry) -> {
        ProtoBuf.VersionRequirement real;
        try {
            real = ProtoBuf.VersionRequirement.PARSER.parsePartialFrom(input.stream, extensionRegistry.registry);
        } catch (InvalidProtocolBufferException e) {
            // unfinishedMessage stays null here, while the caught exception carries the partly
            // read message.
            proto.ProtoParseException failure = new proto.ProtoParseException(e.getMessage());
            failure.initCause(e);
            throw failure;
        }
        RequirementBuilder builder = new RequirementBuilder();
        builder.presenceBits = (real.hasVersion() ? 1 : 0) | (real.hasVersionFull() ? 2 : 0) | (real.hasLevel() ? 4 : 0)
                | (real.hasErrorCode() ? 8 : 0) | (real.hasMessage() ? 16 : 0) | (real.hasVersionKind() ? 32 : 0);
        builder.major = real.getVersion();
        builder.minor = real.getVersionFull();
        builder.errorCode = RequirementLevel.values()[real.getLevel().ordinal()];
        builder.patch = real.getErrorCode();
        builder.build = real.getMessage();
        builder.kind = VersionKind.values()[real.getVersionKind().ordinal()];
        return builder.buildPartial();
    };

    public int presenceBits;
    public int major;
    public int minor;
    public RequirementLevel errorCode;
    public int patch;
    public int build;
    public VersionKind kind;

    public Requirement(RequirementBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }
}
