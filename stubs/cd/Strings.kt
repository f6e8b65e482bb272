// Stand-in for the obfuscated name cd.Strings (kotlin.text.StringsKt under R8): take(n, s) and last(s)
// hand on to StringsKt.take and StringsKt.last.
package cd

object Strings {
    @JvmStatic
    fun take(n: Int, s: String): String = s.take(n)

    @JvmStatic
    fun last(s: CharSequence): Char = s.last()
}
