// Stand-in for datatransport's SchedulerConfig (not on the classpath): the upload scheduling settings per priority.
package work;

public interface SchedulingOptions {
}
