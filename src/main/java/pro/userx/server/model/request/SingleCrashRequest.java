/*
 * Holds one crash report: the crash log text, an external id and an activity id, plus two clocks
 * read at construction (wall time as timestamp and SystemClock.elapsedRealtime as tick). Equality
 * and hashing rely only on the log text. Identical logs therefore collapse to one entry in a set
 * or as a map key.
 */
package pro.userx.server.model.request;

import android.os.SystemClock;

import androidx.annotation.Keep;


import com.google.gson.annotations.SerializedName;

public class SingleCrashRequest {

    @SerializedName("crashLog")
    @Keep
    private String crashLog;

    @SerializedName("externalId")
    @Keep
    private String externalId;

    @SerializedName("timestamp")
    @Keep
    private long timestamp;

    @SerializedName("activityId")
    @Keep
    private String activityId;

    @SerializedName("tick")
    @Keep
    private long tick;

    public SingleCrashRequest(String crashLog, String externalId, String activityId) {
        this.crashLog = crashLog;
        this.externalId = externalId;
        // Wall-clock milliseconds, which can jump if the device time is changed. The tick below
        // counts milliseconds since boot and only moves forward.
        this.timestamp = System.currentTimeMillis();
        this.activityId = activityId;
        this.tick = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SingleCrashRequest that = (SingleCrashRequest) o;

        // crashLog must be non-null here and in hashCode, or a NullPointerException is thrown.
        return crashLog.equals(that.crashLog);

    }

    public String getActivityId() {
        return activityId;
    }

    @Keep
    public String getCrashLog() {
        return crashLog;
    }

    @Keep
    public String getExternalId() {
        return externalId;
    }

    public long getTick() {
        return tick;
    }

    @Keep
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        return crashLog.hashCode();
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Keep
    public void setCrashLog(String crashLog) {
        this.crashLog = crashLog;
    }

    @Keep
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * Replaces the boot-relative stamp taken in the constructor and leaves timestamp unchanged.
     */
    public void setTick(long tick) {
        this.tick = tick;
    }

    @Keep
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
