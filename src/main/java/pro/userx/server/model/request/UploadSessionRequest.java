/*
 * Gathers one session's upload batch on top of BaseApiRequest's context-based data. The batch
 * holds images, clicks, activities, swipes, client params, screen names and crashes, plus device
 * identifiers and a library version string. Each list starts as an empty LinkedList and the
 * getters return the live lists, so callers fill the batch by adding to them. The setters replace
 * a whole list, and Gson writes each field under its annotated name.
 */
package pro.userx.server.model.request;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class UploadSessionRequest extends BaseApiRequest {

    @SerializedName("images")
    @Keep
    public List<SingleImageRequest> images;

    @SerializedName("clicks")
    @Keep
    public List<SingleClickRequest> clicks;

    @SerializedName("activities")
    @Keep
    public List<ActivityRequest> activities;

    @SerializedName("swipes")
    @Keep
    public List<SwipeRequest> swipes;

    @SerializedName("clientParams")
    @Keep
    public List<ClientParamsRequest> clientParams;

    @SerializedName("screenNames")
    @Keep
    public List<ScreenNameRequest> screenNames;

    /**
     * Crashes can also travel inside a session batch here, not only in UploadCrashRequest's own
     * list.
     */
    @SerializedName("crashes")
    @Keep
    public List<SingleCrashRequest> crashes;

    @SerializedName("googleAid")
    @Keep
    public String googleAid;

    @SerializedName("libVersion")
    @Keep
    public String libVersion;

    @SerializedName("externalDeviceId")
    @Keep
    public String externalDeviceId;

    @SerializedName("thirdPartyIds")
    @Keep
    public Map<ThirdPartyId, String> thirdPartyIds;

    /**
     * googleAid, libVersion, externalDeviceId and thirdPartyIds are stored as passed with no null
     * check, so any of them may be null in the batch.
     */
    public UploadSessionRequest(Context context,
                                String googleAid,
                                String libVersion,
                                String externalDeviceId,
                                Map<ThirdPartyId, String> thirdPartyIds) {
        super(context);

        // Every list is created in this constructor, so none is null afterwards unless a setter is
        // later passed null.
        this.images = new LinkedList<>();

        this.googleAid = googleAid;
        this.libVersion = libVersion;
        this.externalDeviceId = externalDeviceId;
        // The map is kept by reference, so later changes the caller makes to it appear in this
        // request.
        this.thirdPartyIds = thirdPartyIds;

        this.clicks = new LinkedList<>();
        this.activities = new LinkedList<>();
        this.swipes = new LinkedList<>();
        this.clientParams = new LinkedList<>();
        this.screenNames = new LinkedList<>();
        this.crashes = new LinkedList<>();
    }

    @Keep
    public List<ActivityRequest> getActivities() {
        return activities;
    }

    @Keep
    public List<SingleClickRequest> getClicks() {
        return clicks;
    }

    @Keep
    public List<ClientParamsRequest> getClientParams() {
        return clientParams;
    }

    @Keep
    public List<SingleCrashRequest> getCrashes() {
        return crashes;
    }

    @Keep
    public String getExternalDeviceId() {
        return externalDeviceId;
    }

    @Keep
    public String getGoogleAid() {
        return googleAid;
    }

    @Keep
    public List<SingleImageRequest> getImages() {
        // Returns the live list, not a copy, so adding to it adds to the upload.
        return images;
    }

    @Keep
    public String getLibVersion() {
        return libVersion;
    }

    @Keep
    public List<ScreenNameRequest> getScreenNames() {
        return screenNames;
    }

    @Keep
    public List<SwipeRequest> getSwipes() {
        return swipes;
    }

    @Keep
    public Map<ThirdPartyId, String> getThirdPartyIds() {
        return thirdPartyIds;
    }

    @Keep
    public void setActivities(List<ActivityRequest> activities) {
        this.activities = activities;
    }

    @Keep
    public void setClicks(List<SingleClickRequest> clicks) {
        this.clicks = clicks;
    }

    @Keep
    public void setClientParams(List<ClientParamsRequest> clientParams) {
        this.clientParams = clientParams;
    }

    @Keep
    public void setCrashes(List<SingleCrashRequest> crashes) {
        this.crashes = crashes;
    }

    @Keep
    public void setExternalDeviceId(String externalDeviceId) {
        this.externalDeviceId = externalDeviceId;
    }

    @Keep
    public void setGoogleAid(String googleAid) {
        this.googleAid = googleAid;
    }

    /**
     * Keeps the given list as it is, so the caller and the request share it.
     */
    @Keep
    public void setImages(List<SingleImageRequest> images) {
        this.images = images;
    }

    @Keep
    public void setLibVersion(String libVersion) {
        this.libVersion = libVersion;
    }

    @Keep
    public void setScreenNames(List<ScreenNameRequest> screenNames) {
        this.screenNames = screenNames;
    }

    @Keep
    public void setSwipes(List<SwipeRequest> swipes) {
        this.swipes = swipes;
    }

    @Keep
    public void setThirdPartyIds(Map<ThirdPartyId, String> thirdPartyIds) {
        this.thirdPartyIds = thirdPartyIds;
    }
}
