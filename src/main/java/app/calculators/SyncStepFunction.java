/*
 * One class serves as every step of the calculator sync chains, with type choosing the branch.
 * apply maps a value to the next Single or Completable, while accept and handleCalcs act on the
 * repository's state. The update path runs 5 to check for updates, then 6, which on an update
 * chains 0 to import the zip, 1 to load and 2 to fetch, and finally 7 to reload and tag the
 * selection. Type 4 seeds from the bundled zip when given an empty list. Each branch casts its
 * input, so a mismatched value fails with ClassCastException.
 */
package app.calculators;

import api.ApiService;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.sequences.SequencesKt;

import io.reactivex.rxjava3.core.Completable;

import app.data.dao.CalcInfoDaoHolder;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;

import retrofit2.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;


import model.MainCalcInfo;

import okhttp3.ResponseBody;

import app.calculator.repository.LoadCalcInfosCallable;
import app.calculator.repository.CalculatorLoadTask;
import app.calculator.repository.DeleteCalcsRunnable;
import app.calculator.repository.ListConsumer;
import app.calculator.repository.ListMapper;

import io.reactivex.rxjava3.core.Single;


import kotlin.ranges.IntRange;


import app.multi.CalcRepositoryService;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.data.entity.CalculatorHasUpdatesEntity;
import ru.ixviza.drhelp.data.entity.MainCalcInfoEntity;


import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;



import app.calc.work.ZipImportTask;

import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

import kotlin.Pair;

public final class SyncStepFunction implements Function, Consumer {
    /**
     * The same number means different things in apply and accept: type 2, for instance, fetches
     * calculators as a Function but prunes old entries as a Consumer.
     */
    public final int type;
    public final CalcInfoRepository repository;

    public SyncStepFunction(CalcInfoRepository calcInfoRepository, int type) {
        this.type = type;
        this.repository = calcInfoRepository;
    }

    /**
     * Type 0 replaces the repository's list with the given one; every other type ignores the list
     * and runs each queued action once.
     */
    public void handleCalcs(List calcs) {
        int type = this.type;
        CalcInfoRepository repository = this.repository;
        switch (type) {
            case 0:
                repository.calcs = calcs;
                return;
            default:
                {
                    ArrayList pendingActions = repository.pendingActions;
                    for (Function0 action : (ArrayList<Function0>) pendingActions) {
                        action.invoke();
                    }
                    // Clearing after the loop keeps actions from running twice; an action that
                    // adds to the queue while the loop runs causes
                    // ConcurrentModificationException.
                    pendingActions.clear();
                    return;
                }
        }
    }

