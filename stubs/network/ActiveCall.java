// Stand-in for Retrofit's package-private DefaultCallAdapterFactory.ExecutorCallbackCall, as the
// R8-merged LoginAsyncTask (kinds 3 and 4) reads it: the call that delivers on the callback executor.
package network;

public interface ActiveCall {
    retrofit2.Call<?> getDelegate();
}
