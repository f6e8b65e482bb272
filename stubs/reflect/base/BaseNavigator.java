// Stand-in for Cicerone 6's AppNavigator under the renamed package reflect.base, as the app's navigator
// (navigation.FragmentNavigator) extends it: the served Cicerone 7.1 AppNavigator with the 6.x members the app
// overrides and reads (executeCommands, showScreen, the activity / containerId / fragmentManager /
// fragmentFactory fields and the localStack of screen keys). The commands themselves run through 7.1's
// forward / replace / back / backTo, on 7.1's copy of the stack, which localStack keeps in step.
package reflect.base;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import com.github.terrakok.cicerone.Command;
import com.github.terrakok.cicerone.androidx.AppNavigator;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNavigator extends AppNavigator {
    protected final FragmentActivity activity;
    protected final int containerId;
    protected final FragmentManager fragmentManager;
    protected final FragmentFactory fragmentFactory;
    /** The back stack's screens; what is cleared or added here is cleared or added in 7.1's copy too. */
    protected final ArrayList<ScreenKey> localStack;

    public BaseNavigator(FragmentActivity activity, int containerId, FragmentManager fragmentManager,
                         FragmentFactory fragmentFactory) {
        super(activity, containerId, fragmentManager, fragmentFactory);
        this.activity = activity;
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        this.fragmentFactory = fragmentFactory;
        this.localStack = new KeyStack(getLocalStackCopy());
    }

    /** The navigator holder's commands enter through 6.x's executeCommands. */
    @Override
    public void applyCommands(Command[] commands) {
        executeCommands(commands);
    }

    public void executeCommands(Command[] commands) {
        // 7.1's applyCommands first rebuilds its copy from the fragment manager's back stack;
        // localStack is not rebuilt.
        super.applyCommands(commands);
    }

    /** A new fragment screen is shown by 6.x's showScreen: replacing the container's screen or added over it. */
    @Override
    protected void commitNewFragmentScreen(FragmentScreen screen, boolean addToBackStack) {
        showScreen((navigation.FragmentScreen) screen, screen.getClearContainer() ? ScreenType.REPLACE : ScreenType.ADD,
                addToBackStack);
    }

    public abstract void showScreen(navigation.FragmentScreen screen, ScreenType type, boolean addToBackStack);

    /**
     * Removals by 7.1's back or backTo, or by remove or set here, reach only one list.
     */
    private static final class KeyStack extends ArrayList<ScreenKey> {
        private final List<String> names;

        KeyStack(List<String> names) {
            this.names = names;
        }

        @Override
        public boolean add(ScreenKey screenKey) {
            names.add(screenKey.toString());
            return super.add(screenKey);
        }

        @Override
        public void clear() {
            names.clear();
            super.clear();
        }
    }
}
