/*
 * Entries for the navigation drawer, each pairing a title string resource with an icon drawable
 * resource, both read through the public fields titleRes and iconRes.
 */
package navigation;

import ru.ixviza.drhelp.R;

public enum TextIconModel {
	FAVORITES(R.string.title_drawer_favorites, R.drawable.ic_star),
	FEEDBACK(R.string.title_drawer_feedback, R.drawable.ic_mail),
	ABOUT_US(R.string.title_drawer_about_us, R.drawable.ic_info),
	RULES(R.string.title_drawer_rules, R.drawable.ic_article),
	SETTINGS(R.string.title_drawer_settings, R.drawable.ic_settings);

	public final int titleRes;
	public final int iconRes;

	TextIconModel(int titleRes, int iconRes) {
		this.titleRes = titleRes;
		this.iconRes = iconRes;
	}
}
