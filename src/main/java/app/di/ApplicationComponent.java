package app.di;

/**
 * The application's injector, which the singleton component implements; GeneratedApplication
 * performs the App injection with it.
 */
public interface ApplicationComponent {
}
