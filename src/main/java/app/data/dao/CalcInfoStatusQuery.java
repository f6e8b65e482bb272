/*
 * Supplies the SQL for the id-bound main_calc_info statements that Room prepares and shares: kind
 * 0 sets deprecated, kind 1 clears stable, and any other kind deletes the row.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

public final class CalcInfoStatusQuery extends SharedSQLiteStatement {
    public final int kind;

    public CalcInfoStatusQuery(AppDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE main_calc_info SET deprecated = 1 WHERE id = ?";
            case 1:
                return "UPDATE main_calc_info SET stable = 0 WHERE id = ?";
            // Covers kind 2 and every other value.
            default:
                return "DELETE FROM main_calc_info WHERE id = ?";
        }
    }
}
