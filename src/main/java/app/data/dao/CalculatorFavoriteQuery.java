/*
 * Supplies SQL for two shared calculators statements: kind 0 deletes every calculator of one calc
 * info, and any other kind sets isFavorite of one calculator.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

public final class CalculatorFavoriteQuery extends SharedSQLiteStatement {
    public final int kind;

    public CalculatorFavoriteQuery(AppDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM calculators WHERE calcInfoId = ?";
            default:
                // Callers bind the flag at index 1 and the id at index 2.
                return "UPDATE calculators SET isFavorite = ? WHERE id = ?";
        }
    }
}
