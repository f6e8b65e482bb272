// Stand-in for firebase-messaging's EnhancedIntentService (not on the build's classpath), as the
// R8-merged LoginAsyncTask (kind 2) calls it.
package intents;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
