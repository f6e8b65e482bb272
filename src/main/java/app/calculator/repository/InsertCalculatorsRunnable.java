/*
 * For each calculator entity in the list, it stamps the calc-info id and inserts the entity. It
 * then stamps the same id on each of that entity's tags, inserts the tag, and inserts a
 * cross-reference row holding the tag id, the calculator id and the calc-info id. Every insert has
 * its own transaction, so a failure partway leaves the earlier rows committed and skips the rest.
 * Each step asserts it is off the main thread.
 */
package app.calculator.repository;

import app.data.dao.CalculatorDaoHolder;
import app.data.dao.TagDaoHolder;
import app.data.dao.TagInsertAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import ru.ixviza.drhelp.data.entity.calculator.CalculatorEntity;
import ru.ixviza.drhelp.data.entity.calculator.TagCalculatorCrossRefEntity;
import ru.ixviza.drhelp.data.entity.calculator.TagEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertCalculatorsRunnable implements Runnable {

    public final long calcInfoId;

    public final List calculators;

    public final CalculatorDaoHolder calculatorDao;
    public final TagDaoHolder tagsDao;

    public InsertCalculatorsRunnable(List calculators, long calcInfoId, CalculatorDaoHolder calculatorDao, TagDaoHolder tagsDao) {
        this.calculators = calculators;
        this.calcInfoId = calcInfoId;
        this.calculatorDao = calculatorDao;
        this.tagsDao = tagsDao;
    }

    @Override
    public final void run() {
        long calcInfoId = this.calcInfoId;
        List calculators = this.calculators;
        Intrinsics.checkNotNullParameter(calculators, "$calculators");
        CalculatorDaoHolder calculatorDaoHolder = this.calculatorDao;
        Intrinsics.checkNotNullParameter(calculatorDaoHolder, "$calculatorDao");
        TagDaoHolder tagsDaoHolder = this.tagsDao;
        Intrinsics.checkNotNullParameter(tagsDaoHolder, "$tagsDao");
        for (CalculatorEntity calculatorEntity : (List<CalculatorEntity>) calculators) {
            // The entity is changed in place before its insert, so the stored row and the caller's
            // object both carry calcInfoId.
            calculatorEntity.setCalcInfoId(calcInfoId);
            ((RoomDatabase) calculatorDaoHolder.interceptor).assertNotMainThread();
            ((RoomDatabase) calculatorDaoHolder.interceptor).beginTransaction();
            try {
                ((EntityInsertionAdapter) calculatorDaoHolder.listeners).insert(calculatorEntity);
                ((RoomDatabase) calculatorDaoHolder.interceptor).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) calculatorDaoHolder.interceptor).endTransaction();
            }
            // Tags are read from the entity after its insert; a calculator with no tags adds no
            // tag or cross-reference rows.
            for (TagEntity tagEntity : calculatorEntity.getTags()) {
                tagEntity.setCalcInfoId(calcInfoId);
                ((RoomDatabase) tagsDaoHolder.cause).assertNotMainThread();
                ((RoomDatabase) tagsDaoHolder.cause).beginTransaction();
                try {
                    // The tag insert goes through the adapter's statement directly. Releasing in
                    // the inner finally returns the statement even when bind or executeInsert
                    // throws, and the outer finally then ends the transaction without success.
                    TagInsertAdapter tagAdapter = (TagInsertAdapter) tagsDaoHolder.message;
                    SupportSQLiteStatement statement = tagAdapter.acquire();
                    try {
                        tagAdapter.bind(statement, tagEntity);
                        statement.executeInsert();
                    } finally {
                        tagAdapter.release(statement);
                    }
                    ((RoomDatabase) tagsDaoHolder.cause).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) tagsDaoHolder.cause).endTransaction();
                }
                // The cross-reference takes the ids currently held by the tag and calculator
                // entities.
                TagCalculatorCrossRefEntity tagCalculatorCrossRefEntity = new TagCalculatorCrossRefEntity(tagEntity.getId(), calculatorEntity.getId(), calcInfoId);
                ((RoomDatabase) tagsDaoHolder.cause).assertNotMainThread();
                ((RoomDatabase) tagsDaoHolder.cause).beginTransaction();
                try {
                    ((EntityInsertionAdapter) tagsDaoHolder.frames).insert(tagCalculatorCrossRefEntity);
                    ((RoomDatabase) tagsDaoHolder.cause).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) tagsDaoHolder.cause).endTransaction();
                }
            }
        }
    }
}
