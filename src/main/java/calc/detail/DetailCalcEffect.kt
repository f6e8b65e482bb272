/*
 * Handles payload-free signals, with the kind number chosen at construction. Kind 0 shows the tag
 * flow and hides the moreTags button, and kind 1 hides the banner. Any other kind opens a ROLLBACK
 * message dialog with yes and no actions on the fragment's child fragment manager.
 */
package calc.detail

import android.view.View
import callbacks.DialogRequest
import dialogs.MessageDialogFragment
import ru.ixviza.drhelp.R

class DetailCalcEffect(
    private val kind: Int,
    private val fragment: DetailCalcFragment,
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        when (kind) {
            0 -> {
                fragment.binding.run {
                    tagsFlow.visibility = View.VISIBLE
                    moreTags.visibility = View.GONE
                }
            }
            1 ->
                fragment.binding.banner.visibility = View.GONE
            else ->
        MessageDialogFragment.newInstance(
            DialogRequest.ROLLBACK,
            null,
            fragment.getString(R.string.msg_detail_calc_request_rollback),
            fragment.getString(R.string.action_yes),
            fragment.getString(R.string.action_no),
        ).show(fragment.childFragmentManager, null)
        }
    }
}
