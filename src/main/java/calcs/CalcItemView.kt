/*
 * A calculator list row whose equality and hash use only calcId, so the same calculator compares
 * equal whatever its title or flags.
 */
package calcs

class CalcItemView(
    val calcId: Long,
    val title: String,
    val isPinned: Boolean,
    val isHidden: Boolean
) : CalculatorItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CalcItemView

        return calcId == other.calcId
    }
    override fun hashCode(): Int = calcId.hashCode()
}
