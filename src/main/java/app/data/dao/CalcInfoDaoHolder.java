/*
 * Keeps five untyped fields that each role reads as different types: a builder for Signal and
 * Frame that reports every missing required property at once, a CancellationSignal listener that
 * stops a view's fragment animation, and a Room DAO for main_calc_info. The constructor picks the
 * role, and only that role's methods fit its field types. For example, buildSignal on a DAO
 * instance casts a CalcInfoStatusQuery to SignalInfo and throws ClassCastException. The DAO
 * methods share one AppDatabase and prepared statements that are acquired and released on each
 * call.
 */
package app.data.dao;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.j_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.y1_2;

import app.multi.CalcInsertionAdapter;

import androidx.core.os.CancellationSignal;

import java.util.List;

import report.ExceptionInfo;
import report.Frame;
import report.ProcessInfo;
import report.Signal;
import report.SignalInfo;

import ru.ixviza.drhelp.data.source.db.AppDatabase;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import ru.ixviza.drhelp.data.entity.MainCalcInfoEntity;

public final class CalcInfoDaoHolder implements CancellationSignal.OnCancelListener {
    /**
     * Holds the binaries list for buildSignal, the importance for buildFrame, the controller in
     * the cancel role and the kind 2 delete statement in the DAO role.
     */
    public Object fragmentInfo;
    public Object view;
    public Object container;
    public Object callback;
    public Object operation;

    /**
     * Cancel role: onCancel reads the view, the container, the animation info and the operation,
     * while the controller is only stored.
     */
    public CalcInfoDaoHolder(View view, ViewGroup viewGroup, j_2 animationInfo, m_2 controller, y1_2 operation) {
        this.fragmentInfo = controller;
        this.view = view;
        this.container = viewGroup;
        this.callback = animationInfo;
        this.operation = operation;
    }

    /**
     * Signal and binaries are required and the other three parts may be null. With both missing,
     * the message is "Missing required properties: signal binaries".
     */
    public final Signal buildSignal() {
        String str = "";
        if (((SignalInfo) this.operation) == null) {
            str = " signal";
        }
        if (((List) this.fragmentInfo) == null) {
            str = str.concat(" binaries");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new Signal((List) this.view, (ProcessInfo) this.container, (ExceptionInfo) this.callback, (SignalInfo) this.operation, (List) this.fragmentInfo);
    }

    /**
     * Pc, symbol, offset and importance are required, and the third Frame argument may be null.
     * With only symbol and importance unset, the names are appended in check order, giving
     * "Missing required properties: symbol importance".
     */
    public final Frame buildFrame() {
        String str = "";
        if (((Long) this.view) == null) {
            str = " pc";
        }
        if (((String) this.container) == null) {
            str = str.concat(" symbol");
        }
        if (((Long) this.operation) == null) {
            str = str.concat(" offset");
        }
        if (((Integer) this.fragmentInfo) == null) {
            str = str.concat(" importance");
        }
        if (str.isEmpty()) {
            return new Frame((Long) this.view, (String) this.container, (String) this.callback, (Long) this.operation, (Integer) this.fragmentInfo);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Clears the animation first, then has the container end the view transition it was holding
     * the view for, and only then calls a() on the animation info.
     */
    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        ((View) this.view).clearAnimation();
        ((ViewGroup) this.container).endViewTransition((View) this.view);
        ((j_2) this.callback).a();
        // Skips building the message string when verbose logging for this tag is off.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animation from operation " + ((y1_2) this.operation) + " has been cancelled.");
        }
    }

    /**
     * DAO role: the database, insertion adapter kind 8, then the statements of kinds 0, 1 and 2,
     * each bound to the same database.
     */
    public CalcInfoDaoHolder(AppDatabase appDatabase) {
        this.view = appDatabase;
        this.container = new CalcInsertionAdapter(this, appDatabase, 8);
        this.callback = new CalcInfoStatusQuery(appDatabase, 0);
        this.operation = new CalcInfoStatusQuery(appDatabase, 1);
        this.fragmentInfo = new CalcInfoStatusQuery(appDatabase, 2);
    }

    // The main_calc_info row with this id, or null when there is none.
    public final MainCalcInfoEntity loadInfo(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM main_calc_info WHERE id = ?", 1);
        query.bindLong(1, id);
        RoomDatabase database = (RoomDatabase) this.view;
        // Room raises an error here if the call runs inside a suspending transaction, where
        // blocking queries are not allowed.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Looked up once because the column is both tested for null and read.
            int sourcePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourcePath");
            // The stable and deprecated columns are stored as integers, and any nonzero value
            // reads as true.
            return new MainCalcInfoEntity(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "sourceDate")),
                    cursor.isNull(sourcePathIndex) ? null : cursor.getString(sourcePathIndex),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "stable")) != 0,
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "deprecated")) != 0);
        } finally {
            // Runs on the null return and on exceptions alike. Releasing hands the query back to
            // Room's shared pool, so it must not be used afterwards.
            cursor.close();
            query.release();
        }
    }

    // Deletes the main_calc_info row with this id (the kind 2 statement).
    public final void deleteById(long id) {
        runById(this.fragmentInfo, id);
    }

    // Marks the main_calc_info row with this id deprecated (the kind 0 statement), so the
    // previous catalog is selected again.
    public final void markDeprecated(long id) {
        runById(this.callback, id);
    }

    // Runs one of the id-bound update or delete statements in a transaction.
    private void runById(Object shared, long id) {
        RoomDatabase database = (RoomDatabase) this.view;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = (SharedSQLiteStatement) shared;
        SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, id);
        database.beginTransaction();
        try {
            // The affected-row count is ignored, so an id with no matching row is not an error.
            stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the change back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing only after the transaction ends lets the next call reuse the same compiled
            // statement.
            statement.release(stmt);
        }
    }
}
