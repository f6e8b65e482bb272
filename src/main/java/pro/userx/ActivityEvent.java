package pro.userx;

import android.os.SystemClock;

import pro.userx.server.model.request.ActivityRequest;

import userx.PointerTrack;
import userx.TouchInfo;

/** A recorded activity event with its request and event type. */
public class ActivityEvent {
    private ActivityRequest request;
    private EventType type;
    private PointerTrack state;
    private TouchInfo session;

    /**
     * The timestamp is not stored. State stays null, and a fresh TouchInfo is used as the session.
     */
    public ActivityEvent(ActivityRequest request, EventType type, long timestamp){
        session = TouchInfo.empty();
        this.request = request;
        this.type = type;
    }

    public ActivityEvent(
            ActivityRequest request,
            EventType type,
            PointerTrack state,
            TouchInfo session
            ){
        // This TouchInfo is created but never stored. The given session is kept instead.
        TouchInfo window = TouchInfo.empty();
        this.request = request;
        this.type = type;
        this.state = state;
        this.session = session;
        SystemClock.elapsedRealtime();
    }

    public ActivityRequest getRequest(){ return request; }

    public EventType getType(){ return type; }

    public PointerTrack getState() { return state; }

    public TouchInfo getSession() { return session; }
    
}
