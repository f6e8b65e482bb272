/*
 * One stored catalog with its calculators and tag groups; calcs() filters the calculator list down
 * to favourites on each call.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * One stored catalog (a main_calc_info row) with its calculators and their groups.
 */
public final class MainCalcInfo {
    public final long id;
    public final long sourceId;
    public final String sourcePath;
    public final boolean deleted;
    /**
     * The only non-final field, so a catalog can be selected or deselected on an existing
     * instance.
     */
    public boolean selected;
    public final List<CalcInfo> calculators;
    public final List<CalcGroup> groups;

    public MainCalcInfo(long id, long sourceId, String sourcePath, boolean deleted, boolean selected,
            List<CalcInfo> calculators, List<CalcGroup> groups) {
        this.id = id;
        this.sourceId = sourceId;
        this.sourcePath = sourcePath;
        this.deleted = deleted;
        this.selected = selected;
        this.calculators = calculators;
        this.groups = groups;
    }

    // The favourite calculators of this catalog.
    public List<CalcInfo> calcs() {
        // A new list on each call, in catalog order: flags true, false, true give the first and
        // third calculators; empty when none is a favourite.
        List<CalcInfo> favorites = new ArrayList<>();
        for (CalcInfo calc : calculators) {
            if (calc.isFavorite) {
                favorites.add(calc);
            }
        }
        return favorites;
    }
}
