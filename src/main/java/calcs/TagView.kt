/*
 * A tag row whose equality and hash use only tagId, ignoring its index and title.
 */
package calcs

class TagView(val index: Int, val tagId: Long, val title: String) : CalculatorItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TagView

        return tagId == other.tagId
    }
    override fun hashCode(): Int = tagId.hashCode()
}
