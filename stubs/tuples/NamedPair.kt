// kotlin.Pair under the name the copied AnnotationDeserializer (app.multi.DataHolder) uses.
package tuples

typealias NamedPair<A, B> = Pair<A, B>
