/*
 * Loading this class creates an SdkController and saves the previous default uncaught-exception
 * handler into CrashConfig. It then installs CrashHandler as the default handler and exposes the
 * controller as instance.
 */
package userx;

public abstract class UserXInitializer {
	public static final SdkController instance;

	static {
		SdkController.instance = new SdkController();

		Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		CrashConfig.previousHandler = defaultExceptionHandler;
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		instance = SdkController.instance;
	}
}
