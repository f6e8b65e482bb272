package results;

import kotlin.Result;

/**
 * Reads the outcome the sign-in client returns as a plain object: either the value itself or a
 * kotlin.Result failure carrying the exception.
 */
public final class ErrorExtractor {
    private ErrorExtractor() {
    }

    /** The failure's exception, or null when the outcome is a value. */
    public static Throwable exceptionOrNull(Object outcome) {
        // Any other object, null included, counts as a value and gives null.
        return outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
    }
}
