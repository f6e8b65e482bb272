/*
 * Holds two strings, two longs and two flags; only d can change, and both constructors start it
 * false. The short constructor sets e false and f to zero.
 */
package t5;

public final class v5_2 {
    public final String a;
    public final String b;
    public final long c;
    public boolean d;
    public final boolean e;
    public final long f;

    public v5_2(long c, String a, String b) {
        this(a, b, c, false, 0L);
    }

    public v5_2(String a, String b, long c, boolean e, long f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = false;
        this.e = e;
        this.f = f;
    }
}
