// Guava's ListenableFuture under the name app.dispatch2.SwitchTask uses.
package concurrency

typealias PendingFuture = com.google.common.util.concurrent.ListenableFuture<*>
