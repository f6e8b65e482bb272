// kotlin.jvm.internal.Intrinsics under the obfuscated name q9.Intrinsics: n is checkNotNullParameter.
package q9

object Intrinsics {
    @JvmStatic
    fun n(value: Any?, paramName: String) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName)
    }

    /** o is checkNotNullParameter too; m and i are checkNotNullExpressionValue (navigation.FragmentNavigator). */
    @JvmStatic
    fun o(value: Any?, paramName: String) = n(value, paramName)

    @JvmStatic
    fun m(value: Any?, expression: String) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression)
    }

    @JvmStatic
    fun i(value: Any?, expression: String) = m(value, expression)
}
