/*
 * Carries an email string to EmailView for one of two calls that take text; the kind picks the
 * tag, the strategy and, in apply, the method that is called.
 */
package app.registration.view;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class EmailTextCommand extends ViewCommand {
    public final int kind;
    public final String text;

    public EmailTextCommand(String text, int kind) {
        // Kind 1 gives tag showEmailExists with AddToEndSingleStrategy; kind 0 gives
        // navigateToConfirmFragment with SkipStrategy, so that navigation is not replayed.
        super(kind != 1 ? "navigateToConfirmFragment" : "showEmailExists", kind != 1 ? SkipStrategy.class : AddToEndSingleStrategy.class);
        this.kind = kind;
        this.text = text;
    }

    @Override
    public void apply(MvpView view) {
        switch (this.kind) {
            case 0:
                ((EmailView) view).navigateToConfirmFragment(this.text);
                return;
            default:
                ((EmailView) view).showEmailExists(this.text);
                return;
        }
    }
}
