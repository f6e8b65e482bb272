// Stand-in for retrofit2.Response as the R8-merged LoginAsyncTask (kind 3) passes it on.
package network;

public interface HttpResponse {
}
