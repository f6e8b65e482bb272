/*
 * Records one screen shown during an activity: the owning activity id, the screen's class name and
 * title, a tick, its DeviceScreenType, and whether it was set manually or should replace the
 * previous entry. Equality and hashing use only className and tick. Sets and map lookups therefore
 * treat two entries for the same class at the same tick as one, whatever their other fields hold.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class ScreenNameRequest {

    @SerializedName("activityId")
    @Keep
    private String activityId;

    @SerializedName("className")
    @Keep
    private String className;

    @SerializedName("title")
    @Keep
    private String title;

    /**
     * Ticks are compared exactly in equals, so entries for the same class even one tick apart stay
     * distinct.
     */
    @SerializedName("tick")
    @Keep
    private long tick;

    @SerializedName("type")
    @Keep
    private DeviceScreenType type;

    @SerializedName("manual")
    @Keep
    private boolean manual;

    @SerializedName("replaceWithPrevious")
    @Keep
    private boolean replaceWithPrevious;

    public ScreenNameRequest(String activityId,
                             String className,
                             String title,
                             long tick,
                             DeviceScreenType type,
                             boolean manual,
                             boolean replaceWithPrevious) {
        this.activityId = activityId;
        this.className = className;
        this.title = title;
        this.tick = tick;
        this.type = type;
        this.manual = manual;
        this.replaceWithPrevious = replaceWithPrevious;
    }

    @Keep
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a subclass instance never equals a ScreenNameRequest.
        if (o == null || getClass() != o.getClass()) return false;

        ScreenNameRequest that = (ScreenNameRequest) o;

        if (tick != that.tick) return false;
        // A null className matches only another null className.
        return className != null ? className.equals(that.className) : that.className == null;

    }

    @Keep
    public String getActivityId() {
        return activityId;
    }

    @Keep
    public String getClassName() {
        return className;
    }

    @Keep
    public long getTick() {
        return tick;
    }

    @Keep
    public String getTitle() {
        return title;
    }

    @Keep
    public DeviceScreenType getType() {
        return type;
    }

    @Keep
    @Override
    public int hashCode() {
        // Follows the same fields as equals: a null className contributes 0, and the tick's two
        // 32-bit halves are XORed together. For a null className and tick 5, the result is 31*0 +
        // 5 = 5.
        int result = className != null ? className.hashCode() : 0;
        result = 31 * result + (int) (tick ^ (tick >>> 32));
        return result;
    }

    @Keep
    public boolean isManual() {
        return manual;
    }

    @Keep
    public boolean isReplaceWithPrevious() {
        return replaceWithPrevious;
    }

    @Keep
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Keep
    public void setClassName(String className) {
        this.className = className;
    }

    @Keep
    public void setManual(boolean manual) {
        this.manual = manual;
    }

    @Keep
    public void setReplaceWithPrevious(boolean replaceWithPrevious) {
        this.replaceWithPrevious = replaceWithPrevious;
    }

    @Keep
    public void setTick(long tick) {
        this.tick = tick;
    }

    @Keep
    public void setTitle(String title) {
        this.title = title;
    }

    @Keep
    public void setType(DeviceScreenType type) {
        this.type = type;
    }
}
