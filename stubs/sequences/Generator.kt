// Stand-in for kotlin-stdlib's internal GeneratorSequence (what generateSequence(seed, next) builds), under the
// name sequences.GeneratorIterator iterates: initial() gives the first value, nextFn the one after a value;
// a null ends the sequence.
package sequences

class Generator<T>(
    private val getInitialValue: () -> T?,
    private val getNextValue: (T) -> T?,
) : Sequence<T> {
    fun initial(): T? = getInitialValue()

    fun nextFn(value: T): T? = getNextValue(value)

    override fun iterator(): Iterator<T> = sequence {
        var value = getInitialValue()
        while (value != null) {
            yield(value)
            value = getNextValue(value)
        }
    }.iterator()
}
