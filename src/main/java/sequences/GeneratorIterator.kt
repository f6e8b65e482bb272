/*
 * Iterates a Generator lazily. The first value comes from initial(), each later value comes from
 * nextFn applied to the previous one, and the first null ends the iteration.
 */
package sequences

class GeneratorIterator<T>(
    private val sequence: Generator<T>
) : Iterator<T> {
    private var nextValue: T? = null
    private var nextState = -2  // -2 = initial, -1 = not ready, 0 = done, 1 = ready

    private fun computeNext() {
        nextValue = if (nextState == -2) sequence.initial() else sequence.nextFn(nextValue!!)
        nextState = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) {
            computeNext()
        }
        return nextState == 1
    }

    override fun next(): T {
        if (nextState < 0) computeNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextValue as T
        // Marking the state as not ready defers computing the following value until hasNext or
        // next is called.
        nextState = -1
        return result
    }
}
