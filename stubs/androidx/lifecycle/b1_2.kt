// AndroidX lifecycle's ViewModelStoreOwner under its obfuscated name androidx.lifecycle.b1_2.
package androidx.lifecycle

typealias b1_2 = ViewModelStoreOwner
