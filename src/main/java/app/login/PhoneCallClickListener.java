/*
 * Handles two buttons on the phone call auth screen, chosen by variant. Variant 0 cancels the
 * fragment's pending callbacks and then goes back through the activity's back dispatcher. Any
 * other variant places a call to a fixed number when CALL_PHONE is granted, and otherwise requests
 * that permission through the fragment's launcher.
 */
package app.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import ru.ixviza.drhelp.presentation.login.LoginPhoneCallAuthFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneCallClickListener implements View.OnClickListener {
    public final int variant;
    public final LoginPhoneCallAuthFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                LoginPhoneCallAuthFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Callbacks are cancelled before going back, so none of them runs against the
                // screen being left.
                fragment.cancelPendingCallbacks();
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                LoginPhoneCallAuthFragment callFragment = this.fragment;
                Intrinsics.checkNotNullParameter(callFragment, "this$0");
                if (androidx.core.content.ContextCompat.checkSelfPermission(callFragment.requireContext(), "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    // ACTION_CALL dials at once and needs CALL_PHONE, which is why the permission
                    // is checked first.
                    callFragment.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:70000000000")));
                    return;
                } else {
                    // No call is made on this path. What follows a grant depends on the launcher's
                    // result callback.
                    callFragment.permissionLauncher.launch("android.permission.CALL_PHONE");
                    return;
                }
        }
    }

    public PhoneCallClickListener(LoginPhoneCallAuthFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }
}
