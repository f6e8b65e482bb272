package delivery;

/**
 * Stands in for Google datatransport's Priority (not on the classpath).
 */
public enum SendPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
