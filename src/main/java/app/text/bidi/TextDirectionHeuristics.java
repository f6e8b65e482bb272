/*
 * Four shared BidiContext instances. LTR and RTL pass no root context, LOCALE_LTR and LOCALE_RTL
 * pass RootContext.DEFAULT, and the boolean is what isDefaultRtl reports.
 */
package app.text.bidi;

import textutil.RootContext;

public abstract class TextDirectionHeuristics {
    public static final BidiContext LTR;
    public static final BidiContext LOCALE_LTR;
    public static final BidiContext LOCALE_RTL;
    public static final BidiContext RTL;

    static {
        LTR = new BidiContext(null, false);
        RTL = new BidiContext(null, true);
        RootContext rootContext = RootContext.DEFAULT;
        LOCALE_LTR = new BidiContext(rootContext, false);
        LOCALE_RTL = new BidiContext(rootContext, true);
    }
}
