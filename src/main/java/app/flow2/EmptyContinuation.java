package app.flow2;

import coroutinectx.EmptyExecContext;
import coroutinectx.ExecContext;
import coroutinectx.Resumable;

/**
 * Shared continuation with an empty context; values passed to resume are discarded.
 */
public final class EmptyContinuation implements Resumable {

    public static final EmptyContinuation EMPTY = new EmptyContinuation();

    @Override // coroutinectx.Resumable
    public final ExecContext getContext() {
        return EmptyExecContext.INSTANCE;
    }

    @Override // coroutinectx.Resumable
    public final void resume(Object obj) {
    }
}
