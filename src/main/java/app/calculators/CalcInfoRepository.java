/*
 * Holds the cached list of main calc infos and a queue of pending actions, and builds the streams
 * that read, update and roll them back. calcsFlow defers CalcFlowSupplier, so the calculator query
 * is built per subscriber. updateCheckFlow chains SyncStepFunction steps: it checks for updates,
 * downloads and imports when one is available, reloads and compares the selection, then prunes
 * entries from index 2 on. selectedMainCalc is the shared rule for which calc is current.
 */
package app.calculators;

import basics.SharedFunctions;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.MainCalcInfo;

import app.calculator.repository.LoadCalcInfosCallable;
import app.calculator.repository.ListMapper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

import app.multi.CalcRepositoryService;


public final class CalcInfoRepository {
    public final CalcRepositoryService service;
    /**
     * Replaced as a whole by SyncStepFunction type 0 rather than changed in place; it starts as
     * Kotlin's empty list, so selectedMainCalc returns null before the first load.
     */
    public List calcs;
    /**
     * Holds Function0 actions that SyncStepFunction runs in order and then clears.
     */
    public final ArrayList pendingActions;

    public CalcInfoRepository(CalcRepositoryService calcRepositoryService) {
        this.service = calcRepositoryService;
        this.calcs = EmptyList.INSTANCE;
        this.pendingActions = new ArrayList<>();
    }

    public final Observable calcsFlow() {
        CalcFlowSupplier calcFlowSupplier = new CalcFlowSupplier(this, 0);
        return Observable.defer(calcFlowSupplier);
    }

    // The selected non-deleted main calc info, else the first one
    public final MainCalcInfo selectedMainCalc() {
        Iterable list = (Iterable) this.calcs;
        ArrayList filtered = new ArrayList<>();
        for (Object element : list) {
            if (!((MainCalcInfo) element).deleted) {
                filtered.add(element);
            }
        }
        Iterator iterator = filtered.iterator();
        Object element;
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }
            element = iterator.next();
        } while (!((MainCalcInfo) element).selected);
        MainCalcInfo mainCalcInfo = (MainCalcInfo) element;
        // Example: with [A deleted and selected, B, C selected], A is filtered out and C is
        // returned; with [A deleted and selected, B], no kept entry is selected, so the fallback
        // returns A even though it is deleted. The result is null when calcs is empty.
        return mainCalcInfo == null ? (MainCalcInfo) CollectionsKt.firstOrNull((List) this.calcs) : mainCalcInfo;
    }

    public final Single updateCheckFlow() {
        CalcRepositoryService calcService = this.service;
        LoadCalcInfosCallable calcInfoLoader = new LoadCalcInfosCallable(calcService, 1);
        Single adaptedQuery = Single.fromCallable(calcInfoLoader);
        ListMapper listMapper = new ListMapper(calcService, 1);
        Single mainCalcs = adaptedQuery.map(listMapper);
        SharedFunctions listStep = SharedFunctions.listStep;
        // The type 5 step below casts its input to MainCalcInfo, so listStep has to turn the list
        // into a single main calc.
        Single mappedCalcs = mainCalcs.map(listStep);
        SyncStepFunction checkUpdates = new SyncStepFunction(this, 5);
        Single updateResponse = mappedCalcs.flatMap(checkUpdates);
        SyncStepFunction syncIfNeeded = new SyncStepFunction(this, 6);
        Single synced = updateResponse.flatMap(syncIfNeeded);
        SyncStepFunction selectMainCalc = new SyncStepFunction(this, 7);
        Single selection = synced.flatMap(selectMainCalc);
        SyncStepFunction cleanupOldCalcs = new SyncStepFunction(this, 2);
        // doOnSuccess with type 2 runs the consumer branch of SyncStepFunction on the selector's
        // Pair, pruning entries from index 2 on before the value moves on.
        Single cleaned = selection.doOnSuccess(cleanupOldCalcs);
        SharedFunctions resultStep = SharedFunctions.resultStep;
        return cleaned.map(resultStep);
    }

    // Returns to the previous catalog: the selected one is marked deprecated.
    public final Completable rollback() {
        // The selection is read when the Completable runs, not when rollback is called; with no
        // selection, the id access throws inside the action and the Completable ends in error.
        return Completable.fromAction(() -> service.database.getCalcInfoDao().markDeprecated(selectedMainCalc().id));
    }

    // The catalog the screens work on now (see selectedMainCalc).
    public final MainCalcInfo current() {
        return selectedMainCalc();
    }
}
