package userx;

import java.util.TimerTask;

/** The repeating task of a TimerHolder's timer: runs the given action on each tick. */
public final class RepeatingTask extends TimerTask {
    public final TimerHolder holder;
    public final Runnable action;

    public RepeatingTask(TimerHolder holder, Runnable action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void run() {
        // An exception escaping here ends the Timer's thread and every later tick.
        action.run();
    }
}
