// kotlin.coroutines.Continuation under its obfuscated name la.d_2.
package la

typealias d_2<T> = kotlin.coroutines.Continuation<T>
