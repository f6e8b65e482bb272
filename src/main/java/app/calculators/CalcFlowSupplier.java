package app.calculators;

import basics.EmptyConsumer;
import basics.EmptyTask;
import basics.SharedFunctions;

import checks.NullChecks;

import completable.HookedCompletion;
import completable.TaskCompletion;

import app.data.dao.CalculatorDaoHolder;

import defaults.Callbacks;

import functions.ValueSupplier;

import java.util.concurrent.Executor;

import maybe.CallableMaybe;

import model.MainCalcInfo;

import app.calculator.repository.CalculatorLoadTask;
import app.calculator.repository.DispatchHandler;

import operators.EmptyStream;
import operators.FlatMappedStream;
import operators.MappedStream;
import operators.NeverStream;
import operators.PeekStream;
import operators.ScalarStream;
import operators.ScheduledStream;
import operators.SourceStream;
import operators.StreamOperator;
import operators.WrappedStream;

import queries.QueryCallable;

import reactive.MultiStream;
import reactive.StreamDefaults;
import reactive.TaskScheduler;

import app.multi.CalcRepositoryService;

import roomflow.MaybeMapper;
import roomflow.QueryStreams;

import ru.ixviza.drhelp.data.source.db.AppDatabase;

import scalars.ConstantSource;

import schedulers.ExecutorTaskScheduler;

import storage.BoundQuery;
import app.multi.DataHolder;

import threads.SchedulerPool;

import tracking.InvalidationSource;

import validation.ArgChecks;

/**
 * Builds a stream for the repository on demand; type 0 gives a live calculators query, any other
 * type gives a completion that loads the selected main calc.
 */
public final class CalcFlowSupplier implements ValueSupplier {
    public final int type;
    public final CalcInfoRepository owner;

    public CalcFlowSupplier(CalcInfoRepository provider, int type) {
        this.type = type;
        this.owner = provider;
    }

    @Override
    public final Object get() {
        // Checked exceptions from any branch are rethrown unchanged through sneakyThrow, so get()
        // declares none.
        try {
            EmptyTask emptyTask = Callbacks.emptyTask;
            int type = this.type;
            CalcInfoRepository owner = this.owner;
            switch (type) {
                case 0:
                    {
                        MainCalcInfo mainCalc = owner.selectedMainCalc();
                        MultiStream flow;
                        // With no main calc to query, a stream that never emits keeps subscribers
                        // waiting instead of completing them.
                        if (mainCalc == null) {
                            flow = new NeverStream();
                        } else {
                            CalculatorDaoHolder calcDao = ((AppDatabase) owner.service.calcDao).getTagDao();
                            // The query takes one argument, bound next to the main calc id; rows
                            // come back sorted by name.
                            BoundQuery statement = BoundQuery.obtain(1, "SELECT * FROM calculators WHERE calcInfoId = ? ORDER BY name");
                            statement.bindLong(1, mainCalc.id);
                            DataHolder db = (DataHolder) calcDao.database;
                            String[] tables = {"calculators"};
                            QueryCallable callProvider = new QueryCallable(calcDao, 7, statement);
                            Object nothing = QueryStreams.nothing;
                            Executor executor = db.internalQueryExecutor;
                            // The query executor must be set before this stream is built;
                            // otherwise this throws, and the throw null after it is never reached.
                            if (executor == null) {
                                NullChecks.throwUninitialized("internalQueryExecutor");
                                throw null;
                            }
                            TaskScheduler ioScheduler = SchedulerPool.io;
                            ExecutorTaskScheduler executorScheduler = new ExecutorTaskScheduler(executor);
                            CallableMaybe queryMaybe = new CallableMaybe(callProvider);
                            // Watching the calculators table re-runs the query each time that
                            // table is invalidated, so the stream stays live.
                            InvalidationSource invalidationSource = new InvalidationSource(tables, 1, db);
                            SourceStream coldFlow = new SourceStream(0, invalidationSource);
                            // Table change signals are moved onto the database query executor so
                            // the query never runs on the caller's thread.
                            StreamOperator scheduledFlow = new StreamOperator(coldFlow, executorScheduler, 0);
                            StreamOperator rescheduledFlow = new StreamOperator(scheduledFlow, executorScheduler, 1);
                            int bufferSize = StreamDefaults.bufferSize;
                            ArgChecks.requirePositive(bufferSize, "bufferSize");
                            ScheduledStream observedFlow = new ScheduledStream(rescheduledFlow, executorScheduler, bufferSize);
                            MaybeMapper queryMapper = new MaybeMapper(queryMaybe);
                            MappedStream queriedFlow = new MappedStream(observedFlow, queryMapper, 0);
                            SharedFunctions streamStep = SharedFunctions.streamStep;
                            StreamOperator steppedFlow = new StreamOperator(queriedFlow, streamStep, 2);
                            WrappedStream wrappedFlow = new WrappedStream(steppedFlow);
                            DispatchHandler handler = new DispatchHandler(3, mainCalc);
                            EmptyConsumer emptyConsumer = Callbacks.emptyConsumer;
                            PeekStream peekedFlow = new PeekStream(wrappedFlow, handler, emptyConsumer, emptyTask);
                            // Unbounded concurrency together with the default buffer size are
                            // checked before being passed to the flattening step.
                            ArgChecks.requirePositive(Integer.MAX_VALUE, "maxConcurrency");
                            ArgChecks.requirePositive(bufferSize, "bufferSize");
                            // A constant source is flattened at once: null becomes an empty
                            // stream, any other value a single-value stream.
                            if ((Object) peekedFlow instanceof ConstantSource) {
                                Object value = ((ConstantSource) (Object) peekedFlow).get();
                                flow = value == null ? EmptyStream.INSTANCE : new ScalarStream(value);
                            } else {
                                flow = new FlatMappedStream(peekedFlow, bufferSize);
                            }
                        }
                        return flow;
                    }
                default:
                    {
                        // This branch refuses to run without a main calc, since the load task
                        // needs its id.
                        MainCalcInfo mainCalcInfo = owner.selectedMainCalc();
                        if (mainCalcInfo == null) {
                            throw new IllegalAccessException("MainCalcInfo must not be null");
                        }
                        CalcRepositoryService calcService = owner.service;
                        CalculatorLoadTask loadTask = new CalculatorLoadTask(2, calcService, mainCalcInfo.id);
                        TaskCompletion completion = new TaskCompletion(1, loadTask);
                        // Once the load completes, the selected flag on the current main calc is
                        // cleared.
                        DeferredActionRunnable resetSelection = new DeferredActionRunnable(0, owner);
                        return new HookedCompletion(completion, resetSelection, emptyTask);
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
