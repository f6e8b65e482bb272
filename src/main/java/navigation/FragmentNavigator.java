package navigation;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cd.Strings;

import java.util.ArrayList;

import q9.Intrinsics;
import ru.ixviza.drhelp.presentation.main.MainActivity;
import y3.BaseCommand;
import reflect.base.BaseNavigator;
import reflect.base.ScreenKey;
import reflect.base.ScreenType;

public final class FragmentNavigator extends BaseNavigator {
	public FragmentScreen screen;

	public FragmentNavigator(final MainActivity activity) {
		super(activity, activity.getSupportFragmentManager(), new FragmentFactory());
		Intrinsics.m(this.fragmentManager, "activity.supportFragmentManager");
		Intrinsics.n(activity, "activity");
	}

	@Override
	public final void executeCommands(BaseCommand[] commands) {
		Intrinsics.n(commands, "commands");
		Activity activity = this.activity;
		Intrinsics.n(activity, "<this>");
		// Hides the soft keyboard of the focused view before any screen change.
		View v = activity.getCurrentFocus();
		if(v != null) {
			InputMethodManager inputMethodManager = (InputMethodManager)v.getContext().getSystemService("input_method");
			if(inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}

		FragmentManager fm = this.fragmentManager;
		// Pending transactions run first, so the back stack count below includes them.
		fm.executePendingTransactions();
		ArrayList localStack = this.localStack;
		localStack.clear();
		int count = fm.getBackStackEntryCount();

		// Rebuilds the local stack from back stack names; a trailing '+' marks an added screen
		for(int i = 0; i < count; ++i) {
			FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
			Intrinsics.i(entry, "fragmentManager.getBackStackEntryAt(i)");
			String str = ((BackStackRecord)entry).i;
			Intrinsics.i(str, "str");
			// The last character of every name is dropped. "detailCalc+" gives key "detailCalc"
			// with type ADD; a name without '+' also loses its last character and is REPLACE.
			int keyLength = str.length() - 1;
			if(keyLength < 0) {
				keyLength = 0;
			}

			String key = Strings.take(keyLength, str);
			ScreenType type;
			if(Strings.last(str) == '+') {
				type = ScreenType.ADD;
			} else {
				type = ScreenType.REPLACE;
			}

			ScreenKey screenKey = new ScreenKey(key, type);
			localStack.add(screenKey);
		}

		for(int i = 0; i < commands.length; ++i) {
			BaseCommand command = commands[i];

			try {
				this.applyCommand(command);
			} catch (RuntimeException e) {
				// The command goes through this call, and then the same exception is rethrown.
				Intrinsics.o(command, "command");
				throw e;
			}
		}

	}

	@Override
	public final void showScreen(FragmentScreen screen, ScreenType screenType, boolean addToBackStack) {
		Intrinsics.n(screenType, "type");
		this.screen = screen;
		FragmentFactory fragmentFactory = this.fragmentFactory;
		Fragment fragment = (Fragment) screen.factory.invoke(fragmentFactory);
		FragmentManager fm = this.fragmentManager;
		FragmentTransaction transaction = fm.beginTransaction();
		Intrinsics.i(transaction, "transaction");
		int containerId = this.containerId;
		fm.findFragmentById(containerId);

		// Custom animations are set before the fragment operation is added. NONE leaves the
		// transaction's defaults.
		if(this.screen instanceof FragmentScreen) {
			FragmentAnim anim = this.screen.anim;
			if(anim != FragmentAnim.NONE) {
				transaction.b = anim.enterAnim;
				transaction.c = anim.exitAnim;
				transaction.d = anim.popEnterAnim;
				transaction.e = anim.popExitAnim;
			}
		}

		// The field holds the screen only while the transaction is being built.
		this.screen = null;
		transaction.p = true;
		// The first screen type passes 1 to e and the second passes 2; any other type adds no
		// fragment.
		int ordinal = screenType.ordinal();
		if(ordinal != 0) {
			if(ordinal == 1) {
				if(containerId == 0) {
					throw new IllegalArgumentException("Must use non-zero containerViewId");
				}

				transaction.e(containerId, fragment, null, 2);
			}
		} else {
			transaction.e(containerId, fragment, null, 1);
		}

		if(addToBackStack) {
			// The back-stack name is the key's string form, which executeCommands parses back, so
			// the two formats must stay in step.
			ScreenKey screenKey = new ScreenKey(screen.tag, screenType);
			transaction.c(screenKey.toString());
			this.localStack.add(screenKey);
		}

		transaction.d();
	}
}
