/*
 * Holds one activity record for upload: a random unique id, event counters, and a pair of start
 * and end time stamps, each written under its annotated Gson name. generate() builds a fresh
 * record, refreshEndTimes() moves its end stamp forward, and the setters replace any part.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import java.util.UUID;

import com.google.gson.annotations.SerializedName;

public class ActivityRequest {

    @SerializedName("manualScreenRecording")
    @Keep
    private boolean manualScreenRecording;

    @SerializedName("uniqueId")
    @Keep
    private String uniqueId;

    @SerializedName("stats")
    @Keep
    private ActivityStats stats;

    @SerializedName("startTimes")
    @Keep
    private Times startTimes;

    @SerializedName("endTimes")
    @Keep
    private Times endTimes;

    public ActivityRequest(String uniqueId, ActivityStats stats, Times startTimes, Times endTimes) {
        this.uniqueId = uniqueId;
        this.stats = stats;
        this.startTimes = startTimes;
        this.endTimes = endTimes;
    }

    /**
     * The start and end Times are taken back to back, so they differ only by the time between the
     * two constructor calls. The stats all start at zero.
     */
    public static ActivityRequest generate() {
        return new ActivityRequest(
                UUID.randomUUID().toString(),
                new ActivityStats(),
                new Times(),
                new Times()
        );
    }

    /**
     * Gives Gson a no-argument constructor to fill in when a record is read back.
     */
    private ActivityRequest() {}

    @Keep
    public Times getEndTimes() {
        return endTimes;
    }

    @Keep
    public Times getStartTimes() {
        return startTimes;
    }

    @Keep
    public ActivityStats getStats() {
        return stats;
    }

    @Keep
    public String getUniqueId() {
        return uniqueId;
    }

    @Keep
    public boolean isManualScreenRecording() {
        return manualScreenRecording;
    }

    @Keep
    public void refreshEndTimes() {
        endTimes = new Times();
    }

    @Keep
    public void setEndTimes(Times endTimes) {
        this.endTimes = endTimes;
    }

    @Keep
    public void setManualScreenRecording(boolean manualScreenRecording) {
        this.manualScreenRecording = manualScreenRecording;
    }

    @Keep
    public void setStartTimes(Times startTimes) {
        this.startTimes = startTimes;
    }

    @Keep
    public void setStats(ActivityStats stats) {
        this.stats = stats;
    }

    @Keep
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
