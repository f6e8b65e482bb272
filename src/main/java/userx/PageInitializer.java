package userx;

import java.util.TimerTask;

/** The repeating task of a SessionTracker's timer: runs the given action on each tick. */
public final class PageInitializer extends TimerTask {
    public final SessionTracker holder;
    public final Runnable action;

    public PageInitializer(SessionTracker holder, Runnable action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
