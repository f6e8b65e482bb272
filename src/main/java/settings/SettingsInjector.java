package settings;

/**
 * The fragment component's side of the settings screen's injection (Hilt's generated injector): the fragment casts
 * its component to it.
 */
public interface SettingsInjector {
}
