/*
 * Static crash state: a slot for an earlier uncaught-exception handler and a random session id
 * made once per class load.
 */
package userx;

import java.util.UUID;

public abstract class CrashConfig {
    public static Thread.UncaughtExceptionHandler previousHandler;
    public static final String sessionId = UUID.randomUUID().toString();
}
