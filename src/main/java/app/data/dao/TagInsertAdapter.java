/*
 * Binds and writes tag rows (kind 0) or tag-to-calculator links (any other kind) with INSERT OR
 * REPLACE, so a row that clashes on a key replaces the old one. bind and createQuery switch on the
 * same kind, which keeps the bound indexes matched to the placeholders.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import ru.ixviza.drhelp.data.entity.calculator.TagCalculatorCrossRefEntity;
import ru.ixviza.drhelp.data.entity.calculator.TagEntity;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TagInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public TagInsertAdapter(AppDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                TagEntity tagEntity = (TagEntity) entity;
                // Indexes follow the column list in createQuery: id, calcInfoId, name.
                statement.bindLong(1, tagEntity.getId());
                statement.bindLong(2, tagEntity.getCalcInfoId());
                // A null name is bound as SQL NULL because bindString does not take null.
                if (tagEntity.getName() == null) {
                    statement.bindNull(3);
                    return;
                } else {
                    statement.bindString(3, tagEntity.getName());
                    return;
                }
            default:
                TagCalculatorCrossRefEntity tagCalculatorCrossRefEntity = (TagCalculatorCrossRefEntity) entity;
                // The order is tagId, calcId, calcInfoId, matching the cross-ref insert.
                statement.bindLong(1, tagCalculatorCrossRefEntity.getTagId());
                statement.bindLong(2, tagCalculatorCrossRefEntity.getCalcId());
                statement.bindLong(3, tagCalculatorCrossRefEntity.getCalcInfoId());
                return;
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `tags` (`id`,`calcInfoId`,`name`) VALUES (?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `tag_calculator_cross_ref` (`tagId`,`calcId`,`calcInfoId`) VALUES (?,?,?)";
        }
    }
}
