// Stand-in for the anonymous retrofit2.Callback inside Retrofit's ExecutorCallbackCall, as the
// R8-merged LoginAsyncTask (kinds 3 and 4) reads it: it holds the executor call.
package network;

public interface CallHolder {
    Object getCall();
}
