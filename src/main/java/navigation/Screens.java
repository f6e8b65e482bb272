package navigation;

import sequences.ScreenFactories;
import app.flow.UrlFactory;
import q9.Intrinsics;
import se.CalcInfo;
import callbacks.SwitchFunction;

public abstract class Screens {
	/**
	 * Mask 4 forces NONE; navigateTo later changes these shared screens to SLIDING.
	 */
	public static final FragmentScreen favorites = new FragmentScreen("favorites", null, ScreenFactories.favorites, 4);
	public static final FragmentScreen calculators;

	public static final FragmentScreen settings = new FragmentScreen("settings", null, ScreenFactories.settings, 4);
	public static final FragmentScreen search;

	static {
		// Mask 6 also has bit 4 set, so these start as NONE as well.
		calculators = new FragmentScreen("calculators", null, ScreenFactories.calculators, 6);
		search = new FragmentScreen("search", null, ScreenFactories.search, 6);
	}

	public static FragmentScreen browserScreen(String url) {
		Intrinsics.n(url, "url");
		// Mask 2 lacks bit 4, so RISING is kept and navigateTo does not replace it.
		return new FragmentScreen("Browser", FragmentAnim.RISING,
				new UrlFactory(url, 3), 2);
	}

	public static FragmentScreen detailScreen(CalcInfo calculator) {
		Intrinsics.n(calculator, "calculator");
		return new FragmentScreen("detailCalc", null,
				new SwitchFunction(7, calculator), 6);
	}
}
