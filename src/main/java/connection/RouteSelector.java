package connection;

import events.EventListener;

import http.Address;
import http.Call;
import http.HttpUrl;

import lists.EmptyList;

import routes.RouteDatabase;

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

        HttpUrl url = address.url;
        IndexedFunction proxySelector = new IndexedFunction(this, address.proxy, url, 5);
        List proxiesOrNull = proxySelector.invoke();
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
}
