// Stand-in for retrofit2.Callback as the R8-merged LoginAsyncTask (kinds 3 and 4) calls it, with
// the executor call in place of retrofit2.Call.
package network;

public interface CallbackHandler {
    void onResponse(ActiveCall call, HttpResponse response);

    void onFailure(ActiveCall call, Throwable error);
}
