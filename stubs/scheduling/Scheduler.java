// Stand-in for datatransport's Scheduler interface, which scheduling.DefaultScheduler implements.
package scheduling;

/**
 * Declares no methods, unlike datatransport's Scheduler, which declares schedule(context, event,
 * callback).
 */
public interface Scheduler {
}
