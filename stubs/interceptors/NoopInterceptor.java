package interceptors;

/**
 * Stands in for a library default merged into CalculatorDaoHolder's no-argument role (the real class is not identified): an interceptor that changes nothing.
 */
public final class NoopInterceptor {
    public static final NoopInterceptor INSTANCE = new NoopInterceptor();
}
