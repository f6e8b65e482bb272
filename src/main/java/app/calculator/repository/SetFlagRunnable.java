/*
 * RxJava Action that runs the calculator DAO's prepared statement from its config field in one
 * transaction, binding the flag as parameter 1 and the id as parameter 2. It must run off the main
 * thread because of the assertion, and a failure rolls the update back.
 */
package app.calculator.repository;

import app.data.dao.CalculatorDaoHolder;

import data.FavoritesRepository;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;

import ru.ixviza.drhelp.data.source.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SetFlagRunnable implements Action {
    public final boolean flag;
    public final long id;
    public final FavoritesRepository repository;

    public SetFlagRunnable(FavoritesRepository repository, long id, boolean flag) {
        this.repository = repository;
        this.id = id;
        this.flag = flag;
    }

    @Override
    public final void run() {
        FavoritesRepository repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        CalculatorDaoHolder calculatorDao = repository.database.getCalculatorDao();
        RoomDatabase database = (RoomDatabase) calculatorDao.interceptor;
        database.assertNotMainThread();
        SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) calculatorDao.config;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        statement.bindLong(1, this.flag ? 1L : 0L);
        statement.bindLong(2, this.id);
        RoomDatabase database2 = (RoomDatabase) calculatorDao.interceptor;
        database2.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database2.setTransactionSuccessful();
        } finally {
            database2.endTransaction();
            // Release happens in finally, so the shared statement goes back for reuse even when
            // the update throws.
            sharedStatement.release(statement);
        }
    }
}
