/*
 * Forwards every checkbox toggle in a multi-choice dialog list to onSelectionChanged without
 * dismissing the dialog. Neither the item index nor its new checked state is passed on.
 */
package dialogs;

import android.content.DialogInterface;

public final class DialogMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final MessageDialogFragment dialog;

    public DialogMultiChoiceListener(MessageDialogFragment messageDialogFragment) {
        this.dialog = messageDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        DialogCallbacks callbacks = dialog.getCallbacks();
        dialog.getDialogTag();
        callbacks.onSelectionChanged();
    }
}
