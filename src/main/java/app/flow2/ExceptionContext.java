/*
 * Pairs a coroutine context with a throwable. All four context operations delegate to the wrapped
 * context, so it behaves like that context while carrying the cause. plus and minusKey return the
 * wrapped context's results, so the cause does not survive them.
 */
package app.flow2;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {

    public final Throwable cause;

    public final CoroutineContext context;

    public ExceptionContext(CoroutineContext context, Throwable cause) {
        this.cause = cause;
        this.context = context;
    }

    @Override // coroutinectx.ExecContext
    public final CoroutineContext plus(CoroutineContext context) {
        return this.context.plus(context);
    }

    @Override // coroutinectx.ExecContext
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }

    @Override // coroutinectx.ExecContext
    public final Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override // coroutinectx.ExecContext
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.context.minusKey(key);
    }
}
