// Stand-in for an unidentified library lock object merged by R8 into userx.Preconditions
// (Preconditions.sharedLock, which nothing else reads).
package core;

public final class SharedLock {
}
