// Kotlin's Function3 under the name app.flow2.CoroutineDefaults uses.
package functions;

import kotlin.jvm.functions.Function3;

public interface TernaryFunction<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
}
