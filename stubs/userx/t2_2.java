// Stand-in for the obfuscated static facade userx.t2_2 (R8 merged library statics into one class) with the members
// the library copies call: w waits for a future without giving up on interrupts (getUninterruptibly).
package userx;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class t2_2 {
    private t2_2() {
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
