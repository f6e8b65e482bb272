/*
 * Filters the calculators of a main calc by a search query and returns the result as a ready
 * Single. Each calculator title is tested against the query with CollectionFactory.equalsIgnoreYo.
 * Kind 0 regroups the matches under the groups that list them, and any other kind returns the flat
 * list of matches.
 */
package app.calculators;

import io.reactivex.rxjava3.functions.Supplier;

import java.util.ArrayList;
import java.util.List;

import model.CalcGroup;
import model.CalcInfo;
import model.MainCalcInfo;

import app.calculator.repository.CollectionFactory;

import io.reactivex.rxjava3.core.Single;

public final class CalcQueryFilter implements Supplier {
    public final int kind;
    public final MainCalcInfo mainCalc;
    public final CollectionFactory owner;
    /**
     * Passed to equalsIgnoreYo as given, with no trimming or case handling here.
     */
    public final String query;

    public CalcQueryFilter(MainCalcInfo mainCalcInfo, CollectionFactory owner, String query, int kind) {
        this.kind = kind;
        this.mainCalc = mainCalcInfo;
        this.owner = owner;
        this.query = query;
    }

    /**
     * The result is built eagerly inside get and wrapped with Single.just, so every subscriber
     * receives the same list object.
     */
    @Override
    public final Object get() throws IllegalAccessException {
        int kind = this.kind;
        MainCalcInfo mainCalcInfo = this.mainCalc;
        String query = this.query;
        switch (kind) {
            case 0:
                {
                    if (mainCalcInfo == null) {
                        // Both kinds reject a missing main calc with this checked exception before
                        // touching its lists.
                        throw new IllegalAccessException("MainCalcInfo == null");
                    }
                    ArrayList filteredGroups = new ArrayList<>();
                    ArrayList matchingCalcs = new ArrayList<>();
                    for (Object calc : (Iterable) mainCalcInfo.calculators) {
                        if (CollectionFactory.equalsIgnoreYo(((CalcInfo) calc).title, query)) {
                            matchingCalcs.add(calc);
                        }
                    }
                    // Keep only the groups that contain matching calcs
                    for (CalcGroup group : (List<CalcGroup>) mainCalcInfo.groups) {
                        ArrayList groupMatches = new ArrayList<>();
                        for (CalcInfo calc : (List<CalcInfo>) group.calcs) {
                            // contains relies on CalcInfo.equals, so a group's entry counts when
                            // it equals a calculator matched above; matches that no group lists
                            // are dropped from kind 0's result.
                            if (matchingCalcs.contains(calc)) {
                                groupMatches.add(calc);
                            }
                        }
                        if (!groupMatches.isEmpty()) {
                            // Example: groups G1 [a, b] and G2 [c] with only b matching give [G1
                            // with b], keeping G1's id and title; groups without matches are left
                            // out, so nothing matching gives an empty list.
                            filteredGroups.add(new CalcGroup(group.id, group.title, groupMatches));
                        }
                    }
                    return Single.just(filteredGroups);
                }
            default:
                {
                    if (mainCalcInfo == null) {
                        throw new IllegalAccessException("MainCalcInfo == null");
                    }
                    ArrayList matchingCalcs = new ArrayList<>();
                    for (Object calc : (Iterable) mainCalcInfo.calculators) {
                        if (CollectionFactory.equalsIgnoreYo(((CalcInfo) calc).title, query)) {
                            matchingCalcs.add(calc);
                        }
                    }
                    return Single.just(matchingCalcs);
                }
        }
    }
}
