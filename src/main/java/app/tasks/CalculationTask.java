package app.tasks;

import java.util.concurrent.Callable;

import app.di.ProviderFactory;
import model.CalcInfo;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

/**
 * Kind 1: stores the calculator's use time (its timestamp) in the calculators table of the
 * database that the factory holds.
 */
public final class CalculationTask implements Callable<Object> {
    public final ProviderFactory factory;
    public final int kind;
    public final CalcInfo calculator;

    public CalculationTask(ProviderFactory factory, int kind, CalcInfo calculator) {
        this.factory = factory;
        this.kind = kind;
        this.calculator = calculator;
    }

    @Override
    public Object call() {
        // The factory's delegate must be the AppDatabase, or this cast throws.
        AppDatabase database = (AppDatabase) factory.delegate;
        // Both values are bound as arguments. An id with no matching row changes nothing and
        // raises no error.
        database.getOpenHelper().getWritableDatabase().execSQL("UPDATE calculators SET useDate = ? WHERE id = ?", new Object[]{calculator.timestamp, calculator.id});
        return null;
    }
}
