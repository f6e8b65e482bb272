/*
 * A continuation that does nothing. Its context is the empty coroutine context, and resuming it
 * with any value or failure is ignored; EMPTY is a shared instance.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {

    public static final EmptyContinuation EMPTY = new EmptyContinuation();

    @Override // coroutinectx.Resumable
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override // coroutinectx.Resumable
    public final void resumeWith(Object obj) {
    }
}
