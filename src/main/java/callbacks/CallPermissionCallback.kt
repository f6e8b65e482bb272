package callbacks

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import ru.ixviza.drhelp.presentation.login.LoginPhoneCallAuthFragment

/**
 * Permission answers, told apart by kind. Kind 15: CALL_PHONE for the phone-call check; once it
 * is granted the call is placed, as PhoneCallClickListener does when it already was.
 */
class CallPermissionCallback(
    private val kind: Int,
    private val fragment: LoginPhoneCallAuthFragment,
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean?) {
        // A denied or null answer, any other kind, or a fragment that is no longer added does
        // nothing. startActivity needs the fragment attached.
        if (kind == 15 && granted == true && fragment.isAdded) {
            fragment.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:70000000000")))
        }
    }
}
