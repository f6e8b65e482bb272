/*
 * Callable that reads main_calc_info rows through Room into a list of MainCalcInfoEntity, newest
 * sourceDate first. Kind 0 keeps only rows whose deprecated column is zero; any other kind returns
 * every row. The query runs on the calling thread, which must not be the main thread, and an empty
 * table gives an empty list rather than null.
 */
package app.calculator.repository;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import app.data.dao.CalcInfoDaoHolder;

import app.multi.CalcRepositoryService;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import ru.ixviza.drhelp.data.entity.MainCalcInfoEntity;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

public final class LoadCalcInfosCallable implements Callable {
    public final CalcRepositoryService repository;
    /**
     * Chooses between the filtered query (0) and the unfiltered one (any other value).
     */
    public final int kind;

    public LoadCalcInfosCallable(CalcRepositoryService repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object call() {
        int idIndex;
        boolean deprecated;
        ArrayList entities;
        switch (this.kind) {
            case 0:
                CalcRepositoryService repository = this.repository;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                CalcInfoDaoHolder calcInfoDaoHolder = repository.database.getCalcInfoDao();
                calcInfoDaoHolder.getClass();
                // The query has no placeholders, hence 0 bind arguments. The acquired
                // RoomSQLiteQuery is pooled and is handed back in the finally block.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM main_calc_info WHERE NOT deprecated ORDER BY sourceDate DESC", 0);
                RoomDatabase database = (RoomDatabase) calcInfoDaoHolder.view;
                database.assertNotMainThread();
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    // Column indexes are resolved once, before the loop; a missing column throws
                    // IllegalArgumentException before any row is read.
                    idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int sourceDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceDate");
                    int sourcePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourcePath");
                    int stableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stable");
                    int deprecatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deprecated");
                    // The list is pre-sized to the row count so it does not grow while rows are
                    // added.
                    entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long sourceDate = cursor.getLong(sourceDateIndex);
                        // sourcePath is the only column read as nullable; a SQL NULL stays null in
                        // the entity.
                        String sourcePath = cursor.isNull(sourcePathIndex) ? null : cursor.getString(sourcePathIndex);
                        // Booleans are stored as integers, and any nonzero value counts as true,
                        // e.g. 2 gives true and 0 gives false.
                        boolean stable = cursor.getInt(stableIndex) != 0;
                        // Under the WHERE NOT deprecated filter, every returned row has deprecated
                        // 0, so this branch yields false for each entity in kind 0.
                        if (cursor.getInt(deprecatedIndex) != 0) {
                            deprecated = true;
                        } else {
                            deprecated = false;
                        }
                        entities.add(new MainCalcInfoEntity(id, sourceDate, sourcePath, stable, deprecated));
                    }
                } finally {
                    // Closing the cursor and releasing the query run even when a column lookup or
                    // a row read throws.
                    cursor.close();
                    query.release();
                }
                return entities;
            // Same row mapping as kind 0 but with no deprecated filter, so deprecated entities can
            // appear with deprecated true.
            default:
                CalcRepositoryService repository2 = this.repository;
                Intrinsics.checkNotNullParameter(repository2, "this$0");
                CalcInfoDaoHolder calcInfoDaoHolder2 = repository2.database.getCalcInfoDao();
                calcInfoDaoHolder2.getClass();
                RoomSQLiteQuery query2 = RoomSQLiteQuery.acquire("SELECT * FROM main_calc_info ORDER BY sourceDate DESC", 0);
                RoomDatabase database2 = (RoomDatabase) calcInfoDaoHolder2.view;
                database2.assertNotMainThread();
                Cursor cursor2 = DBUtil.query(database2, query2, false);
                try {
                    idIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int sourceDateIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "sourceDate");
                    int sourcePathIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "sourcePath");
                    int stableIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "stable");
                    int deprecatedIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "deprecated");
                    entities = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        long id2 = cursor2.getLong(idIndex);
                        long sourceDate2 = cursor2.getLong(sourceDateIndex2);
                        String sourcePath2 = cursor2.isNull(sourcePathIndex2) ? null : cursor2.getString(sourcePathIndex2);
                        boolean stable2 = cursor2.getInt(stableIndex2) != 0;
                        if (cursor2.getInt(deprecatedIndex2) != 0) {
                            deprecated = true;
                        } else {
                            deprecated = false;
                        }
                        entities.add(new MainCalcInfoEntity(id2, sourceDate2, sourcePath2, stable2, deprecated));
                    }
                } finally {
                    cursor2.close();
                    query2.release();
                }
                return entities;
        }
    }
}
