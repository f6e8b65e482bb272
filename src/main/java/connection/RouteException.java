package connection;

import java.io.IOException;

/**
 * Unchecked wrapper for a connect failure, keeping the first and the last cause.
 */
public final class RouteException extends RuntimeException {
  public final IOException firstException;
  public IOException lastException;

  /**
   * Both fields start as the first cause, which is also the exception's cause. lastException may
   * be replaced later.
   */
  public RouteException(IOException firstException) {
    super(firstException);
    this.firstException = firstException;
    this.lastException = firstException;
  }
}
