// Stand-in for WorkManager's ConstraintTracker (its state is package-private there): the current constraint state.
package constraints

abstract class StateTracker {
    abstract val currentState: Any?
}
