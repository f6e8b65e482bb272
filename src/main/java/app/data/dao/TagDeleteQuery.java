/*
 * Supplies SQL that deletes all rows of one calc info: kind 0 from tags, and any other kind from
 * tag_calculator_cross_ref.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

public final class TagDeleteQuery extends SharedSQLiteStatement {
    public final int kind;

    public TagDeleteQuery(AppDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM tags WHERE calcInfoId = ?";
            // TagDaoHolder uses kind 1 for this one.
            default:
                return "DELETE FROM tag_calculator_cross_ref WHERE calcInfoId = ?";
        }
    }
}
