// Kotlin's Function0 under the name app.logging.ProviderPair holds.
package functions;

import kotlin.jvm.functions.Function0;

public interface Producer<R> extends Function0<R> {
}
