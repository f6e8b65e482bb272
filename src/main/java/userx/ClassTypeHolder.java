package userx;

/**
 * Marker subtype with no members of its own.
 */
public final class ClassTypeHolder extends TypeHolder {
}
