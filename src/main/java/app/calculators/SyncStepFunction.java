package app.calculators;

import api.AuthRepository;

import callbacks.Producer;

import collections.CollectionSizes;
import collections.EmptyItems;
import collections.ListOps;
import collections.SequenceIterable;

import completable.FlatCompletion;
import completable.TaskCompletion;

import dao.CalcInfoDao;

import functions.Transformer;
import functions.ValueConsumer;

import http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lists.ListBounds;

import model.MainCalcInfo;

import network.RawResponse;
import network.ResponseContent;

import operations.CalcInfoLoader;
import app.calculator.repository.CalculatorLoadTask;
import app.calculator.repository.DeleteCalcsRunnable;
import app.calculator.repository.ListConsumer;
import app.calculator.repository.ListMapper;

import operators.ChainedSingle;

import platform.ContextProvider;

import ranges.IntSpan;

import reactive.SingleStream;

import app.multi.CalcRepositoryService;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.data.entity.CalculatorHasUpdatesEntity;
import ru.ixviza.drhelp.data.entity.MainCalcInfoEntity;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

import single.CallableSource;
import single.SourceOperator;

import sqlite.CompiledStatement;

import statements.SharedStatement;

import app.multi.DataHolder;

import streams.SourceInputStream;

import strings.TextConcat;

import sync.ZipImportTask;

import text.RangeSequence;
import text.StringOps;

import tuples.ValuePair;

/**
 * One class for several steps of the calculator sync chain; type picks the step for apply and for
 * accept.
 */
public final class SyncStepFunction implements Transformer, ValueConsumer {
    public final int type;
    public final CalcInfoRepository argument;

    public SyncStepFunction(CalcInfoRepository calcInfoRepository, int type) {
        this.type = type;
        this.argument = calcInfoRepository;
    }

    /**
     * Type 0 replaces the cached calcs; any other type runs the queued actions once and then
     * empties the queue.
     */
    public void handleCalcs(List calcs) {
        int type = this.type;
        CalcInfoRepository repository = this.argument;
        switch (type) {
            case 0:
                repository.calcs = calcs;
                return;
            default:
                {
                    ArrayList pendingActions = repository.pendingActions;
                    for (Producer action : (ArrayList<Producer>) pendingActions) {
                        action.invoke();
                    }
                    // The queue is cleared only after every action runs, so an action that throws
                    // leaves the whole queue for a later run.
                    pendingActions.clear();
                    return;
                }
        }
    }

