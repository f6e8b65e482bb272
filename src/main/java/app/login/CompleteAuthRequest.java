/*
 * Does the background-thread work that completes phone authentication. It posts the code verifier
 * as JSON to one of two completion endpoints and fetches tokens. The simPush flag picks the
 * endpoint. The token result, success or failure, goes to LoginAsyncTask with variant 6 on the UI
 * thread together with the status view. Nothing is posted if the fragment has no activity, and
 * throwables leave run unwrapped.
 */
package app.login;

import android.app.Activity;
import android.widget.TextView;

import app.auth.AuthApi;
import app.auth.tasks.LoginAsyncTask;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import ru.ixviza.drhelp.presentation.login.LoginPhoneCallAuthFragment;

public final class CompleteAuthRequest implements Runnable {
    /**
     * true selects the SIM push completion endpoint, false the phone call completion endpoint.
     */
    public final boolean simPush;
    public final LoginPhoneCallAuthFragment fragment;
    public final String codeVerifier;
    public final TextView statusView;

    public CompleteAuthRequest(boolean simPush, LoginPhoneCallAuthFragment fragment, String codeVerifier, TextView statusView) {
        this.simPush = simPush;
        this.fragment = fragment;
        this.codeVerifier = codeVerifier;
        this.statusView = statusView;
    }

    @Override
    public final void run() {
        try {
            LoginPhoneCallAuthFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            String codeVerifier = this.codeVerifier;
            Intrinsics.checkNotNullParameter(codeVerifier, "$verifier");
            AuthApi api = fragment.authApi;
            // Completes either the SIM push flow or the phone call flow.
            Object tokensResult = this.simPush
                    ? api.fetchAuthTokens(api.buildPostRequest("/api/v1/access/complete-sim-push-auth", new JSONObject().put("codeVerifier", codeVerifier).toString(), "YOUR_PHONE_AUTH_KEY"))
                    : api.fetchAuthTokens(api.buildPostRequest("/api/v1/access/complete-phone-call-auth", new JSONObject().put("codeVerifier", codeVerifier).toString(), "YOUR_PHONE_AUTH_KEY"));
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new LoginAsyncTask(fragment, tokensResult, this.statusView, 6));
            }
        } catch (Throwable throwable) {
            // JSONException from put is checked. rethrow lets it leave Runnable.run unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast only satisfies the compiler. The thrown object is the original
        // throwable.
        throw (T) thrown;
    }
}
