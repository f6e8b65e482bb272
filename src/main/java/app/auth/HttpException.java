/*
 * Carries a failing HTTP status code, with a message such as "HTTP 404".
 */
package app.auth;


public final class HttpException extends Exception {
  public final int code;

  public HttpException(int code) {
    super("HTTP " + code);
    this.code = code;
  }
}
