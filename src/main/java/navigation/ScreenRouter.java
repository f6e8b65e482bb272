package navigation;

import q9.Intrinsics;
import y3.BaseRouter;
import y3.ForwardCommand;

public final class ScreenRouter extends BaseRouter {
	/**
	 * Changes the shared screen object itself, so a NONE screen stays SLIDING for all later uses.
	 */
	public final void navigateTo(FragmentScreen screen) {
		Intrinsics.n(screen, "screen");
		// Screens without their own animation slide in
		if(screen.anim == FragmentAnim.NONE) {
			screen.anim = FragmentAnim.SLIDING;
		}

		ForwardCommand command = new ForwardCommand(screen);
		this.addCommand(command);
	}
}
