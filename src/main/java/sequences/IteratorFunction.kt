/*
 * Function object that casts its argument to a Sequence and returns that sequence's iterator.
 */
package sequences

object IteratorFunction :
    (Any?) -> Any?
{
    override fun invoke(
        p1: Any?
    ): Any? {
        return(
            p1 as Sequence<*>
        ).iterator()
    }
}
