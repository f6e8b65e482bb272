// Stand-in for an unidentified library class (obfuscated n7.s_2) that the t5.TaskRunnable copy's case 13 calls: a receiver
// that a value (p7.c0_2) is handed to.
package n7;

import java.util.function.Consumer;

import p7.c0_2;

public final class s_2 {
    public final Consumer<c0_2> receiver;

    public s_2(Consumer<c0_2> receiver) {
        this.receiver = receiver;
    }

    public static void a(s_2 target, c0_2 value) {
        target.receiver.accept(value);
    }
}
