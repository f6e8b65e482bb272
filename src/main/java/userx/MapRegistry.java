package userx;

import java.lang.ref.WeakReference;

/**
 * The map views registered through the public API (Google Maps by container id, MapView or
 * SupportMapFragment; Yandex MapView), with their snapshot throttle times.
 */
public final class MapRegistry {
    private static final MapRegistry INSTANCE = new MapRegistry();

    /**
     * This starts at -1 until a container id is stored.
     */
    public static volatile int containerId = -1;
    public static volatile Object googleMap;
    public static volatile long googleThrottleTime;
    public static volatile boolean googleMapRegistered;
    /**
     * These are weak references, so the registry does not keep the view or fragment alive;
     * googleMap and yandexMapView are held strongly.
     */
    public static volatile WeakReference mapViewRef;
    public static volatile WeakReference supportMapFragmentRef;
    public static volatile Object yandexMapView;
    public static volatile boolean yandexMapRegistered;
    public static volatile long yandexThrottleTime;

    private MapRegistry() {
    }

    public static MapRegistry getInstance() {
        return INSTANCE;
    }
}
