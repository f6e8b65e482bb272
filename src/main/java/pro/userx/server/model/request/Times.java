/*
 * Captures three readings at construction: wall-clock deviceTime, time since boot as tick, and
 * syncTime from NetworkTime when it is available.
 */
package pro.userx.server.model.request;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import sync.NetworkTime;

public class Times {

    @SerializedName("deviceTime")
    @Keep
    private long deviceTime;

    /**
     * Boxed so it can be null when no synced time was obtained. Gson omits null fields by default.
     */
    @SerializedName("syncTime")
    @Keep
    private Long syncTime;

    @SerializedName("tick")
    @Keep
    private long tick;

    public Times() {
        this.deviceTime = System.currentTimeMillis();

        Long syncTime = null;
        // Any exception from NetworkTime is swallowed and syncTime stays null, so building a Times
        // never fails because of it.
        try {
            if (NetworkTime.isAvailable()) {
                syncTime = NetworkTime.getSyncedDate().getTime();
            }
        } catch (Exception e) {
            //ignore
        }

        this.syncTime = syncTime;

        this.tick = SystemClock.elapsedRealtime();
    }

    @Keep
    public long getDeviceTime() {
        return deviceTime;
    }

    @Keep
    public Long getSyncTime() {
        return syncTime;
    }

    @Keep
    public long getTick() {
        return tick;
    }

    @Keep
    public void setDeviceTime(long deviceTime) {
        this.deviceTime = deviceTime;
    }

    @Keep
    public void setSyncTime(Long syncTime) {
        this.syncTime = syncTime;
    }

    @Keep
    public void setTick(long tick) {
        this.tick = tick;
    }
}
