// kotlin.Pair under its obfuscated name ha.g_2.
package ha

typealias g_2<A, B> = Pair<A, B>
