package connection;

import okhttp3.EventListener;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;

import kotlin.collections.EmptyList;

import okhttp3.internal.connection.RouteDatabase;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import app.functions.IndexedFunction;

/**
 * Selects routes to connect to an origin server.
 */
public final class RouteSelector {
    public final Address address;
    public final RouteDatabase routeDatabase;
    public final Call call;
    public final EventListener eventListener;

    public List proxies;

    public int nextProxyIndex;
    public List pendingProxies;

    public final ArrayList failedRoutes;

    public RouteSelector(Address address, RouteDatabase routeDatabase, RealCall call, EventListener eventListener) {
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        // These lists stay empty until the proxy selector below runs.
        this.proxies = EmptyList.INSTANCE;
        this.pendingProxies = EmptyList.INSTANCE;
        this.failedRoutes = new ArrayList();

        HttpUrl url = address.url();
        List proxiesOrNull = selectProxies(address.proxy(), url);
        // The selector's result replaces the empty list, and nextProxyIndex restarts at 0.
        this.proxies = proxiesOrNull;
        this.nextProxyIndex = 0;
    }

    /**
     * @return returns true if there is another route to try.
     */
    public final boolean hasNextRoute() {
        // Returns true while unvisited proxies remain, or while failedRoutes is not empty even
        // after every proxy was visited.
        return nextProxyIndex < proxies.size() || !failedRoutes.isEmpty();
    }

    /**
     * The proxies to try for url: the address's own proxy when it has one, else what its proxy
     * selector returns, with a direct connection when the URL has no host or the selector names none.
     */
    private List selectProxies(Proxy proxy, HttpUrl url) {
        if (proxy != null) {
            return java.util.Collections.singletonList(proxy);
        }
        URI uri = url.uri();
        if (uri.getHost() == null) {
            return Util.immutableListOf(Proxy.NO_PROXY);
        }
        List<Proxy> proxiesOrNull = address.proxySelector().select(uri);
        if (proxiesOrNull == null || proxiesOrNull.isEmpty()) {
            return Util.immutableListOf(Proxy.NO_PROXY);
        }
        return Util.toImmutableList(proxiesOrNull);
    }
}
