package action;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity;

/**
 * The action sender App hands to the login library (userx.Preconditions.actionSender): its kind
 * and the app launcher it acts for. The login module's splash hands it its intent: the intent goes
 * on, unchanged, to the app's welcome screen, which routes it, and the splash closes.
 */
public final class ActionSender implements Function2<Activity, Intent, Unit> {
    public final int kind;
    public final Object launcher;

    public ActionSender(int kind, Object launcher) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public Unit invoke(Activity activity, Intent intent) {
        // The copy keeps the incoming action, data and extras and only changes the target.
        // Finishing afterwards takes the splash off the back stack, so back does not return to it.
        activity.startActivity(new Intent(intent).setClass(activity, MultiDocWelcomeActivity.class));
        activity.finish();
        return Unit.INSTANCE;
    }
}
