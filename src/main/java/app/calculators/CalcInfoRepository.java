package app.calculators;

import basics.SharedFunctions;

import collections.EmptyItems;
import collections.ListOps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.MainCalcInfo;

import operations.CalcInfoLoader;
import app.calculator.repository.ListMapper;

import operators.ChainedSingle;
import operators.SourceStream;

import app.multi.CalcRepositoryService;

import single.CallableSource;
import single.SourceOperator;

/**
 * Holds the cached main calc infos, starting empty, and a queue of actions that SyncStepFunction
 * runs later.
 */
public final class CalcInfoRepository {
    public final CalcRepositoryService service;
    public List calcs;
    public final ArrayList pendingActions;

    public CalcInfoRepository(CalcRepositoryService calcRepositoryService) {
        this.service = calcRepositoryService;
        this.calcs = EmptyItems.INSTANCE;
        this.pendingActions = new ArrayList<>();
    }

    public final SourceStream calcsFlow() {
        CalcFlowSupplier calcFlowSupplier = new CalcFlowSupplier(this, 0);
        return new SourceStream(1, calcFlowSupplier);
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
        return mainCalcInfo == null ? (MainCalcInfo) ListOps.firstOrNull(this.calcs) : mainCalcInfo;
    }

    /**
     * Load main calcs, check for updates, sync if one exists, choose a selection, then remove
     * stale entries. The order matters because each step consumes the previous one's output.
     */
    public final SourceOperator updateCheckFlow() {
        CalcRepositoryService calcService = this.service;
        CalcInfoLoader calcInfoLoader = new CalcInfoLoader(calcService, 1);
        CallableSource adaptedQuery = new CallableSource(1, calcInfoLoader);
        ListMapper listMapper = new ListMapper(calcService, 1);
        SourceOperator mainCalcs = new SourceOperator(adaptedQuery, listMapper, 1);
        SharedFunctions listStep = SharedFunctions.listStep;
        SourceOperator mappedCalcs = new SourceOperator(mainCalcs, listStep, 1);
        SyncStepFunction checkUpdates = new SyncStepFunction(this, 5);
        SourceOperator updateResponse = new SourceOperator(mappedCalcs, checkUpdates, 0);
        SyncStepFunction syncIfNeeded = new SyncStepFunction(this, 6);
        SourceOperator synced = new SourceOperator(updateResponse, syncIfNeeded, 0);
        SyncStepFunction selectMainCalc = new SyncStepFunction(this, 7);
        SourceOperator selection = new SourceOperator(synced, selectMainCalc, 0);
        // Type 2 is passed here as a consumer of the pair, so it takes the cleanup path in accept.
        SyncStepFunction cleanupOldCalcs = new SyncStepFunction(this, 2);
        ChainedSingle cleaned = new ChainedSingle(selection, 2, cleanupOldCalcs);
        SharedFunctions resultStep = SharedFunctions.resultStep;
        return new SourceOperator(cleaned, resultStep, 1);
    }
}
