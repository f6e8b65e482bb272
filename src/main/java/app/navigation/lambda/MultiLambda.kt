package app.navigation.lambda

import android.webkit.WebResourceError
import calc.detail.DetailCalcFragment
import com.google.android.gms.internal.measurement.AppHelpers
import events.EventUtils

/**
 * Deferred UI actions; kind picks the role. Kind 21: the calculator page failed to load, so the
 * detail screen asks whether to roll the calculators back.
 */
class MultiLambda(
    private val arg: Any?,
    private val kind: Int,
    private val owner: Any?,
) : () -> Unit {
    override fun invoke() {
        // Kinds other than 21 do nothing.
        when (kind) {
            21 -> {
                // For kind 21, owner must be a DetailCalcFragment, or the cast throws.
                val fragment = owner as DetailCalcFragment
                // error may be null, and the log then shows null as the description.
                val error = arg as WebResourceError?
                AppHelpers.logDebug("DetailCalc", "page error: ${error?.description}", DetailCalcFragment::class.java)
                EventUtils.post(fragment.viewModel.rollbackRequest, Unit)
            }
        }
    }
}
