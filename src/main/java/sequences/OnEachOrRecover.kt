/*
 * Mode 0 runs action on the input and returns the input unchanged. Any other mode passes a
 * Throwable through action and may return the result.
 */
package sequences

class OnEachOrRecover(
    private val mode: Int,
    private val action: (Any?) -> Any?
) : (Any?) -> Any? {

    override
    operator fun invoke(
        p1: Any?
    ): Any? = when(mode) {
        0 -> p1.apply {
            action(this)
        }
        else -> {
            val ex = p1 as Throwable
            runCatching {
                val result = action(
                    ex
                ) as Throwable
                // The result is kept only if its message equals the original's message or the
                // original's toString; otherwise, or on any exception, null is returned.
                if (
                    ex.message != result.message &&
                    result.message != ex.toString()
                ) null else result
            }.getOrNull()
        }
    }
}
