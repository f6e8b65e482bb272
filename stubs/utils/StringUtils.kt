// R8's outlined cast check under the name app.dispatch2.SwitchTask uses: returns the value it checked.
package utils

object StringUtils {
    @JvmStatic
    fun checkCast(value: Any?): Any? = value
}
