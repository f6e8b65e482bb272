package model;

import java.io.Serializable;
import java.util.List;

/**
 * A calculator of the selected catalog as the screens show it. Two instances are the same
 * calculator when their ids match, whatever their flags.
 */
public final class CalcInfo implements Serializable {
    public final long id;
    public final String title;
    public final String url;
    /**
     * isFavorite and timestamp can change while the object sits in a set, because equals and
     * hashCode read only the id.
     */
    public boolean isFavorite;
    public final boolean isHidden;
    public long timestamp;
    public final List<Long> tags;
    // True while a favourite request for this calculator, sent from a list row, is running.
    public transient boolean isUpdating;

    public CalcInfo(long id, String title, String url, boolean isFavorite, boolean isHidden, long timestamp, List<Long> tags) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.isFavorite = isFavorite;
        this.isHidden = isHidden;
        this.timestamp = timestamp;
        this.tags = tags;
    }

    public boolean isPinned() {
        return isFavorite;
    }

    // The page of the calculator on the site, relative to the calculators root.
    public String getPath() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        // The flags and the timestamp take no part in equality.
        return other instanceof CalcInfo && ((CalcInfo) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "CalcInfo(id=" + id + ", title=" + title + ")";
    }
}
