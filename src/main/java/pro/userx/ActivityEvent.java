package pro.userx;

import android.os.SystemClock;

import pro.userx.server.model.request.ActivityRequest;

import userx.PointerTrack;
import userx.TouchInfo;

/** A recorded activity event with its request and event type. */
public class ActivityEvent {
    private ActivityRequest request;
    private EventType type;
    private PointerTrack track;
    private TouchInfo touchInfo;

    /**
     * The timestamp is not stored. The track stays null, and a fresh TouchInfo is used.
     */
    public ActivityEvent(ActivityRequest request, EventType type, long timestamp){
        touchInfo = TouchInfo.empty();
        this.request = request;
        this.type = type;
    }

    public ActivityEvent(
            ActivityRequest request,
            EventType type,
            PointerTrack track,
            TouchInfo touchInfo
            ){
        this.request = request;
        this.type = type;
        this.track = track;
        this.touchInfo = touchInfo;
        SystemClock.elapsedRealtime();
    }

    public ActivityRequest getRequest(){ return request; }

    public EventType getType(){ return type; }

    public PointerTrack getTrack() { return track; }

    public TouchInfo getTouchInfo() { return touchInfo; }
    
}
