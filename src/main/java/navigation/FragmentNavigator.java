/*
 * Carries out navigation commands on the main activity's fragment container. executeCommands hides
 * the soft keyboard, runs pending fragment transactions and rebuilds localStack from the back
 * stack entry names. It then applies each command in order. showScreen builds a fragment from the
 * screen's factory and adds it or swaps it into the container in one transaction, adding a
 * matching entry to both the back stack and localStack when asked.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.github.terrakok.cicerone.Command;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.text.StringsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import ru.ixviza.drhelp.presentation.main.MainActivity;
import ru.ixviza.drhelp.R;
import reflect.base.BaseNavigator;
import reflect.base.ScreenKey;
import reflect.base.ScreenType;

public final class FragmentNavigator extends BaseNavigator {
	public FragmentScreen screen;

	public FragmentNavigator(final MainActivity activity) {
		super(activity, R.id.main_container, activity.getSupportFragmentManager(), new FragmentFactory());
		Intrinsics.checkNotNullExpressionValue(this.fragmentManager, "activity.supportFragmentManager");
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public final void executeCommands(Command[] commands) {
		Intrinsics.checkNotNullParameter(commands, "commands");
		Intrinsics.checkNotNullParameter(activity, "<this>");
		View v = activity.getCurrentFocus();
		if(v != null) {
			InputMethodManager inputMethodManager = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if(inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}

		FragmentManager fm = this.fragmentManager;
		// Pending transactions run first so that the back stack count read next includes them.
		fm.executePendingTransactions();
		// localStack is cleared and refilled on every call, so it follows the fragment manager
		// rather than earlier calls.
		localStack.clear();
		int count = fm.getBackStackEntryCount();

		// Rebuilds the local stack from back stack names; a trailing '+' marks an added screen
		for(int i = 0; i < count; ++i) {
			FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
			Intrinsics.checkNotNullExpressionValue(entry, "fragmentManager.getBackStackEntryAt(i)");
			// StringsKt.last throws NoSuchElementException on an empty string, so every back stack
			// entry needs a non-empty name.
			String str = entry.getName();
			Intrinsics.checkNotNullExpressionValue(str, "str");
			// A trailing '+' is dropped: "detailCalc+" gives key "detailCalc" with type ADD; a
			// name without '+' is the key itself and is REPLACE.
			int keyLength = StringsKt.last(str) == '+' ? str.length() - 1 : str.length();
			if(keyLength < 0) {
				keyLength = 0;
			}

			String key = StringsKt.take(str, keyLength);
			ScreenType type;
			if(StringsKt.last(str) == '+') {
				type = ScreenType.ADD;
			} else {
				type = ScreenType.REPLACE;
			}

			ScreenKey screenKey = new ScreenKey(key, type);
			localStack.add(screenKey);
		}

		for(int i = 0; i < commands.length; ++i) {
			Command command = commands[i];

			try {
				// A failing command stops the rest of the batch, and its exception is rethrown
				// unchanged.
				this.applyCommand(command);
			} catch (RuntimeException e) {
				Intrinsics.checkNotNullParameter(command, "command");
				throw e;
			}
		}

	}

	@Override
	public final void showScreen(FragmentScreen screen, ScreenType screenType, boolean addToBackStack) {
		Intrinsics.checkNotNullParameter(screenType, "type");
		// The field holds the screen only while its animation is read, and is reset to null before
		// the transaction is committed.
		this.screen = screen;
		Fragment fragment = (Fragment) screen.factory.invoke(fragmentFactory);
		FragmentManager fm = this.fragmentManager;
		FragmentTransaction transaction = fm.beginTransaction();
		Intrinsics.checkNotNullExpressionValue(transaction, "transaction");
		fm.findFragmentById(containerId);

		if(this.screen instanceof FragmentScreen) {
			FragmentAnim anim = this.screen.anim;
			// NONE is compared by identity, so its -1 ids never reach setCustomAnimations.
			if(anim != FragmentAnim.NONE) {
				transaction.setCustomAnimations(anim.enterAnim, anim.exitAnim, anim.popEnterAnim, anim.popExitAnim);
			}
		}

		this.screen = null;
		transaction.setReorderingAllowed(true);
		// The first screen type (ADD) adds the fragment and the second (REPLACE) replaces the
		// container's; any other type adds no fragment.
		int ordinal = screenType.ordinal();
		if(ordinal != 0) {
			if(ordinal == 1) {
				// A zero container id fails only for REPLACE; ADD passes it straight to add.
				if(containerId == 0) {
					throw new IllegalArgumentException("Must use non-zero containerViewId");
				}

				transaction.replace(containerId, fragment, null);
			}
		} else {
			transaction.add(containerId, fragment, null);
		}

		if(addToBackStack) {
			// The entry is named with the ScreenKey's string form, and executeCommands later
			// parses these names back into keys.
			ScreenKey screenKey = new ScreenKey(screen.tag, screenType);
			transaction.addToBackStack(screenKey.toString());
			this.localStack.add(screenKey);
		}

		transaction.commit();
	}
}
