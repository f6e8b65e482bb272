/*
 * Application start-up that configures logging, AppMetrica and UserX analytics, and the RxJava
 * error handler, then writes network-layer settings into the shared Preconditions holder.
 * appLauncher is a lateinit field that dependency injection must fill before onCreate reads it. It
 * feeds both the ActionSender and the launcherConfig copied into Preconditions.
 */
package ru.ixviza.drhelp

import action.ActionSender
import com.google.android.gms.internal.measurement.AppHelpers
import app.di.ContextBinding as AppLauncher
import app.di.GeneratedApplication
import dispatch.DispatchSettings
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import javax.inject.Inject
import app.logging.CompositeLogger
import app.logging2.LogTrees
import pro.userx.UserX
import app.calculator.repository.DispatchHandler
import sequences.SwitchFunction
import userx.Preconditions
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class App : GeneratedApplication() {

    @Inject
    lateinit var appLauncher: AppLauncher

    override fun onCreate() {
        super.onCreate()

        LogTrees.plant(CompositeLogger(0))

        // Инициализация AppMetrica
        val appMetricaConfig = AppMetricaConfig
            .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
            .withSessionsAutoTrackingEnabled(true)
            .withAppVersion(BuildConfig.VERSION_NAME)
            .build()

        // Activation uses the config built just above, which enables session tracking and tags
        // events with the build's version name.
        AppMetrica.activate(this, appMetricaConfig)
        AppMetrica.enableActivityAutoTracking(this)

        // Инициализация UserX
        UserX.init("YOUR_USERX_API_KEY")
        UserX.setCatchExceptions(true)

        // Set before later setup so errors RxJava cannot deliver go to this handler instead of
        // RxJava's default, which passes them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(DispatchHandler(1, this))

        // If injection has not set appLauncher by now, this read throws
        // UninitializedPropertyAccessException.
        val sender = ActionSender(4, appLauncher)

        // Настройка адресов API и зависимостей сетевого слоя
        Preconditions.launcherConfig = appLauncher.launcherConfig
        // Preconditions holds these values for other code to read, so every reader gets the same
        // URLs, version and sender set here.
        Preconditions.authUrl = "https://id.clinic-portal.example/"
        Preconditions.apiUrl = "https://api2.clinic-portal.example/"
        Preconditions.appVersion = BuildConfig.VERSION_NAME
        Preconditions.dispatchSettings = DispatchSettings
        Preconditions.actionSender = sender
        Preconditions.activityCallback = SwitchFunction(SwitchFunction.START_MAIN_ACTIVITY)

        AppHelpers.logDebug("AppLifecycle", "App started", App::class.java)
    }
}
