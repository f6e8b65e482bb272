package navigation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import reflect.base.ReflectionRequiredBase;

public final class FragmentScreen extends ReflectionRequiredBase implements com.github.terrakok.cicerone.androidx.FragmentScreen {
	public FragmentAnim anim;
	public final Function1 factory;
	public final String tag;

	/**
	 * When bit 4 of the mask is set, anim is replaced by NONE, so callers may pass null. Masks 4
	 * and 6 do this; mask 2 keeps the given anim.
	 */
	public FragmentScreen(String tag, FragmentAnim anim, Function1 factory, int defaultsMask) {
		super();
		// Bit 4 of the mask selects the default animation
		defaultsMask &= 4;
		if(defaultsMask != 0) {
			anim = FragmentAnim.NONE;
		}

		Intrinsics.checkNotNullParameter(anim, "fragmentAnim");
		this.factory = factory;
		this.tag = tag;
		this.anim = anim;
	}

	/** The screen's key in the back stack is its tag. */
	@Override
	public String getScreenKey() {
		return this.tag;
	}

	@Override
	public boolean getClearContainer() {
		return true;
	}

	/** The factory builds the screen's fragment from the container's FragmentFactory. */
	@Override
	public androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory fragmentFactory) {
		return (androidx.fragment.app.Fragment) this.factory.invoke(fragmentFactory);
	}
}
