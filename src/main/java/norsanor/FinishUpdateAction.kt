package norsanor

import io.reactivex.rxjava3.functions.Action
import model.CalcInfo

/**
 * Runs when a list row's favourite request ends, either way: the row's calculator (null when the
 * catalog did not hold it) is no longer updating. kind names the screen (0 calculators by tag,
 * 1 favourites, 2 search); all three do the same.
 */
class FinishUpdateAction(private val calcInfo: CalcInfo?, private val kind: Int) : Action {
    override fun run() {
        // kind is not read here. A null calculator makes this a no-op.
        calcInfo?.isUpdating = false
    }
}
