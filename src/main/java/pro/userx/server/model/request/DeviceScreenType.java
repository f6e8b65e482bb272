/*
 * Lists the screen kinds a ScreenNameRequest can carry, each written by Gson under its annotated
 * string.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public enum DeviceScreenType {

    @SerializedName("UNKNOWN") @Keep UNKNOWN,
    @SerializedName("ACTIVITY") @Keep ACTIVITY,
    @SerializedName("FRAGMENT") @Keep FRAGMENT,
    @SerializedName("MODAL") @Keep MODAL,
    @SerializedName("MENU") @Keep MENU,
    /**
     * Shares the "MENU" name with MENU, so both constants are written the same way.
     */
    @SerializedName("MENU") @Keep DRAWER_LAYOUT

}
