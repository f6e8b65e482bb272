package action;

/**
 * The action sender App hands to the login library (userx.Preconditions.actionSender): its kind
 * and the app launcher it acts for.
 */
public final class ActionSender {
    public final int kind;
    public final Object launcher;

    public ActionSender(int kind, Object launcher) {
        this.kind = kind;
        this.launcher = launcher;
    }
}
