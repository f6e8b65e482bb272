package app.flow2;

import coroutinectx.ContextEntry;
import coroutinectx.ContextKey;
import coroutinectx.ExecContext;

import functions.BinaryFunction;

/**
 * Every context operation goes to the wrapped context. The cause rides alongside and never affects
 * lookups or folds. Results of plus and minusKey do not keep it.
 */
public final class ExceptionContext implements ExecContext {

    public final Throwable cause;

    public final ExecContext context;

    public ExceptionContext(ExecContext context, Throwable th) {
        this.cause = th;
        this.context = context;
    }

    @Override // coroutinectx.ExecContext
    public final ExecContext plus(ExecContext context) {
        return this.context.plus(context);
    }

    @Override // coroutinectx.ExecContext
    public final ContextEntry get(ContextKey key) {
        return this.context.get(key);
    }

    @Override // coroutinectx.ExecContext
    public final Object fold(Object initial, BinaryFunction operation) {
        return this.context.fold(initial, operation);
    }

    @Override // coroutinectx.ExecContext
    public final ExecContext minusKey(ContextKey key) {
        return this.context.minusKey(key);
    }
}
