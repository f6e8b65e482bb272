/*
 * Builds a Requirement protobuf message, tracking in presenceBits which of its six fields are set.
 * buildPartial copies every field into a new message but carries over only the set bits.
 * mergeRequirement copies just the fields that are set on another message and appends its unknown
 * fields. build and clone both go through buildPartial. mergeFromStream parses a whole message and
 * merges it; on a parse error it still merges whatever was read before rethrowing.
 */
package metadata2;

import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class RequirementBuilder extends proto.ProtoBuilder {
    /**
     * The bits are 1 major, 2 minor, 4 errorCode, 8 patch, 16 build and 32 kind, as buildPartial
     * and mergeRequirement use them.
     */
    public int presenceBits;
    public int major;
    public int minor;
    public int patch;
    public int build;
    public RequirementLevel errorCode = RequirementLevel.ERROR;
    public VersionKind kind = VersionKind.LANGUAGE_VERSION;

    @Override // proto.ProtoBuilder
    public final Object clone() {
        RequirementBuilder builder = new RequirementBuilder();
        // The copy starts empty and merges the partial message, so only fields whose bits are set
        // arrive with their presence marked.
        builder.mergeRequirement(buildPartial());
        return builder;
    }

    @Override // proto.ProtoBuilder
    public final proto.ProtoMessage build() {
        Requirement requirement = buildPartial();
        // build throws only when isInitialized reports false; buildPartial never performs this
        // check.
        if (!requirement.isInitialized()) {
            throw new UninitializedMessageException(null);
        }
        return requirement;
    }

    @Override // proto.ProtoBuilder
    public final proto.ProtoBuilderBase mergeFromStream(proto.ProtoInput input, proto.ProtoExtensionRegistry extensionRegistry) throws proto.ProtoParseException {
        Requirement requirement = null;
        try {
            try {
                Requirement parsedRequirement = (Requirement) Requirement.parser.parse(input, extensionRegistry);
                mergeRequirement(parsedRequirement);
                return this;
            } catch (proto.ProtoParseException e) {
                // Only a ProtoParseException supplies a partial message; any other throwable
                // leaves requirement null, so nothing is merged.
                requirement = (Requirement) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            // keep whatever was read before the failure
            if (requirement != null) {
                mergeRequirement(requirement);
            }
            throw th;
        }
    }

    @Override // proto.ProtoBuilder
    public final proto.ProtoBuilder mergeFromMessage(proto.ProtoMessageBase message) {
        mergeRequirement((Requirement) message);
        return this;
    }

    public final Requirement buildPartial() {
        Requirement result = new Requirement(this);
        int from_bitField0_ = this.presenceBits;
        int to_bitField0_ = 0;
        // Example: presenceBits 5 (major and errorCode set) yields to_bitField0_ 5, while all six
        // values are still copied.
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        result.major = this.major;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        result.minor = this.minor;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        result.errorCode = this.errorCode;
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        result.patch = this.patch;
        if ((from_bitField0_ & 16) == 16) {
            to_bitField0_ |= 16;
        }
        result.build = this.build;
        if ((from_bitField0_ & 32) == 32) {
            to_bitField0_ |= 32;
        }
        result.kind = this.kind;
        result.presenceBits = to_bitField0_;
        return result;
    }

    public final void mergeRequirement(Requirement other) {
        // The shared default instance is skipped outright, before the unknown fields are touched.
        if (other == Requirement.defaultInstance) {
            return;
        }
        if ((other.presenceBits & 1) == 1) {
            this.presenceBits |= 1;
            this.major = other.major;
        }
        if ((other.presenceBits & 2) == 2) {
            this.presenceBits |= 2;
            this.minor = other.minor;
        }
        if ((other.presenceBits & 4) == 4) {
            RequirementLevel level = other.errorCode;
            // getClass throws NullPointerException on a null enum value, so a null level never
            // reaches this builder.
            level.getClass();
            this.presenceBits |= 4;
            this.errorCode = level;
        }
        if ((other.presenceBits & 8) == 8) {
            this.presenceBits |= 8;
            this.patch = other.patch;
        }
        if ((other.presenceBits & 16) == 16) {
            this.presenceBits |= 16;
            this.build = other.build;
        }
        if ((other.presenceBits & 32) == 32) {
            VersionKind versionKind = other.kind;
            versionKind.getClass();
            this.presenceBits |= 32;
            this.kind = versionKind;
        }
        // Unknown fields accumulate, because each merge appends the other message's to this
        // builder's.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }
}
