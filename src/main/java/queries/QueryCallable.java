/*
 * call opens a cursor for the bound query on the DAO's database and turns each row into one entity
 * type chosen by kind. It closes the cursor before returning, whether the mapping succeeds or
 * throws. The rows come back as a List of Object, which the caller casts to the entity type it
 * asked for.
 */
package queries;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.dao.CalculatorDaoHolder;
import app.data.dao.TagDaoHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.ixviza.drhelp.data.entity.calculator.CalculatorEntity;
import ru.ixviza.drhelp.data.entity.calculator.TagCalculatorCrossRefEntity;
import ru.ixviza.drhelp.data.entity.calculator.TagEntity;

/**
 * Runs a bound query of a DAO and reads its rows: kind 7 calculators (CalculatorDaoHolder), 8 tags
 * and 9 tag-calculator links (TagDaoHolder). The query stays acquired, so a live query can run it
 * again on every table change; the caller releases it.
 */
public final class QueryCallable implements Callable<List<Object>> {
    /**
     * Must be a CalculatorDaoHolder when kind is 7 and a TagDaoHolder for any other kind. A
     * mismatch throws ClassCastException on the first line of call.
     */
    public final Object dao;
    /**
     * 7 reads calculators and 8 reads tags. Any other value, 9 included, falls to the default
     * branch and reads tag-calculator links.
     */
    public final int kind;
    /**
     * Already bound by the caller. call neither binds nor releases it.
     */
    public final RoomSQLiteQuery query;

    public QueryCallable(Object dao, int kind, RoomSQLiteQuery query) {
        this.dao = dao;
        this.kind = kind;
        this.query = query;
    }

    @Override
    public final List<Object> call() {
        // Kind 7 reads the holder's interceptor field, and every other kind reads the
        // TagDaoHolder's cause field. Either one is cast to RoomDatabase.
        RoomDatabase database = (RoomDatabase) (kind == 7 ? ((CalculatorDaoHolder) dao).interceptor : ((TagDaoHolder) dao).cause);
        // false asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Sized to the row count, so adding the rows never grows the list.
            ArrayList<Object> result = new ArrayList<>(cursor.getCount());
            switch (kind) {
                case 7: {
                    // Each column index is looked up once before the loop. A column missing from
                    // the query's result throws IllegalArgumentException before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int calcInfoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calcInfoId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int aliasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int useDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "useDate");
                    while (cursor.moveToNext()) {
                        // A null name or alias becomes "", and any non-zero isFavorite becomes
                        // true. Each entity also gets a fresh empty list and false, neither of
                        // which comes from the row.
                        result.add(new CalculatorEntity(cursor.getLong(idIndex), cursor.getLong(calcInfoIdIndex),
                                cursor.isNull(nameIndex) ? "" : cursor.getString(nameIndex),
                                cursor.isNull(aliasIndex) ? "" : cursor.getString(aliasIndex),
                                cursor.getInt(isFavoriteIndex) != 0, cursor.getLong(createdAtIndex),
                                cursor.getLong(useDateIndex), new ArrayList<>(), false));
                    }
                    break;
                }
                case 8: {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int calcInfoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calcInfoId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    while (cursor.moveToNext()) {
                        // As with calculators, a null tag name is read as "".
                        result.add(new TagEntity(cursor.getLong(idIndex), cursor.getLong(calcInfoIdIndex),
                                cursor.isNull(nameIndex) ? "" : cursor.getString(nameIndex)));
                    }
                    break;
                }
                default: {
                    int tagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
                    int calcIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calcId");
                    int calcInfoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calcInfoId");
                    while (cursor.moveToNext()) {
                        result.add(new TagCalculatorCrossRefEntity(cursor.getLong(tagIdIndex), cursor.getLong(calcIdIndex),
                                cursor.getLong(calcInfoIdIndex)));
                    }
                    break;
                }
            }
            // A query with no rows gives an empty list, never null.
            return result;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or an entity
            // constructor throws.
            cursor.close();
        }
    }
}
