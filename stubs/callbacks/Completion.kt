// Stand-in for the renamed kotlin Function1 (a one-argument callback) that LoginAsyncTask's
// sign-in-by-code branch completes with.
package callbacks

typealias Completion = (Any?) -> Any?
