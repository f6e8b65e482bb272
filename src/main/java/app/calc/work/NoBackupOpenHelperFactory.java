/*
 * Builds open helpers for databases kept in the no-backup directory. The database name and
 * callback come from the given config, but the context is the one held by the factory. A null or
 * empty name is rejected. The final OpenHelperConfig passes true for both trailing flags, and its
 * fields, including noBackupDirectory and allowDataLoss, go to OpenHelperImpl.
 */
package app.calc.work;

import android.content.Context;

import framework.OpenHelperImpl;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import sqlite.OpenHelperConfig;
import sqlite.OpenHelperFactory;

public final class NoBackupOpenHelperFactory implements OpenHelperFactory {
    public final Context context;

    public NoBackupOpenHelperFactory(Context context) {
        this.context = context;
    }

    @Override
    public final SupportSQLiteOpenHelper create(OpenHelperConfig configuration) {
        // The factory's own context is used; any context carried by the incoming configuration is
        // ignored.
        Context context = this.context;

        OpenHelperConfig noBackupConfiguration;
        String name = configuration.name;
        Callback openCallback = configuration.callback;

        // True when the name is null or empty, so both null and "" throw.
        if ((name != null ? (name.length() == 0 ? true : false) : true) != false) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
        }
        else {
            noBackupConfiguration = new OpenHelperConfig(context, name, openCallback, true, true);
            return new OpenHelperImpl(noBackupConfiguration.context, noBackupConfiguration.name, noBackupConfiguration.callback, noBackupConfiguration.noBackupDirectory, noBackupConfiguration.allowDataLoss);
        }
    }
}
