// kotlin.collections.ArrayDeque under its obfuscated name ia.h_2.
package ia

typealias h_2 = ArrayDeque<Any?>
