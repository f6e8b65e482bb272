/*
 * A catalog tag with its calculators, compared by id alone.
 */
package model;

import java.io.Serializable;
import java.util.List;

/**
 * A tag of the catalog with the calculators that carry it.
 */
public final class CalcGroup implements Serializable {
    public final long id;
    public final String title;
    public final List<CalcInfo> calcs;

    public CalcGroup(long id, String title, List<CalcInfo> calcs) {
        this.id = id;
        this.title = title;
        this.calcs = calcs;
    }

    public String getName() {
        return title;
    }

    public List<CalcInfo> getItems() {
        return calcs;
    }

    /**
     * Title and calculators are ignored, so a reloaded group with changed contents still equals
     * the old one; hashCode hashes the same id to stay consistent.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof CalcGroup && ((CalcGroup) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
