// Stand-in for Crashlytics' RolloutAssignment (not on the classpath): the rollout and variant ids built by the
// copied builder in app.multi.DataHolder.
package rollouts

/**
 * Holds only two ids; the library's RolloutAssignment also holds parameter key, value and template
 * version.
 */
data class RolloutAssignment(val rolloutId: String, val variantId: String)
