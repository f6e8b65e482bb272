/*
 * A ContextAccess with a fixed default direction. isDefaultRtl returns the flag given at
 * construction, and create always throws UnsupportedOperationException.
 */
package app.text.bidi;

import pool.PoolKey;

import textutil.RootContext;

public final class BidiContext extends ContextAccess {

    public final boolean isRtl;

    public BidiContext(RootContext rootContext, boolean isRtl) {
        super(rootContext);
        this.isRtl = isRtl;
    }

    @Override // app.text.bidi.ContextAccess
    public final PoolKey create() {
        throw new UnsupportedOperationException();
    }

    @Override // app.text.bidi.ContextAccess
    public final boolean isDefaultRtl() {
        return this.isRtl;
    }
}