    @Override
    public Object apply(Object obj) {
        try {
            int type = this.type;
            CalcInfoRepository repository = this.argument;
            switch (type) {
                case 0:
                    {
                        HttpResponse response = (HttpResponse) obj;
                        boolean successful = response.isSuccessful();
                        RawResponse httpResponse = response.raw;
                        // A non-2xx reply fails the step with an IOException carrying the code and
                        // message.
                        if (!successful) {
                            throw new IOException(httpResponse.code + " " + httpResponse.message);
                        }
                        String contentDisposition = httpResponse.headers.get("Content-Disposition");
                        SourceInputStream zipStream = null;
                        String zipName;
                        if (contentDisposition != null) {
                            // Spaces, newlines and quotes are removed first, so attachment;
                            // filename="a.zip" turns into attachment;filename=a.zip.
                            String cleaned = StringOps.replace(StringOps.replace(StringOps.replace(contentDisposition, " ", "", false), "\n", "", false), "\"", "", false);
                            String[] delimiters = {";"};
                            String delimiter = delimiters[0];
                            List parts;
                            // With one non-empty delimiter the plain split is used; the
                            // range-based split only covers an empty delimiter.
                            if ((delimiter.length() == 0 ? 1 : 0) == 0) {
                                parts = StringOps.split(0, cleaned, delimiter, false);
                            } else {
                                RangeSequence ranges = StringOps.delimitedRanges(cleaned, delimiters, false, 0);
                                SequenceIterable rangeIterable = new SequenceIterable(2, ranges);
                                ArrayList substrings = new ArrayList<>(CollectionSizes.sizeOrDefault(rangeIterable));
                                parts = substrings;
                                for (IntSpan range : (Iterable<IntSpan>) rangeIterable) {
                                    substrings.add(StringOps.substring(cleaned, range));
                                }
                            }
                            // The second part holds "filename=<name>"
                            String filePart = (String) ListOps.getOrNull(1, parts);
                            if (filePart != null) {
                                zipName = StringOps.replace(filePart, "filename=", "", true);
                            } else {
                                zipName = null;
                            }
                        } else {
                            zipName = null;
                        }
                        ResponseContent httpBody = (ResponseContent) response.body;
                        if (httpBody != null) {
                            zipStream = httpBody.source().inputStream();
                        }
                        // The name is checked before the body, so a reply missing both reports the
                        // name problem.
                        if (zipName == null) {
                            throw new IllegalStateException(TextConcat.concat("Sync failed. Failed to parse zip name from Content-Disposition '",
                                    contentDisposition, "'"));
                        }
                        if (zipStream == null) {
                            throw new IllegalStateException(TextConcat.concat("Sync failed. Zip body '", zipName, "' is empty"));
                        }
                        CalcRepositoryService calcService = repository.service;
                        ZipImportTask importTask = new ZipImportTask(calcService, zipName, zipStream);
                        return new CallableSource(1, importTask);
                    }
                case 1:
                    {
                        // Here the input is the id produced by the zip import step.
                        long calcId = ((Number) obj).longValue();
                        CalcRepositoryService calcService = repository.service;
                        CalculatorLoadTask loadTask = new CalculatorLoadTask(0, calcService, calcId);
                        return new CallableSource(1, loadTask);
                    }
                case 2:
                    {
                        MainCalcInfoEntity mainCalc = (MainCalcInfoEntity) obj;
                        CalcRepositoryService calcService = repository.service;
                        long id = mainCalc.getId();
                        long sourceDate = mainCalc.getSourceDate();
                        SingleStream calculators = ((AuthRepository) calcService.auth).fetchCalculators(sourceDate);
                        ListConsumer listConsumer = new ListConsumer(calcService, id);
                        ChainedSingle saved = new ChainedSingle(calculators, 2, listConsumer);
                        return new TaskCompletion(2, saved);
                    }
                case 3:
                    {
                        long calcId = ((Number) obj).longValue();
                        CalcRepositoryService calcService = repository.service;
                        CalculatorLoadTask loadTask = new CalculatorLoadTask(1, calcService, calcId);
                        return new TaskCompletion(1, loadTask);
                    }
                case 4:
                    {
                        List calcsInfo = (List) obj;
                        SingleStream result;
                        // With no calc infos stored yet, the bundled default archive is imported,
                        // its calculators loaded, and the main calcs reloaded.
                        if (calcsInfo.isEmpty()) {
                            CalcRepositoryService calcService = repository.service;
                            InputStream openRawResource = ((ContextProvider) calcService.provider).context.getResources()
                                    .openRawResource(R.raw.default_calculators_source);
                            // This name is passed to the importer in the same place as the name
                            // taken from Content-Disposition.
                            ZipImportTask importTask = new ZipImportTask(calcService, "1608113218000", openRawResource);
                            CallableSource importSource = new CallableSource(1, importTask);
                            SyncStepFunction loadCalculators = new SyncStepFunction(repository, 3);
                            FlatCompletion importCompletion = new FlatCompletion(importSource, 2, loadCalculators);
                            CalcRepositoryService calcService2 = repository.service;
                            CalcInfoLoader calcInfoLoader = new CalcInfoLoader(calcService2, 0);
                            CallableSource infoSource = new CallableSource(1, calcInfoLoader);
                            ListMapper listMapper = new ListMapper(calcService2, 0);
                            SourceOperator mainCalcs = new SourceOperator(infoSource, listMapper, 1);
                            result = new ChainedSingle(mainCalcs, 1, importCompletion);
                        } else {
                            result = SingleStream.of(calcsInfo);
                        }
                        return result;
                    }
                case 5:
                    {
                        MainCalcInfo mainCalc = (MainCalcInfo) obj;
                        return ((AuthRepository) repository.service.auth).checkUpdates(mainCalc.sourceId);
                    }
                case 6:
                    {
                        CalculatorHasUpdatesEntity updateResponse = (CalculatorHasUpdatesEntity) obj;
                        SingleStream result;
                        // With no update, the step emits false and nothing is downloaded.
                        if (!updateResponse.isUpdateAvailable()) {
                            result = SingleStream.of(Boolean.FALSE);
                        } else {
                            // Download, unpack, load and fetch run in that order, and true is
                            // emitted only once they finish.
                            SingleStream download = ((AuthRepository) repository.service.auth).downloadCalculators();
                            SyncStepFunction unpackZip = new SyncStepFunction(repository, 0);
                            SourceOperator unpacked = new SourceOperator(download, unpackZip, 0);
                            SyncStepFunction loadCalculators = new SyncStepFunction(repository, 1);
                            SourceOperator loaded = new SourceOperator(unpacked, loadCalculators, 0);
                            SyncStepFunction fetchCalculators = new SyncStepFunction(repository, 2);
                            FlatCompletion completion = new FlatCompletion(loaded, 2, fetchCalculators);
                            CallableSource updated = SingleStream.of(Boolean.TRUE);
                            result = new ChainedSingle(updated, 1, completion);
                        }
                        return result;
                    }
                default:
                    {
                        // true here means a sync happened; MainCalcSelector then passes the flag
                        // on unchanged.
                        boolean updated = (Boolean) obj;
                        CalcRepositoryService calcService = repository.service;
                        CalcInfoLoader calcInfoLoader = new CalcInfoLoader(calcService, 1);
                        CallableSource infoSource = new CallableSource(1, calcInfoLoader);
                        ListMapper listMapper = new ListMapper(calcService, 1);
                        SourceOperator mainCalcs = new SourceOperator(infoSource, listMapper, 1);
                        MainCalcSelector selector = new MainCalcSelector(updated, repository);
                        return new SourceOperator(mainCalcs, selector, 1);
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void accept(Object obj) {
        // Types 0 and 1 reach handleCalcs, which again switches on type; any other type does the
        // cleanup below.
        switch (this.type) {
            case 0:
                handleCalcs((List) obj);
                return;
            case 1:
                handleCalcs((List) obj);
                return;
            default:
                {
                    ValuePair pair = (ValuePair) obj;
                    List list = (List) pair.second;
                    CalcInfoRepository repository = this.argument;
                    // Keeps the first two main calc infos and drops the rest
                    if (list.size() > 2) {
                        IntSpan range = new IntSpan(2, ListBounds.lastIndex(list));
                        for (MainCalcInfo mainInfo : range.isEmpty() ? EmptyItems.INSTANCE
                                : ListOps.toList((Iterable) list.subList(Integer.valueOf(2).intValue(),
                                Integer.valueOf(range.last).intValue() + 1))) {
                            boolean deleted = mainInfo.deleted;
                            CalcRepositoryService calcService = repository.service;
                            long id = mainInfo.id;
                            // Deleted infos lose their calculators in one transaction; the others
                            // are updated through the shared statement, which is released even on
                            // failure.
                            if (deleted) {
                                DataHolder holder = (AppDatabase) calcService.calcDao;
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
                            CalcInfoDao calcInfoDao = ((AppDatabase) calcService.calcDao).getCalcDao();
                            ((DataHolder) calcInfoDao.database).assertNotSuspendingTransaction();
                            CompiledStatement acquire = ((SharedStatement) calcInfoDao.statement).acquire();
                            acquire.bindLong(1, id);
                            ((DataHolder) calcInfoDao.database).beginTransaction();
                            try {
                                acquire.executeUpdateDelete();
                                ((DataHolder) calcInfoDao.database).setTransactionSuccessful();
                            } finally {
                                ((DataHolder) calcInfoDao.database).endTransaction();
                                ((SharedStatement) calcInfoDao.statement).release(acquire);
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
