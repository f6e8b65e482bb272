/*
 * Catalog data access. mapCalculators rebuilds each stored catalog from three queries scoped to
 * that catalog (calculators, tags and tag-to-calculator links) and joins them in memory.
 * saveCalculators writes a fetched list inside one database transaction. The api and
 * stringProvider fields are held for callers, and nothing in this class reads them.
 */
package app.multi;

import androidx.room.RoomSQLiteQuery;

import api.ApiService;

import app.calculator.repository.InsertCalculatorsRunnable;
import app.data.dao.CalculatorDaoHolder;
import app.data.dao.TagDaoHolder;
import app.mapper.CalculatorMapper;

import dialogs.StringProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.CalcGroup;
import model.CalcInfo;
import model.MainCalcInfo;

import queries.QueryCallable;

import ru.ixviza.drhelp.data.entity.MainCalcInfoEntity;
import ru.ixviza.drhelp.data.entity.calculator.CalculatorEntity;
import ru.ixviza.drhelp.data.entity.calculator.TagCalculatorCrossRefEntity;
import ru.ixviza.drhelp.data.entity.calculator.TagEntity;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

/**
 * The calculator catalog service (also called CalculatorRepository): the backend API, the local
 * database and the app's resources, with the mapping of stored catalogs to the screens' models
 * and the saving of fetched calculators.
 */
public final class CalcRepositoryService {
    public final ApiService api;
    public final AppDatabase database;
    public final StringProvider stringProvider;

    public CalcRepositoryService(ApiService api, AppDatabase database, StringProvider stringProvider) {
        this.api = api;
        this.database = database;
        this.stringProvider = stringProvider;
    }

    /**
     * Each stored catalog with its calculators (by name) and its tags as groups of calculators;
     * a deprecated catalog is marked deleted. Runs queries, so not on the main thread.
     */
    public static List<MainCalcInfo> mapCalculators(CalcRepositoryService service, List<MainCalcInfoEntity> entities) {
        AppDatabase database = service.database;
        List<MainCalcInfo> result = new ArrayList<>(entities.size());
        for (MainCalcInfoEntity entity : entities) {
            long calcInfoId = entity.getId();
            // Each query binds the catalog id to its single placeholder. ORDER BY name fixes the
            // order of the calculators list, and of the groups built from the tags query.
            List<Object> calculatorRows = query(database.getCalculatorDao(), 7, "SELECT * FROM calculators WHERE calcInfoId = ? ORDER BY name", calcInfoId);
            List<Object> tagRows = query(database.getTagDao(), 8, "SELECT * FROM tags WHERE calcInfoId = ? ORDER BY name", calcInfoId);
            // The links are read once per catalog and indexed in both directions below, instead of
            // running one query per calculator or per tag.
            List<Object> linkRows = query(database.getTagDao(), 9, "SELECT * FROM tag_calculator_cross_ref WHERE calcInfoId = ?", calcInfoId);

            // LinkedHashMap keeps link-row order, so each id list follows the order the link query
            // returned. A duplicated link row would add its id twice.
            Map<Long, List<Long>> tagsByCalc = new LinkedHashMap<>();
            Map<Long, List<Long>> calcsByTag = new LinkedHashMap<>();
            for (Object row : linkRows) {
                TagCalculatorCrossRefEntity link = (TagCalculatorCrossRefEntity) row;
                tagsByCalc.computeIfAbsent(link.getCalcId(), key -> new ArrayList<>()).add(link.getTagId());
                calcsByTag.computeIfAbsent(link.getTagId(), key -> new ArrayList<>()).add(link.getCalcId());
            }
            List<CalcInfo> calculators = new ArrayList<>(calculatorRows.size());
            Map<Long, CalcInfo> calcsById = new LinkedHashMap<>();
            for (Object row : calculatorRows) {
                CalculatorEntity calculator = (CalculatorEntity) row;
                CalcInfo model = CalculatorMapper.toModel(calculator);
                List<Long> tagIds = tagsByCalc.get(calculator.getId());
                // A calculator with no link rows gets no tag ids appended here.
                if (tagIds != null) {
                    model.tags.addAll(tagIds);
                }
                calculators.add(model);
                // Indexing by id lets the groups below reuse the same CalcInfo objects that go
                // into the calculators list.
                calcsById.put(model.id, model);
            }
            List<CalcGroup> groups = new ArrayList<>(tagRows.size());
            for (Object row : tagRows) {
                TagEntity tag = (TagEntity) row;
                List<CalcInfo> calcs = new ArrayList<>();
                // Group members follow link order, not name order. A link to a calculator id that
                // is not in this catalog is dropped. A tag with no links becomes a group with an
                // empty list.
                List<Long> calcIds = calcsByTag.get(tag.getId());
                if (calcIds != null) {
                    for (Long calcId : calcIds) {
                        CalcInfo calc = calcsById.get(calcId);
                        if (calc != null) {
                            calcs.add(calc);
                        }
                    }
                }
                groups.add(new CalcGroup(tag.getId(), tag.getName(), calcs));
            }
            result.add(new MainCalcInfo(calcInfoId, entity.getSourceDate(), entity.getSourcePath(), entity.getDeprecated(), false, calculators, groups));
        }
        return result;
    }

    private static List<Object> query(Object dao, int kind, String sql, long calcInfoId) {
        // acquire takes a pooled query sized for one argument. Releasing it in finally returns it
        // to the pool even when the call throws.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, calcInfoId);
        try {
            return new QueryCallable(dao, kind, query).call();
        } finally {
            query.release();
        }
    }

    /**
     * Stores the calculators fetched for a catalog, with their tags and tag links, in one
     * transaction.
     */
    public final void saveCalculators(List calculators, long calcInfoId) {
        CalculatorDaoHolder calculatorDao = database.getCalculatorDao();
        TagDaoHolder tagsDao = database.getTagDao();
        // Because all inserts run in one transaction, an exception part way through rolls the
        // whole save back.
        database.runInTransaction(new InsertCalculatorsRunnable(calculators, calcInfoId, calculatorDao, tagsDao));
    }

    // The bundled default calculators are stored like fetched ones.
    public final void saveDefaultCalculators(List calculators, long calcInfoId) {
        saveCalculators(calculators, calcInfoId);
    }
}
