/*
 * Gives every DialogCallbacks method an empty body, so this object ignores every dialog outcome.
 */
package dialogs;

public final class NoOpDialogCallbacks implements DialogCallbacks {
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onSelectionChanged() {
    }

    @Override
    public final void onSkip() {
    }
}
