// Stand-in for the obfuscated static facade userx.t2_2 (R8 merged library statics into one class) with the members
// the library copies call; each hands on to the real library function: k is play-services' Preconditions.checkNotNull, w waits
// for a future without giving up on interrupts (getUninterruptibly).
package userx;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class t2_2 {
    private t2_2() {
    }

    public static <T> T k(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <V> V w(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
