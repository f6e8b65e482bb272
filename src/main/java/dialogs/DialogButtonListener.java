/*
 * Turns a dialog button press into one DialogCallbacks call chosen by the buttonId given at
 * construction, not by the which argument. Ids 1 to 3 and any unknown id dismiss the dialog first,
 * then call onCancel, onConfirm, onRetry or onDismiss.
 */
package dialogs;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int buttonId;
    public final MessageDialogFragment dialog;

    public DialogButtonListener(MessageDialogFragment messageDialogFragment, int buttonId) {
        this.buttonId = buttonId;
        this.dialog = messageDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (buttonId) {
            // A list item is the only case that does not dismiss the dialog itself before calling
            // back.
            case 0: {
                DialogCallbacks callbacks = dialog.getCallbacks();
                dialog.getDialogTag();
                callbacks.onSkip();
                return;
            }
            case 1: {
                // dismissAllowingStateLoss still dismisses after the activity has saved its state,
                // where a plain dismiss would throw; the callback then runs with the dialog
                // already gone.
                dialog.dismissAllowingStateLoss();
                DialogCallbacks callbacks = dialog.getCallbacks();
                dialog.getDialogTag();
                callbacks.onCancel();
                return;
            }
            case 2: {
                dialog.dismissAllowingStateLoss();
                DialogCallbacks callbacks = dialog.getCallbacks();
                dialog.getDialogTag();
                callbacks.onConfirm();
                return;
            }
            case 3: {
                dialog.dismissAllowingStateLoss();
                DialogCallbacks callbacks = dialog.getCallbacks();
                dialog.getDialogTag();
                callbacks.onRetry();
                return;
            }
            // Any id outside 0 to 3, such as -1 or 7, is treated as a dismissal.
            default: {
                dialog.dismissAllowingStateLoss();
                DialogCallbacks callbacks = dialog.getCallbacks();
                dialog.getDialogTag();
                callbacks.onDismiss();
                return;
            }
        }
    }
}
