// Stand-in for WorkManager's ConstraintController (its state and callback are package-private there): keeps the
// last constraint value and tells its callback.
package controllers

abstract class ConstraintListener {
    @JvmField
    var currentValue: Any? = null

    @JvmField
    var callback: Any? = null

    abstract fun updateCallback(callback: Any?, state: Any?)
}
