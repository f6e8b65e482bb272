// Stand-in for SQLite's SupportSQLiteOpenHelper.Factory in the sqlite 2.2 shape that the WorkManager copy
// (app.calc.work.NoBackupOpenHelperFactory) implements: create takes an OpenHelperConfig.
package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface OpenHelperFactory {
    SupportSQLiteOpenHelper create(OpenHelperConfig configuration);
}
