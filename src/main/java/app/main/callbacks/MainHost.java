package app.main.callbacks;

/**
 * The activity component's side of MainActivity's injection: ActivityInjector casts the
 * component to it before injecting the activity.
 */
public interface MainHost {
}
