package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/** Navigation action from the change-e-mail screen to help: the action id alone, no arguments. */
public final class ChangeEmailToHelpAction implements NavDirections {
    private final int actionId;

    public ChangeEmailToHelpAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        // Each call returns a new empty Bundle. Callers may change it without affecting other
        // calls.
        return new Bundle();
    }
}
