package userx;

import java.util.Timer;

import pro.userx.RecordingState;

/**
 * The shared instance lives in a static field. Both times start at zero.
 */
public final class SessionTracker extends RecordingState {

    public static SessionTracker instance;

    public Timer timer;
    public PageInitializer session;

    public long startedAt = 0;
    public long accumulatedTime = 0;

}
