package app.auth;

import common.DeviceScreenEnum;

public final class HttpException extends Exception {
  public final int code;

  public HttpException(int code) {
    super(DeviceScreenEnum.concat("HTTP ", code));
    this.code = code;
  }
}
