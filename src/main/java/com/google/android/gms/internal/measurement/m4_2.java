package com.google.android.gms.internal.measurement;

/**
 * The pair of holders the browser view model reads the tokens (a) and the profile ids (b) from.
 */
public final class m4_2 {
    public final Object a;
    public final Object b;

    /**
     * Both values are kept as given, null included; nothing is checked.
     */
    public m4_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
