/*
 * The outcomes a dialog reports, one method per kind of user action.
 */
package dialogs;

public interface DialogCallbacks {
    void onCancel();

    void onConfirm();

    void onDismiss();

    void onReset();

    void onRetry();

    void onSelectionChanged();

    void onSkip();
}
