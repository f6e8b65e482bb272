package je;

import userx.UserXInitializer;

/**
 * Merged callbacks (R8 lambda group). Variant 21: the UserX screenshot watcher saw the user take
 * a screenshot, which is logged as a system event.
 */
public final class ScreenshotCallback implements Runnable {
    public final int kind;
    public final Object arg;

    public ScreenshotCallback(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 21) {
            UserXInitializer.instance.logEvent("SYSTEM_EVENT", "SCREENSHOT", null);
            return;
        }
        // Any other variant means wrong wiring, so it fails loudly instead of silently doing
        // nothing.
        throw new IllegalStateException("No callback for variant " + kind);
    }
}
