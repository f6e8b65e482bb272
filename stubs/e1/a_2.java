// Navigation's ActionOnlyNavDirections under the obfuscated name the given login module builds
// (new a_2(actionId)): an action id with no arguments.
package e1;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class a_2 implements NavDirections {
    private final int actionId;

    public a_2(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }
}
