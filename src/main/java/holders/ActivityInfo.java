package holders;

/** An activity seen by the UserX SDK at a wall-clock time, with its string form. */
public final class ActivityInfo {
    public final long time;
    public final Object activity;
    public final Object state;
    public final String name;

    public ActivityInfo(long time, Object activity, Object state, String name) {
        // Being wall-clock, time can jump when the device clock changes.
        this.time = time;
        this.activity = activity;
        this.state = state;
        this.name = name;
    }
}
