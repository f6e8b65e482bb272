package userx;

import pro.userx.server.model.request.DeviceScreenType;

/**
 * One screen the user saw: an activity, fragment, dialog, menu or drawer, or a custom screen
 * named through the public API. An overlay keeps the screen under it as parent.
 */
public final class ScreenInfo {
    public final String id;
    public final String label;
    public final String className;
    public final DeviceScreenType type;
    /**
     * Null for a top-level screen.
     */
    public final ScreenInfo parent;
    public final long timestamp;
    /** Reported as "replace with previous". */
    public boolean sameScreen;
    /** Named through the public API rather than detected; reported as manual. */
    public boolean custom;

    /**
     * Leaves parent null. In both constructors sameScreen and custom start false, and they are the
     * only fields that can change later.
     */
    public ScreenInfo(String id, String label, String className, DeviceScreenType type, long timestamp) {
        this(id, label, className, type, null, timestamp);
    }

    public ScreenInfo(String id, String label, String className, DeviceScreenType type, ScreenInfo parent, long timestamp) {
        this.id = id;
        this.label = label;
        this.className = className;
        this.type = type;
        this.parent = parent;
        this.timestamp = timestamp;
    }
}
