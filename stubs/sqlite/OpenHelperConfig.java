// Stand-in for SQLite's SupportSQLiteOpenHelper.Configuration in its sqlite 2.2 shape (public constructor, the
// no-backup and allow-data-loss flags); the build's sqlite 2.1.0 builds its own through Configuration.builder.
package sqlite;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class OpenHelperConfig {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean noBackupDirectory;
    public final boolean allowDataLoss;

    public OpenHelperConfig(Context context, String name, SupportSQLiteOpenHelper.Callback callback,
            boolean noBackupDirectory, boolean allowDataLoss) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.noBackupDirectory = noBackupDirectory;
        this.allowDataLoss = allowDataLoss;
    }
}
