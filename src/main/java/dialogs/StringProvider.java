/*
 * Resolves string resource ids through the Context given at construction, and keeps that Context
 * for the provider's lifetime.
 */
package dialogs;

import android.content.Context;

public final class StringProvider {
    public final Context context;

    public StringProvider(Context context) {
        this.context = context;
    }

    public final String getString(int resId) {
        return this.context.getString(resId);
    }
}
