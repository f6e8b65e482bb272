/*
 * Runs four prepared Room update/delete statements, one after another, all keyed on the same id:
 * two from the tag DAO, then one from the calculator DAO, then one from the calc-info DAO. Each
 * statement runs in its own transaction, so if a later step throws, the earlier steps stay
 * committed and the remaining steps are skipped. Every step asserts it is off the main thread, so
 * the runnable must run on a background executor.
 */
package app.calculator.repository;

import app.data.dao.CalcInfoDaoHolder;
import app.data.dao.CalculatorDaoHolder;
import app.data.dao.TagDaoHolder;

import app.multi.CalcRepositoryService;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;

import ru.ixviza.drhelp.data.source.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteCalcsRunnable implements Runnable {

    /**
     * Bound as parameter 1 of all four statements.
     */
    public final long id;

    public final CalcRepositoryService repository;

    public DeleteCalcsRunnable(CalcRepositoryService repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void run() {
        CalcRepositoryService repository = this.repository;
        // Fails before any database work if the repository is null.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        TagDaoHolder tagDao = repository.database.getTagDao();
        RoomDatabase database = (RoomDatabase) tagDao.cause;
        // Room throws here when called on the main thread, unless the database was built to allow
        // main-thread queries.
        database.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) tagDao.overflowCount;
        // Acquires a shared statement, which is reused across calls; it must be released after
        // use, which the finally block below does.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, this.id);
        RoomDatabase database2 = (RoomDatabase) tagDao.cause;
        database2.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database2.setTransactionSuccessful();
        } finally {
            // Ending the transaction without setTransactionSuccessful rolls the statement back.
            // Releasing in finally returns the statement for reuse even when executeUpdateDelete
            // throws.
            database2.endTransaction();
            sharedStatement.release(statement);
        }
        // Same tag DAO but a different shared statement (the type field rather than
        // overflowCount), so a different query runs with the same id.
        TagDaoHolder tagDao2 = repository.database.getTagDao();
        RoomDatabase database3 = (RoomDatabase) tagDao2.cause;
        database3.assertNotMainThread();
        SharedSQLiteStatement sharedStatement2 = (SharedSQLiteStatement) tagDao2.type;
        SupportSQLiteStatement statement2 = sharedStatement2.acquire();
        statement2.bindLong(1, this.id);
        RoomDatabase database4 = (RoomDatabase) tagDao2.cause;
        database4.beginTransaction();
        try {
            statement2.executeUpdateDelete();
            database4.setTransactionSuccessful();
        } finally {
            database4.endTransaction();
            sharedStatement2.release(statement2);
        }
        // The calculator DAO step guards its database through the interceptor field and takes its
        // statement from pending.
        CalculatorDaoHolder calculatorDao = repository.database.getCalculatorDao();
        RoomDatabase database5 = (RoomDatabase) calculatorDao.interceptor;
        database5.assertNotMainThread();
        SharedSQLiteStatement sharedStatement3 = (SharedSQLiteStatement) calculatorDao.pending;
        SupportSQLiteStatement statement3 = sharedStatement3.acquire();
        statement3.bindLong(1, this.id);
        RoomDatabase database6 = (RoomDatabase) calculatorDao.interceptor;
        database6.beginTransaction();
        try {
            statement3.executeUpdateDelete();
            database6.setTransactionSuccessful();
        } finally {
            database6.endTransaction();
            sharedStatement3.release(statement3);
        }
        // The calc-info DAO step is last, after the tag and calculator steps have each committed.
        CalcInfoDaoHolder calcInfoDao = repository.database.getCalcInfoDao();
        RoomDatabase database7 = (RoomDatabase) calcInfoDao.view;
        database7.assertNotMainThread();
        SharedSQLiteStatement sharedStatement4 = (SharedSQLiteStatement) calcInfoDao.fragmentInfo;
        SupportSQLiteStatement statement4 = sharedStatement4.acquire();
        statement4.bindLong(1, this.id);
        RoomDatabase database8 = (RoomDatabase) calcInfoDao.view;
        database8.beginTransaction();
        try {
            statement4.executeUpdateDelete();
            database8.setTransactionSuccessful();
        } finally {
            database8.endTransaction();
            sharedStatement4.release(statement4);
        }
    }
}
