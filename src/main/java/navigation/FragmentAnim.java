/*
 * Named sets of four animation resources for fragment transitions, in the order enter, exit,
 * pop-enter and pop-exit. NONE holds -1 in all four and stands for no custom animation.
 */
package navigation;

import ru.ixviza.drhelp.R;

public enum FragmentAnim {
	NONE(-1, -1, -1, -1),
	SLIDING(R.anim.slide_in, R.anim.slide_back_out, R.anim.slide_back_in, R.anim.slide_out),
	RISING(R.anim.rise_in, R.anim.rise_back_out, R.anim.rise_back_in, R.anim.rise_out);

	public final int enterAnim;
	public final int exitAnim;
	public final int popEnterAnim;
	public final int popExitAnim;

	FragmentAnim(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
		this.popEnterAnim = popEnterAnim;
		this.popExitAnim = popExitAnim;
	}
}
