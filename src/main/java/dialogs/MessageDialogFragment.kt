/*
 * Builds a Material alert dialog whose settings are held in properties backed by argument
 * delegates, and reports the user's choices to a callback owner. The factory methods set every
 * setting before the fragment is used. onCreateDialog then reads the settings and picks the dialog
 * body from dialogType: a message, a plain list, a single-choice list or a multi-choice list.
 * Clicks go through DialogButtonListener, with a number for each source, and multi-choice toggles
 * go through DialogMultiChoiceListener. Cancelling calls onReset on whatever listener getCallbacks
 * resolves.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import delegates.argument
import delegates.nullableArgument

class MessageDialogFragment : DialogFragment() {

    var title: String? by nullableArgument()
    var message: String? by nullableArgument()
    var positive: String? by nullableArgument()
    var negative: String? by nullableArgument()
    /**
     * Text for the neutral button. Both factories set this to null, so a neutral button appears
     * only when code assigns this property directly.
     */
    var neural: String? by nullableArgument()
    var dialogTag: String? by nullableArgument()
    /**
     * Copied into isCancelable each time onCreateDialog runs.
     */
    var dialogCancelable: Boolean by argument()
    var fullscreen: Boolean by argument()
    /**
     * 1 shows a plain item list, 2 a single-choice list and 3 a multi-choice list; any other
     * value, such as the 0 the factories set, shows message.
     */
    var dialogType: Int by argument()

    /**
     * Must be non-null when dialogType is 1, 2 or 3, or onCreateDialog throws
     * IllegalStateException.
     */
    var items: Array<out CharSequence>? by nullableArgument()
    var singleChoiceItemInitPosition: Int by argument()
    /**
     * Holds one checked flag per item. When null, onCreateDialog replaces it with an all-false
     * array of the same length, so 3 items give false, false, false.
     */
    var multiChoiceItemsInitPosition: BooleanArray? by nullableArgument()

    companion object {
        /** A message dialog with a title and up to two buttons; it cannot be cancelled. */
        fun createDefault(
            title: String? = null,
            message: String? = null,
            positive: String? = null,
            negative: String? = null,
            cancelable: Boolean = false,
        ): MessageDialogFragment = newInstance(null, title, message, positive, negative, cancelable)

        /** A message dialog whose answers reach the listener with dialogTag. */
        fun newInstance(
            dialogTag: String?,
            title: String?,
            message: String?,
            positive: String?,
            negative: String?,
            cancelable: Boolean = false,
        ): MessageDialogFragment = MessageDialogFragment().also {
            it.title = title
            it.message = message
            it.positive = positive
            it.negative = negative
            it.neural = null
            it.dialogTag = dialogTag
            it.dialogCancelable = cancelable
            it.fullscreen = false
            it.dialogType = 0
            it.items = null
            it.singleChoiceItemInitPosition = 0
        }
    }

    // Listener: the parent fragment, else the activity, else a no-op one
    fun getCallbacks(
    ): DialogCallbacks {
        // The parent fragment is checked before the activity, so a dialog shown from a child
        // fragment reports to that fragment even if the activity also implements DialogCallbacks.
        var type: Any? = if (
            parentFragment is DialogCallbacks
        ) {
            parentFragment
        } else if (
            activity is DialogCallbacks
        ) {
            activity
        } else {
            null
        }
        if (
            type == null
        ) {
            // The no-op fallback means this method never returns null, so callers can use the
            // listener without checking.
            type = NoOpDialogCallbacks()
        }
        return(
            type
        ) as DialogCallbacks
    }

    override
    fun onCancel(
        dialog: DialogInterface
    ) {
        super.onCancel(dialog)
        val listener = getCallbacks()
        dialogTag
        // onReset runs after the base class has processed the cancel.
        listener.onReset()
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        val builder = MaterialAlertDialogBuilder(
            requireContext()
        )
        builder.setTitle(
            title
        )
        // Set here rather than in the factories, so the value read from the properties decides
        // cancellation each time the dialog is built.
        isCancelable = dialogCancelable
        when (dialogType) {
            1 -> {
                if (items == null) {
                    throw IllegalStateException("items == null")
                }
                // The second argument of DialogButtonListener tells it which source fired: 0 for
                // list taps, 1 for single choice, and 2, 3 and 4 for the positive, neutral and
                // negative buttons.
                builder.setItems(items,
                    DialogButtonListener(this,
                    0)
                )
            }
            2 -> {
                if (items == null) {
                    throw IllegalStateException("items == null")
                }
                builder.setSingleChoiceItems(items,
                    singleChoiceItemInitPosition,
                    DialogButtonListener(this,
                    1)
                )
            }
            3 -> {
                if (items == null) {
                    throw IllegalStateException("items == null")
                }
                if (multiChoiceItemsInitPosition == null) {
                    // The default array is stored back through the property, so later reads see
                    // the same array that the builder updates.
                    multiChoiceItemsInitPosition =
                    BooleanArray(items!!.size)
                }
                builder.setMultiChoiceItems(items,
                    multiChoiceItemsInitPosition,
                    DialogMultiChoiceListener(this))
            }
            else ->
                builder.setMessage(
                    message
                )
        }
        // Each button is added only when its text is non-null, so a dialog created with all three
        // texts null has no buttons.
        if (positive != null) {
            builder.setPositiveButton(positive,
                DialogButtonListener(this,
                2)
            )
        }
        if (neural != null) {
            builder.setNeutralButton(neural,
                DialogButtonListener(this,
                3)
            )
        }
        if (negative != null) {
            builder.setNegativeButton(negative,
                DialogButtonListener(this,
                4)
            )
        }
        val dialog = builder.create()
        if (fullscreen) {
            // MATCH_PARENT in both dimensions; a null window leaves the size unchanged.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }
}
