package userx;

import pro.userx.server.model.response.VideoQuality;

/**
 * Recording options set through the public API. One shared instance; catchExceptions is the
 * catch-exceptions switch read by CrashHandler.
 */
public final class RecordingSettings {
    /**
     * Null until assigned; nothing here creates it.
     */
    public static RecordingSettings instance;

    /**
     * Every field is volatile, so a value set through the API is seen by other threads without
     * locking. Off by default.
     */
    public volatile boolean catchExceptions = false;
    /** Frames per second; 0 or less defers to the server's FPS. */
    public volatile long fps = 0L;
    /** Capture while a touch is in progress. */
    public volatile boolean captureDuringTouch = false;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, i.e. 50 MiB.
     */
    public volatile long maxStorageSize = 50L * 1024 * 1024;
    public volatile boolean trackTouches = true;
    public volatile boolean captureDuringScroll = false;
    public volatile boolean trackSystemKeys = true;
    public volatile boolean trackHomePress = true;
    public volatile boolean disablePixelCopy = false;
    /** Cover an open keyboard with a black band. */
    public volatile boolean hideKeyboard = true;
    /** Draw the current time over each frame. */
    public volatile boolean showTimestamp = false;
    public volatile VideoQuality videoQuality = VideoQuality.MEDIUM;
    /** Draw on the capture thread instead of posting to the main thread. */
    public volatile boolean drawInline = false;
    /** Cover FLAG_SECURE windows instead of drawing them. */
    public volatile boolean hideSecureWindows = true;
}
