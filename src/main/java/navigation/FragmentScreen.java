package navigation;

import q9.Intrinsics;
import sa.Completion;
import reflect.base.ReflectionRequiredBase;

public final class FragmentScreen extends ReflectionRequiredBase {
	public FragmentAnim anim;
	public final Completion factory;
	public final String tag;

	/**
	 * When bit 4 of the mask is set, anim is replaced by NONE, so callers may pass null. Masks 4
	 * and 6 do this; mask 2 keeps the given anim.
	 */
	public FragmentScreen(String tag, FragmentAnim anim, Completion factory, int defaultsMask) {
		super();
		// Bit 4 of the mask selects the default animation
		defaultsMask &= 4;
		if(defaultsMask != 0) {
			anim = FragmentAnim.NONE;
		}

		Intrinsics.n(anim, "fragmentAnim");
		this.factory = factory;
		this.tag = tag;
		this.anim = anim;
	}
}
