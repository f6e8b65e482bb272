// Stand-in for an unidentified library holder (obfuscated z9.d0_2) that the t5.TaskRunnable copy's case 14 reads its
// listener (a) from.
package z9;

public final class d0_2 {
    public final Object a;

    public d0_2(Object listener) {
        this.a = listener;
    }
}
