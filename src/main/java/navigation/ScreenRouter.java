/*
 * Sends a screen forward as a cicerone Forward command.
 */
package navigation;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.Forward;

public final class ScreenRouter extends Router {
	public final void navigateTo(FragmentScreen screen) {
		Intrinsics.checkNotNullParameter(screen, "screen");
		// Screens without their own animation slide in
		if(screen.anim == FragmentAnim.NONE) {
			// The screen object itself is changed, so a shared screen such as Screens.favorites
			// keeps SLIDING on every later use.
			screen.anim = FragmentAnim.SLIDING;
		}

		Forward command = new Forward(screen);
		this.executeCommands(command);
	}
}
