// Stand-in for the state of OkHttp's RealConnection that the copy connection.IdleConnectionCleaner reads (private
// to the library): its socket, the calls using it, when it became idle and whether it takes new exchanges.
package connection;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class Callback {
    public final Socket socket;
    public final List<Reference<Object>> calls = new ArrayList<>();
    public long idleAtNs = Long.MAX_VALUE;
    public boolean noNewExchanges;

    public Callback(Socket socket) {
        this.socket = socket;
    }
}
