/*
 * Tells Room how to create, drop, open and empty a four-table schema. It hands out the DAO holders
 * that run queries against it. createOpenHelper wires the schema callbacks into the SQLite open
 * helper. createInvalidationTracker names the tables whose changes re-run observed queries. Each
 * DAO getter builds its holder once under the database's monitor and returns that same instance
 * afterwards.
 */
package ru.ixviza.drhelp.data.source.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.CalcInfoDaoHolder;
import app.data.dao.AdsRepository;
import app.data.dao.CalculatorDaoHolder;
import app.data.dao.TagDaoHolder;

import java.util.HashMap;
import java.util.Set;

/**
 * The Room implementation of AppDatabase (what Room's processor would generate): the schema of
 * version 2 and one DAO holder of each kind, created on first use.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile so that a holder published by one thread is seen fully constructed by another
     * thread reading it outside the lock.
     */
    private volatile CalculatorDaoHolder _calculatorDaoHolder;
    private volatile CalcInfoDaoHolder _calcInfoDaoHolder;
    private volatile TagDaoHolder _tagDaoHolder;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version. Opening a database stored at a different version goes through
        // migration.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every calculators column is NOT NULL, and id is supplied by the caller rather
                // than generated.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `calculators` (`id` INTEGER NOT NULL, `calcInfoId` INTEGER NOT NULL, `name` TEXT NOT NULL, `alias` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `useDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`id` INTEGER NOT NULL, `calcInfoId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The composite key lets a tag link to a given calculator at most once. The two
                // indexes below serve lookups from the tag side and from the calculator side.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tag_calculator_cross_ref` (`tagId` INTEGER NOT NULL, `calcId` INTEGER NOT NULL, `calcInfoId` INTEGER NOT NULL, PRIMARY KEY(`tagId`, `calcId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_calculator_cross_ref_tagId` ON `tag_calculator_cross_ref` (`tagId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_calculator_cross_ref_calcId` ON `tag_calculator_cross_ref` (`calcId`)");
                // Of the four tables, only this one generates its ids (AUTOINCREMENT) and allows a
                // null column, sourcePath.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `main_calc_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceDate` INTEGER NOT NULL, `sourcePath` TEXT, `stable` INTEGER NOT NULL, `deprecated` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The tables are dropped first, so the destructive-migration callbacks see an
                // empty schema.
                _db.execSQL("DROP TABLE IF EXISTS `calculators`");
                _db.execSQL("DROP TABLE IF EXISTS `tags`");
                _db.execSQL("DROP TABLE IF EXISTS `tag_calculator_cross_ref`");
                _db.execSQL("DROP TABLE IF EXISTS `main_calc_info`");
                // mCallbacks is null when no callback was added to the database builder, so each
                // loop over it is guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored before the tracker is initialised, because the tracker works on this open
                // connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before a migration runs. The schema here
                // declares no such tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4f2a9c1e7b3d5a608e1c2b9d7f4a3e51", "9b1d3f5e7a2c4b6d8e0f1a3c5e7b9d2f");
        // The helper gets the database name and the callback above. The factory from the
        // configuration decides how SQLite is actually opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Changes to any of these four tables notify observers. The empty maps mean there are no
        // shadow tables and no views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "calculators", "tags", "tag_calculator_cross_ref", "main_calc_info");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes commit together or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `calculators`");
            _db.execSQL("DELETE FROM `tags`");
            _db.execSQL("DELETE FROM `tag_calculator_cross_ref`");
            _db.execSQL("DELETE FROM `main_calc_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, writing the log back into the
            // database file. VACUUM runs only when no outer transaction is still open, because
            // SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CalculatorDaoHolder getCalculatorDao() {
        // Fast path without the lock. The second check inside synchronized stops two threads from
        // each creating a holder. getCalcInfoDao and getTagDao follow the same pattern.
        if (_calculatorDaoHolder != null) {
            return _calculatorDaoHolder;
        }
        synchronized (this) {
            if (_calculatorDaoHolder == null) {
                _calculatorDaoHolder = new CalculatorDaoHolder(this);
            }
            return _calculatorDaoHolder;
        }
    }

    @Override
    public CalcInfoDaoHolder getCalcInfoDao() {
        if (_calcInfoDaoHolder != null) {
            return _calcInfoDaoHolder;
        }
        synchronized (this) {
            if (_calcInfoDaoHolder == null) {
                _calcInfoDaoHolder = new CalcInfoDaoHolder(this);
            }
            return _calcInfoDaoHolder;
        }
    }

    @Override
    public TagDaoHolder getTagDao() {
        if (_tagDaoHolder != null) {
            return _tagDaoHolder;
        }
        synchronized (this) {
            if (_tagDaoHolder == null) {
                _tagDaoHolder = new TagDaoHolder(this);
            }
            return _tagDaoHolder;
        }
    }

    // The ads repository is built by the DI graph from the ads APIs, not from the database.
    @Override
    public AdsRepository getAdsRepository() {
        throw new UnsupportedOperationException("AdsRepository is provided by the DI graph (ActivityRetainedComponentImpl.createAdsRepository)");
    }
}
