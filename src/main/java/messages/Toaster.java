package messages;

import alerts.AlertMessage;
import dialogs.ProviderHolder;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Carries the system messages of the view models to the main screen, which subscribes to
 * messages and shows each text it receives.
 */
public final class Toaster {
    public final ProviderHolder holder;
    /**
     * A PublishSubject keeps nothing. Messages sent while the main screen is not subscribed are
     * lost.
     */
    public final PublishSubject<Object> messages = PublishSubject.create();

    public Toaster(ProviderHolder holder) {
        this.holder = holder;
    }

    // Bit 2 of mask means no message was given: the error's own message is shown instead.
    public static void showError(Toaster toaster, Throwable error, String message, int mask) {
        // If the message is null, the error's message is used even without bit 2. If that is also
        // null, the error's toString() is shown, for example the bare class name of an exception
        // built without a message.
        String text = (mask & 2) != 0 || message == null ? error.getMessage() : message;
        toaster.messages.onNext(text != null ? text : error.toString());
    }

    public static void show(Toaster toaster, String message) {
        // A null message would make onNext throw, since RxJava refuses null items.
        toaster.messages.onNext(message);
    }

    /** A message the main screen shows as an alert dialog, with a title, rather than a toast. */
    public static void showAlert(Toaster toaster, String title, String message) {
        toaster.messages.onNext(new AlertMessage(title, message));
    }
}
