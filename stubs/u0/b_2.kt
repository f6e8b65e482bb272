// Stand-in for kotlin-reflect's KTypeImpl.arguments lambda (private in the library) under the obfuscated name u0.b_2
// that app.dispatch.DispatchFunction's kind 18 reads: e is the type whose arguments it computes.
package u0

class b_2(@JvmField val e: Any?)
