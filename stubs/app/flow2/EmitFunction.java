// Stand-in for kotlinx-coroutines' SafeCollectorKt$emitFun$1 (flow.internal; a compiler-named lambda class
// Java cannot name) under the name app.flow2.CoroutineDefaults uses: FlowCollector.emit taken as a function
// of the collector, the value and the continuation.
package app.flow2;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class EmitFunction implements Function3<FlowCollector, Object, Continuation, Object> {
    public static final EmitFunction INSTANCE = new EmitFunction();

    private EmitFunction() {
    }

    @Override
    public Object invoke(FlowCollector collector, Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }
}
