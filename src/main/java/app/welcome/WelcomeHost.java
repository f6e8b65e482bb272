package app.welcome;

/**
 * The activity component's side of MultiDocWelcomeActivity's injection: ActivityInjector casts
 * the component to it before reading the singleton component.
 */
public interface WelcomeHost {
}
