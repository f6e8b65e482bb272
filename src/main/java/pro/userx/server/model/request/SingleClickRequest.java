/*
 * Describes one tap for upload. Screen orientation, pixel scale and activity id go to
 * BaseEventRequest, and this class adds the touch point, a screenshot id, and the touched view's
 * details taken from a TouchInfo. After construction the request does not read the TouchInfo
 * again, and the setters can change any field.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import pro.userx.Bounds;

import com.google.gson.annotations.SerializedName;
import userx.TouchInfo;

public class SingleClickRequest extends BaseEventRequest {

    @SerializedName("pointX")
    @Keep
    public float pointX;

    @SerializedName("pointY")
    @Keep
    public float pointY;

    @SerializedName("screenShotUniqueId")
    @Keep
    public String screenShotUniqueId;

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
     * touchInfo must be non-null, because each of its fields is read here. A null throws
     * NullPointerException before construction finishes.
     */
    public SingleClickRequest(ScreenOrientation orientation,
                              float pixelScale,
                              String activityId,
                              float pointX,
                              float pointY,
                              String screenShotUniqueId,
                              long tick,
                              TouchInfo touchInfo) {
        // BaseEventRequest handles orientation, pixel scale and activity id, and this class never
        // stores them itself.
        super(orientation, pixelScale, activityId);
        this.pointX = pointX;
        this.pointY = pointY;
        this.screenShotUniqueId = screenShotUniqueId;
        // tick is a field inherited from BaseEventRequest. The super constructor does not receive
        // it, so it is assigned here.
        this.tick = tick;
        // The view class, title, tree path, both flags, bounds and index are copied field by field
        // from touchInfo. For bounds, the request refers to the same Bounds object as touchInfo
        // rather than to a copy.
        this.viewClassName = touchInfo.viewClassName;
        this.viewTitle = touchInfo.viewTitle;
        this.viewTreePath = touchInfo.viewTreePath;
        this.unresponsive = touchInfo.unresponsive;
        this.insideDynamicList = touchInfo.insideDynamicList;
        this.bounds = touchInfo.bounds;
        this.viewIndex = touchInfo.viewIndex;
    }

    /**
     * Returns the stored reference, so changes made through it alter this request.
     */
    @Keep
    public Bounds getBounds() {
        return bounds;
    }

    @Keep
    public float getPointX() {
        return pointX;
    }

    @Keep
    public float getPointY() {
        return pointY;
    }

    @Keep
    public String getScreenShotUniqueId() {
        return screenShotUniqueId;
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
    public void setInsideDynamicList(boolean insideDynamicList) {
        this.insideDynamicList = insideDynamicList;
    }

    @Keep
    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    @Keep
    public void setPointY(float pointY) {
        this.pointY = pointY;
    }

    @Keep
    public void setScreenShotUniqueId(String screenShotUniqueId) {
        this.screenShotUniqueId = screenShotUniqueId;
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
