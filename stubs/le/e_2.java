// Stand-in for the value holder of play-services-basement's ToStringHelper (obfuscated; no served version names it),
// a list link that z6.d_2 prints: its value b and the next link c.
package le;

public final class e_2 {
    public final int kind;
    public Object b;
    public e_2 c;

    public e_2(int kind) {
        this.kind = kind;
    }
}
