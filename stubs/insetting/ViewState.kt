// Stand-in for Insetter's ViewState and ViewDimensions: a view's initial paddings and margins.
package insetting

class ViewState(@JvmField val paddings: ViewDimensions, @JvmField val margins: ViewDimensions) {
    override fun toString(): String = "ViewState(paddings=$paddings, margins=$margins)"
}

class ViewDimensions(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int) {
    override fun toString(): String = "ViewDimensions(left=$left, top=$top, right=$right, bottom=$bottom)"
}
