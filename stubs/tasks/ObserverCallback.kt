// Stand-in for Room's InvalidationTracker.Observer under the name app.dispatch2.SwitchTask uses: kind 0 marks a remote
// (multi-instance) observer.
package tasks

open class ObserverCallback(@JvmField val kind: Int)
