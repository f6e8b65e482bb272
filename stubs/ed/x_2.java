// Navigation's NavHostFragment.findNavController under the obfuscated name the given login module
// calls (x_2.q(fragment)): hands on to the real one.
package ed;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class x_2 {
    private x_2() {
    }

    public static NavController q(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
