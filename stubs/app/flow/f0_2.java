// Navigation's NavDirections under the obfuscated name the given Safe Args actions implement
// (app/navigation/*Action): a = getArguments, b = getActionId.
package app.flow;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public interface f0_2 extends NavDirections {
    Bundle a();

    int b();

    @Override
    default Bundle getArguments() {
        return a();
    }

    @Override
    default int getActionId() {
        return b();
    }
}
