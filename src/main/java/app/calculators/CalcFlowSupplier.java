/*
 * Supplies one reactive stream per call for the repository it holds, with the branch chosen by the
 * type field. Type 0 resolves the repository's selected main calc and binds its id into a Room
 * query on the calculators table. It then reruns that query whenever the invalidation source
 * emits, with subscription, disposal and the query all on the database's query executor. Any other
 * type wraps a CalculatorLoadTask for the selected main calc in a Completable, and clears that
 * calc's selected flag once the Completable completes. Anything thrown while building leaves get
 * unchanged, so a deferring caller turns it into a stream error.
 */
package app.calculators;

import basics.SharedFunctions;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Completable;

import app.data.dao.CalculatorDaoHolder;


import io.reactivex.rxjava3.functions.Supplier;

import java.util.concurrent.Executor;

import io.reactivex.rxjava3.core.Maybe;

import model.MainCalcInfo;

import app.calculator.repository.CalculatorLoadTask;
import app.calculator.repository.DispatchHandler;

import io.reactivex.rxjava3.core.Observable;

import queries.QueryCallable;

import io.reactivex.rxjava3.core.Scheduler;

import app.multi.CalcRepositoryService;

import roomflow.MaybeMapper;
import roomflow.QueryStreams;

import ru.ixviza.drhelp.data.source.db.AppDatabase;

import io.reactivex.rxjava3.operators.ScalarSupplier;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;


import tracking.InvalidationSource;

import io.reactivex.rxjava3.internal.functions.ObjectHelper;

/**
 * Builds a stream for the repository on demand; type 0 gives a live calculators query, any other
 * type gives a completion that deletes the selected main calc.
 */
public final class CalcFlowSupplier implements Supplier {
    /**
     * Picks the branch in get: 0 builds the query stream, and every other value builds the
     * Completable.
     */
    public final int type;
    /**
     * Read for its selected main calc and its service's database; the selection is taken each time
     * get runs, not when this supplier is built.
     */
    public final CalcInfoRepository owner;

    public CalcFlowSupplier(CalcInfoRepository repository, int type) {
        this.type = type;
        this.owner = repository;
    }

    @Override
    public final Object get() {
        try {
            int type = this.type;
            CalcInfoRepository owner = this.owner;
            switch (type) {
                case 0:
                    {
                        // Read once per get call; calcsFlow defers this supplier, so each
                        // subscriber queries the calc selected at its own subscribe time, and a
                        // later change of selection does not redirect an existing stream.
                        MainCalcInfo mainCalc = owner.selectedMainCalc();
                        Observable flow;
                        if (mainCalc == null) {
                            // With nothing selected, the stream neither emits nor completes, so
                            // subscribers wait instead of receiving an error.
                            flow = Observable.never();
                        } else {
                            CalculatorDaoHolder calcDao = owner.service.database.getCalculatorDao();
                            // One placeholder, filled by the bind below, and rows come back sorted
                            // by name.
                            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM calculators WHERE calcInfoId = ? ORDER BY name", 1);
                            // Room binding indexes start at 1, which matches the single
                            // placeholder.
                            statement.bindLong(1, mainCalc.id);
                            RoomDatabase database = (RoomDatabase) calcDao.interceptor;
                            String[] tables = {"calculators"};
                            QueryCallable queryCallable = new QueryCallable(calcDao, 7, statement);
                            Object nothing = QueryStreams.nothing;
                            Executor executor = database.getQueryExecutor();
                            // Room's executor must be set up before use; without it, this aborts
                            // with Kotlin's uninitialized-property error.
                            if (executor == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                                throw null;
                            }
                            Scheduler ioScheduler = Schedulers.io();
                            // Wraps the database's own query executor, so every scheduling step
                            // below shares its threads.
                            Scheduler executorScheduler = Schedulers.from(executor);
                            Maybe queryMaybe = Maybe.fromCallable(queryCallable);
                            InvalidationSource invalidationSource = new InvalidationSource(tables, 1, database);
                            Observable coldFlow = Observable.create(invalidationSource);
                            // Subscribing, disposing and the downstream query all run on the
                            // executor scheduler, so registering with the invalidation source and
                            // running the query never happen on the subscriber's thread.
                            Observable scheduledFlow = coldFlow.subscribeOn(executorScheduler);
                            Observable rescheduledFlow = scheduledFlow.unsubscribeOn(executorScheduler);
                            int bufferSize = Observable.bufferSize();
                            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                            // With delayError false, an upstream error is delivered ahead of items
                            // still buffered, and the buffer holds Observable.bufferSize items.
                            Observable observedFlow = rescheduledFlow.observeOn(executorScheduler, false, bufferSize);
                            MaybeMapper queryMapper = new MaybeMapper(queryMaybe);
                            // For every item the invalidation source emits, flatMapMaybe
                            // subscribes to the Maybe that MaybeMapper returns and merges its
                            // value; an empty Maybe adds nothing to the stream.
                            Observable queriedFlow = observedFlow.flatMapMaybe(queryMapper);
                            SharedFunctions streamStep = SharedFunctions.streamStep;
                            Observable steppedFlow = queriedFlow.map(streamStep);
                            Observable wrappedFlow = steppedFlow.hide();
                            DispatchHandler handler = new DispatchHandler(3, mainCalc);
                            // Each result passes through DispatchHandler, built with the main calc
                            // it was queried for, before it moves downstream.
                            Observable peekedFlow = wrappedFlow.doOnNext(handler);
                            ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
                            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                            // A ScalarSupplier holds at most one value that can be read at once,
                            // so it becomes just or empty; any other stream is merged item by item
                            // through Observable::just, with no limit on concurrent inner streams.
                            if ((Object) peekedFlow instanceof ScalarSupplier) {
                                Object value = ((ScalarSupplier) (Object) peekedFlow).get();
                                flow = value == null ? Observable.empty() : Observable.just(value);
                            } else {
                                flow = peekedFlow.flatMap(Observable::just, false, Integer.MAX_VALUE, bufferSize);
                            }
                        }
                        return flow;
                    }
                default:
                    {
                        // This branch refuses to run without a main calc, since the delete task
                        // needs its id.
                        MainCalcInfo mainCalcInfo = owner.selectedMainCalc();
                        if (mainCalcInfo == null) {
                            throw new IllegalAccessException("MainCalcInfo must not be null");
                        }
                        CalcRepositoryService calcService = owner.service;
                        CalculatorLoadTask deleteTask = new CalculatorLoadTask(2, calcService, mainCalcInfo.id);
                        // fromCallable runs the task only on subscription, so building this
                        // Completable does no database work.
                        Completable completion = Completable.fromCallable(deleteTask);
                        // Once the delete completes, the selected flag on the current main calc is
                        // cleared.
                        DeferredActionRunnable resetSelection = new DeferredActionRunnable(0, owner);
                        // doOnComplete runs only on success, so if the task fails, the selected
                        // flag stays as it was.
                        return completion.doOnComplete(resetSelection);
                    }
            }
        } catch (Throwable thrown) {
            // get declares no checked exceptions, so any Throwable from either branch, such as the
            // IllegalAccessException above, leaves through sneakyThrow as the same object,
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
