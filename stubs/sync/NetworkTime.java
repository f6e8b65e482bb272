// Stand-in for the network-synchronised clock (a TrueTime-style NTP client) that the UserX SDK
// reads for Times.syncTime; no registry serves it. Nothing here synchronises it, so the time is
// never available and the SDK sends no sync time (its documented fallback).
package sync;

import java.util.Date;

public final class NetworkTime {
    private static volatile Long offsetMillis;

    private NetworkTime() {
    }

    public static boolean isAvailable() {
        return offsetMillis != null;
    }

    /** The device clock corrected by the measured offset. */
    public static Date getSyncedDate() {
        Long offset = offsetMillis;
        if (offset == null) {
            throw new IllegalStateException("Network time is not synced");
        }
        return new Date(System.currentTimeMillis() + offset);
    }
}
