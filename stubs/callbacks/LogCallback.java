// Stand-in for an unidentified library callback type merged by R8 into userx.Preconditions: only
// the type of a static field there, which nothing reads or writes.
package callbacks;

public interface LogCallback {
}
