/*
 * Cancellation exception that carries a flow collector. The collector is transient, so it is left
 * out if the exception is serialized.
 */
package app.flow2;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {

    public final transient FlowCollector collector;

    public FlowAbortException(FlowCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    @Override // java.util.concurrent.CancellationException, java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // Skipping stack capture makes each creation cheap; the trace is always empty.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
