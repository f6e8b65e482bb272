/*
 * Holds the app's fragment screens: four shared screens built once, and factory methods that build
 * a new screen on each call.
 */
package navigation;

import app.flow.UrlFactory;
import kotlin.jvm.internal.Intrinsics;
import model.CalcInfo;
import callbacks.SwitchFunction;

public abstract class Screens {
	/**
	 * A mask of 4 or 6 has the 4 bit set, so the null animation becomes NONE. A mask of 2 keeps
	 * the animation given, here RISING, and would fail its null check if given null.
	 */
	public static final FragmentScreen favorites = new FragmentScreen("favorites", null, sequences.SwitchFunction.Companion.getCreateFavoritesScreen(), 4);
	public static final FragmentScreen calculators;

	public static final FragmentScreen settings = new FragmentScreen("settings", null, sequences.SwitchFunction.Companion.getCreateHistoryScreen(), 4);
	public static final FragmentScreen search;

	static {
		calculators = new FragmentScreen("calculators", null, sequences.SwitchFunction.Companion.getCreateHomeScreen(), 6);
		search = new FragmentScreen("search", null, sequences.SwitchFunction.Companion.getCreateSearchScreen(), 6);
	}

	/** The app's root screen, the one MainViewModel opens first. */
	public static final FragmentScreen ROOT = calculators;

	public static FragmentScreen browserScreen(String url) {
		Intrinsics.checkNotNullParameter(url, "url");
		return new FragmentScreen("Browser", FragmentAnim.RISING,
				new UrlFactory(url, 3), 2);
	}

	/**
	 * With null and mask 6 this screen starts as NONE, so navigateTo turns it to SLIDING.
	 */
	public static FragmentScreen detailScreen(CalcInfo calculator) {
		Intrinsics.checkNotNullParameter(calculator, "calculator");
		return new FragmentScreen("detailCalc", null,
				new SwitchFunction(7, calculator), 6);
	}

	public static FragmentScreen reportError(String title) {
		Intrinsics.checkNotNullParameter(title, "title");
		return new FragmentScreen("reportError", FragmentAnim.RISING,
				new app.report.ReportErrorFactory(title), 2);
	}
}
