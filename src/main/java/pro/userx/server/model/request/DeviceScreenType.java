package pro.userx.server.model.request;

import androidx.annotation.Keep;

import userx.ApiField;

public enum DeviceScreenType {

    @ApiField("UNKNOWN") @Keep UNKNOWN,
    @ApiField("ACTIVITY") @Keep ACTIVITY,
    @ApiField("FRAGMENT") @Keep FRAGMENT,
    @ApiField("MODAL") @Keep MODAL,
    @ApiField("MENU") @Keep MENU,
    /**
     * DRAWER_LAYOUT is sent as "MENU", so the server cannot tell it apart from MENU.
     */
    @ApiField("MENU") @Keep DRAWER_LAYOUT

}
