/*
 * Decides whether the main calc selection changed after a reload, and pairs the freshly loaded
 * list with that flag. A true flag passes straight through. A false one becomes true only when the
 * selected non-deleted entry of the new list differs by id from the repository's current
 * selection.
 */
package app.calculators;

import kotlin.collections.CollectionsKt;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.MainCalcInfo;

import kotlin.Pair;

public final class MainCalcSelector implements Function {
    public final boolean updated;
    public final CalcInfoRepository owner;

    public MainCalcSelector(boolean updated, CalcInfoRepository calcInfoRepository) {
        this.updated = updated;
        this.owner = calcInfoRepository;
    }

    @Override
    public final Object apply(Object obj) {
        List mainCalcs = (List) obj;
        boolean updated = this.updated;
        // Only a false flag is checked; true is kept as is.
        if (!updated) {
            CalcInfoRepository repository = this.owner;
            MainCalcInfo currentCalcInfo = repository.selectedMainCalc();
            if (currentCalcInfo == null) {
                // With no current selection there is nothing to compare, so the flag stays false.
                return new Pair(updated, mainCalcs);
            }
            ArrayList preferredCalcs = new ArrayList<>();
            for (Object element : (Iterable) mainCalcs) {
                if (!((MainCalcInfo) element).deleted) {
                    preferredCalcs.add(element);
                }
            }
            Iterator iterator = preferredCalcs.iterator();
            Object element;
            do {
                if (!iterator.hasNext()) {
                    element = null;
                    break;
                }
                element = iterator.next();
            } while (!((MainCalcInfo) element).selected);
            MainCalcInfo preferredCalc = (MainCalcInfo) element;
            if (preferredCalc == null) {
                // The fallback comes from the repository's cached list, not from the newly loaded
                // one.
                preferredCalc = (MainCalcInfo) CollectionsKt.firstOrNull((List) repository.calcs);
                if (preferredCalc == null) {
                    return new Pair(updated, mainCalcs);
                }
            }

            // The selection changed since the last load
            if (preferredCalc.id != currentCalcInfo.id) {
                // Example: current id 5 and a new list selecting id 7 give Pair(true, list); equal
                // ids fall through to Pair(false, list).
                return new Pair(Boolean.TRUE, mainCalcs);
            }
        }
        return new Pair(updated, mainCalcs);
    }
}
