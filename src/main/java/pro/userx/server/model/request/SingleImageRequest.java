/*
 * Carries one screenshot for upload. BaseEventRequest holds orientation, pixel scale and activity
 * id, and this class adds a unique id, a tick, a size and the base64 image text. The constructor
 * leaves base64 null, so image data must be attached with setBase64. Identity depends on uniqueId
 * alone.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class SingleImageRequest extends BaseEventRequest {

    @SerializedName("base64")
    @Keep
    public String base64;

    @SerializedName("uniqueId")
    @Keep
    public String uniqueId;

    @SerializedName("size")
    @Keep
    public long size;

    public SingleImageRequest(ScreenOrientation orientation,
                              float pixelScale,
                              String activityId,
                              String uniqueId,
                              long tick,
                              long size) {
        super(orientation, pixelScale, activityId);
        this.uniqueId = uniqueId;
        this.tick = tick;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SingleImageRequest that = (SingleImageRequest) o;

        // uniqueId must be non-null for equals and hashCode to work.
        return uniqueId.equals(that.uniqueId);

    }

    /**
     * Counts the characters of the base64 text, not the bytes of the image, and returns 0 while
     * base64 is unset. An 8-character string gives 8.
     */
    public int getApproximateSize() {
        return base64 == null ? 0 : base64.length();
    }

    @Keep
    public String getBase64() {
        return base64;
    }

    @Keep
    public long getSize() {
        return size;
    }

    @Keep
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    @Keep
    public void setBase64(String base64) {
        this.base64 = base64;
    }

    @Keep
    public void setSize(long size) {
        this.size = size;
    }

    @Keep
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
