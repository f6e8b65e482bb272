/*
 * One Room insertion adapter serves two tables, and kind selects which. createQuery and bind
 * switch on the same value, so each SQL statement's placeholders line up with the bind calls for
 * its entity. Kind 7 writes calculators, and every other kind falls through to main_calc_info.
 */
package app.multi;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.ixviza.drhelp.data.entity.MainCalcInfoEntity;
import ru.ixviza.drhelp.data.entity.calculator.CalculatorEntity;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

/**
 * The insert adapters of the DAO holders that own them (dao): kind 7 calculators, replacing a row
 * with the same id; kind 8 main_calc_info, where an id of 0 lets the database pick the id.
 */
public final class CalcInsertionAdapter extends EntityInsertionAdapter {
    /**
     * The owning DAO is stored here, but neither createQuery nor bind reads it.
     */
    public final Object dao;
    public final int kind;

    public CalcInsertionAdapter(Object dao, AppDatabase appDatabase, int kind) {
        super(appDatabase);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 7:
                // The seven placeholders match the seven binds in the kind-7 case below. A
                // calculator whose id already exists overwrites that row.
                return "INSERT OR REPLACE INTO `calculators` (`id`,`calcInfoId`,`name`,`alias`,`isFavorite`,`createdAt`,`useDate`) VALUES (?,?,?,?,?,?,?)";
            default:
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. For
                // example, an entity with id 0 gets the next free id, while id 12 is inserted as
                // 12 and the insert aborts if 12 is already taken.
                return "INSERT OR ABORT INTO `main_calc_info` (`id`,`sourceDate`,`sourcePath`,`stable`,`deprecated`) VALUES (nullif(?, 0),?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 7: {
                CalculatorEntity calculator = (CalculatorEntity) obj;
                statement.bindLong(1, calculator.getId());
                statement.bindLong(2, calculator.getCalcInfoId());
                statement.bindString(3, calculator.getName());
                statement.bindString(4, calculator.getAlias());
                // Booleans are stored as integer 1 or 0, here and for stable and deprecated.
                statement.bindLong(5, calculator.isFavorite() ? 1L : 0L);
                statement.bindLong(6, calculator.getCreatedAt());
                statement.bindLong(7, calculator.getUseDate());
                return;
            }
            default: {
                MainCalcInfoEntity info = (MainCalcInfoEntity) obj;
                statement.bindLong(1, info.getId());
                statement.bindLong(2, info.getSourceDate());
                // sourcePath is the only value bound here that may be null. Binding it with
                // bindString would fail on null, so bindNull is used instead.
                if (info.getSourcePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, info.getSourcePath());
                }
                statement.bindLong(4, info.getStable() ? 1L : 0L);
                statement.bindLong(5, info.getDeprecated() ? 1L : 0L);
                return;
            }
        }
    }
}