    @Override
    public Object apply(Object obj) {
        try {
            int type = this.type;
            CalcInfoRepository repository = this.repository;
            switch (type) {
                case 0:
                    {
                        Response response = (Response) obj;
                        boolean successful = response.isSuccessful();
                        okhttp3.Response httpResponse = response.raw();
                        if (!successful) {
                            // A non-2xx response fails with its status code and message, e.g. "404
                            // Not Found", before any header or body is read.
                            throw new IOException(httpResponse.code() + " " + httpResponse.message());
                        }
                        String contentDisposition = httpResponse.headers().get("Content-Disposition");
                        InputStream zipStream = null;
                        String zipName;
                        if (contentDisposition != null) {
                            // Example: attachment; filename="calcs.zip" loses spaces, line breaks
                            // and quotes to become attachment;filename=calcs.zip, which splits on
                            // ";" into [attachment, filename=calcs.zip].
                            String cleaned = StringsKt.replace(StringsKt.replace(StringsKt.replace(contentDisposition, " ", "", false), "\n", "", false), "\"", "", false);
                            String[] delimiters = {";"};
                            String delimiter = delimiters[0];
                            List parts;
                            if ((delimiter.length() == 0 ? 1 : 0) == 0) {
                                parts = StringsKt.split(cleaned, new String[]{delimiter}, false, 0);
                            } else {
                                Sequence ranges = StringsKt.splitToSequence(cleaned, delimiters, false, 0);
                                Iterable rangeIterable = SequencesKt.asIterable(ranges);
                                ArrayList substrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rangeIterable, 10));
                                parts = substrings;
                                for (String range : (Iterable<String>) rangeIterable) {
                                    substrings.add(range);
                                }
                            }
                            // The second part holds "filename=<name>"
                            String filePart = (String) CollectionsKt.getOrNull(parts, 1);
                            // The prefix is removed ignoring case, so filename=calcs.zip gives
                            // calcs.zip; with no ";" there is no second part and zipName stays
                            // null, and a second part without the prefix is used as the name as
                            // is.
                            if (filePart != null) {
                                zipName = StringsKt.replace(filePart, "filename=", "", true);
                            } else {
                                zipName = null;
                            }
                        } else {
                            zipName = null;
                        }
                        ResponseBody httpBody = (ResponseBody) response.body();
                        if (httpBody != null) {
                            zipStream = httpBody.source().inputStream();
                        }
                        // The body is closed before throwing so the connection is released; when a
                        // name was found, the stream goes to ZipImportTask instead and is not
                        // closed here.
                        if (zipName == null) {
                            if (httpBody != null) {
                                httpBody.close();
                            }
                            throw new IllegalStateException(String.join("", "Sync failed. Failed to parse zip name from Content-Disposition '",
                                    contentDisposition, "'"));
                        }
                        if (zipStream == null) {
                            throw new IllegalStateException(String.join("", "Sync failed. Zip body '", zipName, "' is empty"));
                        }
                        CalcRepositoryService calcService = repository.service;
                        ZipImportTask importTask = new ZipImportTask(calcService, zipName, zipStream);
                        // fromCallable defers the import until subscription; the next step, type
                        // 1, reads the import result as a Number id.
                        return Single.fromCallable(importTask);
                    }
                case 1:
                    {
                        long calcId = ((Number) obj).longValue();
                        CalcRepositoryService calcService = repository.service;
                        CalculatorLoadTask loadTask = new CalculatorLoadTask(0, calcService, calcId);
                        // Mode 0 of the task feeds type 2 next, which casts this Single's value to
                        // MainCalcInfoEntity.
                        return Single.fromCallable(loadTask);
                    }
                case 2:
                    {
                        MainCalcInfoEntity mainCalc = (MainCalcInfoEntity) obj;
                        CalcRepositoryService calcService = repository.service;
                        long id = mainCalc.getId();
                        long sourceDate = mainCalc.getSourceDate();
                        Single calculators = calcService.api.fetchCalculators(sourceDate);
                        ListConsumer listConsumer = new ListConsumer(calcService, id);
                        Single saved = calculators.doOnSuccess(listConsumer);
                        // fromSingle keeps only success or error, so the list is dropped after
                        // ListConsumer has seen it together with the main calc id.
                        return Completable.fromSingle(saved);
                    }
                case 3:
                    {
                        long calcId = ((Number) obj).longValue();
                        CalcRepositoryService calcService = repository.service;
                        CalculatorLoadTask loadTask = new CalculatorLoadTask(1, calcService, calcId);
                        // Same task as type 1 but with mode 1, and run as a Completable, so its
                        // return value is discarded.
                        return Completable.fromCallable(loadTask);
                    }
                case 4:
                    {
                        List calcsInfo = (List) obj;
                        Single result;
                        // Only an empty list triggers the seed import; a non-empty one is passed
                        // on unchanged.
                        if (calcsInfo.isEmpty()) {
                            CalcRepositoryService calcService = repository.service;
                            InputStream openRawResource = calcService.stringProvider.context.getResources()
                                    .openRawResource(R.raw.default_calculators_source);
                            // The bundled raw zip is imported under a fixed name string; its
                            // result goes to type 3, and the main calcs are reloaded with mode 0
                            // only after that completes.
                            ZipImportTask importTask = new ZipImportTask(calcService, "1608113218000", openRawResource);
                            Single importSource = Single.fromCallable(importTask);
                            SyncStepFunction loadCalculators = new SyncStepFunction(repository, 3);
                            Completable importCompletion = importSource.flatMapCompletable(loadCalculators);
                            CalcRepositoryService calcService2 = repository.service;
                            LoadCalcInfosCallable calcInfoLoader = new LoadCalcInfosCallable(calcService2, 0);
                            Single infoSource = Single.fromCallable(calcInfoLoader);
                            ListMapper listMapper = new ListMapper(calcService2, 0);
                            Single mainCalcs = infoSource.map(listMapper);
                            // andThen subscribes to the reload only once the import completes, so
                            // the reload sees the imported rows.
                            result = importCompletion.andThen(mainCalcs);
                        } else {
                            result = Single.just(calcsInfo);
                        }
                        return result;
                    }
                case 5:
                    {
                        MainCalcInfo mainCalc = (MainCalcInfo) obj;
                        // Returns the API's Single directly; type 6 receives its
                        // CalculatorHasUpdatesEntity.
                        return repository.service.api.checkUpdates(mainCalc.sourceId);
                    }
                case 6:
                    {
                        CalculatorHasUpdatesEntity updateResponse = (CalculatorHasUpdatesEntity) obj;
                        Single result;
                        // Without an update, the chain emits false and skips the download
                        // entirely.
                        if (!updateResponse.isUpdateAvailable()) {
                            result = Single.just(Boolean.FALSE);
                        } else {
                            Single download = repository.service.api.downloadCalculators();
                            SyncStepFunction unpackZip = new SyncStepFunction(repository, 0);
                            Single unpacked = download.flatMap(unpackZip);
                            SyncStepFunction loadCalculators = new SyncStepFunction(repository, 1);
                            Single loaded = unpacked.flatMap(loadCalculators);
                            SyncStepFunction fetchCalculators = new SyncStepFunction(repository, 2);
                            Completable completion = loaded.flatMapCompletable(fetchCalculators);
                            Single updated = Single.just(Boolean.TRUE);
                            // true is emitted only after download, import, load and fetch all
                            // complete; an error in any of them fails the whole Single.
                            result = completion.andThen(updated);
                        }
                        return result;
                    }
                default:
                    {
                        boolean updated = (Boolean) obj;
                        CalcRepositoryService calcService = repository.service;
                        LoadCalcInfosCallable calcInfoLoader = new LoadCalcInfosCallable(calcService, 1);
                        Single infoSource = Single.fromCallable(calcInfoLoader);
                        ListMapper listMapper = new ListMapper(calcService, 1);
                        Single mainCalcs = infoSource.map(listMapper);
                        MainCalcSelector selector = new MainCalcSelector(updated, repository);
                        // The reload with mode 1 is paired with the flag from type 6, which
                        // MainCalcSelector may turn true if the selection moved.
                        return mainCalcs.map(selector);
                    }
            }
        } catch (Throwable thrown) {
            // apply declares no checked exceptions, so checked ones such as the IOException above
            // leave through sneakyThrow as the same object, unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 0:
                // Types 0 and 1 differ only inside handleCalcs: 0 stores the list, while 1 runs
                // the pending actions.
                handleCalcs((List) obj);
                return;
            case 1:
                handleCalcs((List) obj);
                return;
            default:
                {
                    Pair pair = (Pair) obj;
                    List list = (List) pair.getSecond();
                    CalcInfoRepository repository = this.repository;
                    // Keeps the first two main calc infos and drops the rest
                    if (list.size() > 2) {
                        // Example: five entries give the range 2..4 and a copy of the entries at
                        // indices 2, 3 and 4; with two or fewer, nothing happens.
                        IntRange range = new IntRange(2, CollectionsKt.getLastIndex(list));
                        for (MainCalcInfo mainInfo : range.isEmpty() ? (List<MainCalcInfo>) (List) EmptyList.INSTANCE
                                : (List<MainCalcInfo>) CollectionsKt.toList((Iterable) list.subList(Integer.valueOf(2).intValue(),
                                Integer.valueOf(range.getLast()).intValue() + 1))) {
                            boolean deleted = mainInfo.deleted;
                            CalcRepositoryService calcService = repository.service;
                            long id = mainInfo.id;
                            // Deleted entries go through DeleteCalcsRunnable in their own
                            // transaction; a failure rolls back only that entry, stops the loop,
                            // and leaves earlier entries committed.
                            if (deleted) {
                                RoomDatabase holder = calcService.database;
                                DeleteCalcsRunnable deleteCalcs = new DeleteCalcsRunnable(calcService, id);
                                holder.beginTransaction();
                                try {
                                    deleteCalcs.run();
                                    holder.setTransactionSuccessful();
                                } finally {
                                    holder.endTransaction();
                                }
                                continue;
                            }
                            CalcInfoDaoHolder calcInfoDao = calcService.database.getCalcInfoDao();
                            ((RoomDatabase) calcInfoDao.view).assertNotSuspendingTransaction();
                            // Other entries run the DAO's shared statement bound to their id, each
                            // in its own transaction; the statement is released in finally so it
                            // can be reused even after a failure.
                            SupportSQLiteStatement statement = ((SharedSQLiteStatement) calcInfoDao.callback).acquire();
                            statement.bindLong(1, id);
                            ((RoomDatabase) calcInfoDao.view).beginTransaction();
                            try {
                                statement.executeUpdateDelete();
                                ((RoomDatabase) calcInfoDao.view).setTransactionSuccessful();
                            } finally {
                                ((RoomDatabase) calcInfoDao.view).endTransaction();
                                ((SharedSQLiteStatement) calcInfoDao.callback).release(statement);
                            }
                        }
                    }
                    return;
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
