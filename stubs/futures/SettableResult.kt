// WorkManager's SettableFuture under the name app.dispatch2.SwitchTask uses.
package futures

typealias SettableResult = androidx.work.impl.utils.futures.SettableFuture<Any?>
