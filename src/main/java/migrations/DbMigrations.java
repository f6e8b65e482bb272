package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The schema migrations of the app database. UPGRADE (1 to 2) adds the calculators' last use date.
 */
public final class DbMigrations {
    public static final Migration UPGRADE = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite can only add a NOT NULL column if it has a default. Rows that already exist
            // get 0.
            database.execSQL("ALTER TABLE `calculators` ADD COLUMN `useDate` INTEGER NOT NULL DEFAULT 0");
        }
    };

    private DbMigrations() {
    }
}
