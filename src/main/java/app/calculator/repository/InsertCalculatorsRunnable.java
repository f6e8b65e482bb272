package app.calculator.repository;

import app.data.dao.CalculatorDaoHolder;
import app.data.dao.TagDaoHolder;

import internal.Intrinsics;

import java.util.List;

import room.EntityInsertionAdapter;
import room.RoomDatabase;

import ru.ixviza.drhelp.data.entity.calculator.CalculatorEntity;
import ru.ixviza.drhelp.data.entity.calculator.TagCalculatorCrossRefEntity;
import ru.ixviza.drhelp.data.entity.calculator.TagEntity;

import sqlite.SqliteStatement;

/**
 * Stores calculators for one calc info, stamping each calculator and tag with that id before
 * insert.
 */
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
            calculatorEntity.setCalcInfoId(calcInfoId);
            ((RoomDatabase) calculatorDaoHolder.interceptor).assertNotMainThread();
            ((RoomDatabase) calculatorDaoHolder.interceptor).beginTransaction();
            try {
                ((EntityInsertionAdapter) calculatorDaoHolder.listeners).insert(calculatorEntity);
                ((RoomDatabase) calculatorDaoHolder.interceptor).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) calculatorDaoHolder.interceptor).endTransaction();
            }
            // The tag is inserted before its cross-reference so that tag and calculator ids can be
            // read from the entities; this relies on the inserts setting those ids.
            for (TagEntity tagEntity : calculatorEntity.getTags()) {
                tagEntity.setCalcInfoId(calcInfoId);
                ((RoomDatabase) tagsDaoHolder.type).assertNotMainThread();
                ((RoomDatabase) tagsDaoHolder.type).beginTransaction();
                try {
                    // The tag goes through a raw bound statement rather than the adapter's insert,
                    // and the statement is released even on failure.
                    EntityInsertionAdapter tagAdapter = (EntityInsertionAdapter) tagsDaoHolder.message;
                    SqliteStatement statement = tagAdapter.acquire();
                    try {
                        tagAdapter.bind(statement, tagEntity);
                        statement.executeInsert();
                    } finally {
                        tagAdapter.release(statement);
                    }
                    ((RoomDatabase) tagsDaoHolder.type).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) tagsDaoHolder.type).endTransaction();
                }
                TagCalculatorCrossRefEntity tagCalculatorCrossRefEntity = new TagCalculatorCrossRefEntity(tagEntity.getId(), calculatorEntity.getId(), calcInfoId);
                ((RoomDatabase) tagsDaoHolder.type).assertNotMainThread();
                ((RoomDatabase) tagsDaoHolder.type).beginTransaction();
                try {
                    ((EntityInsertionAdapter) tagsDaoHolder.frames).insert(tagCalculatorCrossRefEntity);
                    ((RoomDatabase) tagsDaoHolder.type).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) tagsDaoHolder.type).endTransaction();
                }
            }
        }
    }
}
