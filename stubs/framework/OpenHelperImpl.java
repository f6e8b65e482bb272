// Stand-in for SQLite's FrameworkSQLiteOpenHelper under the name the WorkManager copy builds, with its sqlite 2.2
// constructor: hands on to the real helper that FrameworkSQLiteOpenHelperFactory makes. sqlite 2.1.0 has no
// data-loss recovery, so allowDataLoss is only kept.
package framework;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class OpenHelperImpl implements SupportSQLiteOpenHelper {
    public final boolean allowDataLoss;
    private final SupportSQLiteOpenHelper helper;

    public OpenHelperImpl(Context context, String name, SupportSQLiteOpenHelper.Callback callback,
            boolean noBackupDirectory, boolean allowDataLoss) {
        this.allowDataLoss = allowDataLoss;
        this.helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(callback).noBackupDirectory(noBackupDirectory).build());
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        helper.close();
    }
}
