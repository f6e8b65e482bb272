/*
 * Describes one swipe for upload. BaseEventRequest takes orientation, pixel scale and activity id,
 * and this class adds start and end points, start and stop ticks, and the touched view's details
 * copied from a TouchInfo. Unlike SingleClickRequest, it keeps two ticks, and its constructor
 * assigns neither the inherited tick nor a screenshot id. The view fields match
 * SingleClickRequest's one for one, so both kinds of event describe the touched view the same way.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import pro.userx.Bounds;

import com.google.gson.annotations.SerializedName;
import userx.TouchInfo;

public class SwipeRequest extends BaseEventRequest {

    /**
     * The start and end coordinates are stored as passed, in whatever unit the caller used.
     * Nothing here scales them by pixelScale.
     */
    @SerializedName("startPointX")
    @Keep
    public float startPointX;

    @SerializedName("startPointY")
    @Keep
    public float startPointY;

    @SerializedName("endPointX")
    @Keep
    public float endPointX;

    @SerializedName("endPointY")
    @Keep
    public float endPointY;

    /**
     * tickStart and tickStop are stored without an order check, so tickStop minus tickStart gives
     * a duration only if the caller passes them in sequence. For tickStart 1000 and tickStop 1250,
     * that is 250.
     */
    @SerializedName("tickStart")
    @Keep
    private long tickStart;

    @SerializedName("tickStop")
    @Keep
    private long tickStop;

    @SerializedName("viewClassName")
    @Keep
    public String viewClassName;

    @SerializedName("viewTitle")
    @Keep
    public String viewTitle;

    @SerializedName("viewTreePath")
    @Keep
    private String viewTreePath;

    @SerializedName("unresponsive")
    @Keep
    private boolean unresponsive;

    @SerializedName("insideDynamicList")
    @Keep
    private boolean insideDynamicList;

    @SerializedName("bounds")
    @Keep
    private Bounds bounds;

    @SerializedName("viewIndex")
    @Keep
    private int viewIndex;

    /**
     * touchInfo must be non-null, because each of its fields is read. A null throws
     * NullPointerException.
     */
    public SwipeRequest(ScreenOrientation orientation,
                        float pixelScale,
                        String activityId,
                        float startPointX,
                        float startPointY,
                        float endPointX,
                        float endPointY,
                        long tickStart,
                        long tickStop,
                        TouchInfo touchInfo) {
        super(orientation, pixelScale, activityId);
        this.startPointX = startPointX;
        this.startPointY = startPointY;
        this.endPointX = endPointX;
        this.endPointY = endPointY;
        this.tickStart = tickStart;
        this.tickStop = tickStop;
        // Copies the view class, title, tree path, flags, index and Bounds reference from
        // touchInfo. The request keeps the same Bounds object rather than a copy.
        this.viewClassName = touchInfo.viewClassName;
        this.viewTitle = touchInfo.viewTitle;
        this.viewTreePath = touchInfo.viewTreePath;
        this.unresponsive = touchInfo.unresponsive;
        this.insideDynamicList = touchInfo.insideDynamicList;
        this.bounds = touchInfo.bounds;
        this.viewIndex = touchInfo.viewIndex;
    }

    /**
     * Returns the stored Bounds reference, so changes made through it alter this request.
     */
    @Keep
    public Bounds getBounds() {
        return bounds;
    }

    @Keep
    public float getEndPointX() {
        return endPointX;
    }

    @Keep
    public float getEndPointY() {
        return endPointY;
    }

    @Keep
    public float getStartPointX() {
        return startPointX;
    }

    @Keep
    public float getStartPointY() {
        return startPointY;
    }

    @Keep
    public long getTickStart() {
        return tickStart;
    }

    @Keep
    public long getTickStop() {
        return tickStop;
    }

    @Keep
    public String getViewClassName() {
        return viewClassName;
    }

    @Keep
    public int getViewIndex() {
        return viewIndex;
    }

    @Keep
    public String getViewTitle() {
        return viewTitle;
    }

    @Keep
    public String getViewTreePath() {
        return viewTreePath;
    }

    @Keep
    public boolean isInsideDynamicList() {
        return insideDynamicList;
    }

    @Keep
    public boolean isUnresponsive() {
        return unresponsive;
    }

    @Keep
    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    @Keep
    public void setEndPointX(float endPointX) {
        this.endPointX = endPointX;
    }

    @Keep
    public void setEndPointY(float endPointY) {
        this.endPointY = endPointY;
    }

    @Keep
    public void setInsideDynamicList(boolean insideDynamicList) {
        this.insideDynamicList = insideDynamicList;
    }

    @Keep
    public void setStartPointX(float startPointX) {
        this.startPointX = startPointX;
    }

    @Keep
    public void setStartPointY(float startPointY) {
        this.startPointY = startPointY;
    }

    /**
     * Each tick setter changes one end only. Keep tickStart no later than tickStop wherever their
     * difference is used as a duration.
     */
    @Keep
    public void setTickStart(long tickStart) {
        this.tickStart = tickStart;
    }

    @Keep
    public void setTickStop(long tickStop) {
        this.tickStop = tickStop;
    }

    @Keep
    public void setUnresponsive(boolean unresponsive) {
        this.unresponsive = unresponsive;
    }

    @Keep
    public void setViewClassName(String viewClassName) {
        this.viewClassName = viewClassName;
    }

    @Keep
    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    @Keep
    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
    }

    @Keep
    public void setViewTreePath(String viewTreePath) {
        this.viewTreePath = viewTreePath;
    }
}
