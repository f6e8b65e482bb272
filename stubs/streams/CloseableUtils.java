package streams;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/**
 * Kotlin stdlib's kotlin.io.CloseableKt.closeFinally (what `use {}` compiles to) under the
 * renamed name the decompiled code calls.
 */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
