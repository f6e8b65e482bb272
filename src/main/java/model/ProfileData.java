package model;

import types.SourceType;

/**
 * The signed-in user's id and the profile source it belongs to; empty when nobody is signed in.
 */
public final class ProfileData {
    public final String id;
    public final SourceType source;

    public ProfileData(String id, SourceType source) {
        this.id = id;
        this.source = source;
    }

    public boolean isEmpty() {
        // A blank id counts as no user, for example "  ".
        return id == null || id.trim().isEmpty();
    }
}
