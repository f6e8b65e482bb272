// Stand-in for Fragment's strict-mode Violation (fragment 1.4+, not in the 1.3.6 on the classpath): the violation
// that app.dispatch2.SwitchTask rethrows under PENALTY_DEATH.
package strictmode

open class PolicyViolation(message: String?) : RuntimeException(message)
