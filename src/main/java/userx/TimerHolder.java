/*
 * Recording state holding a shared instance, its timer and repeating task, plus start and
 * accumulated times.
 */
package userx;

import java.util.Timer;

import pro.userx.RecordingState;

public final class TimerHolder extends RecordingState {

    public static TimerHolder instance;

    public Timer timer;
    public RepeatingTask task;

    public long startedAt = 0;
    public long accumulatedTime = 0;

}
