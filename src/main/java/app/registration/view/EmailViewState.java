/*
 * Stands in for EmailView between the presenter and the screen: each call is wrapped in a command,
 * recorded in the command queue and forwarded to each attached view. Argument-free calls use
 * EmailViewCommand with a fixed kind, while navigateToConfirmFragment and showEmailExists use
 * EmailTextCommand to carry the email. Each method follows the same order, beforeApply, then
 * direct calls, then afterApply, so a new method should copy that shape.
 */
package app.registration.view;

import moxy.viewstate.MvpViewState;

public final class EmailViewState extends MvpViewState<EmailView> implements EmailView {
    @Override
    public void disableContinue() {
        // Kind 0 must match the disableContinue case in EmailViewCommand so that replay calls the
        // same method.
        EmailViewCommand command = new EmailViewCommand(0);
        // Recording happens before the view check, so with no view attached an
        // AddToEndSingleStrategy command is still queued and reaches the view when it attaches.
        this.viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached; in that case the method stops after
        // recording.
        if (!hasNotView()) {
            for (EmailView view : this.views) {
                view.disableContinue();
            }
            // afterApply is reached only when the attached views were called, so the strategy sees
            // delivery separately from recording.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void disableEmail() {
        EmailViewCommand command = new EmailViewCommand(1);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EmailView view : this.views) {
                view.disableEmail();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void enableContinue() {
        EmailViewCommand command = new EmailViewCommand(2);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EmailView view : this.views) {
                view.enableContinue();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void enableEmail() {
        EmailViewCommand command = new EmailViewCommand(3);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EmailView view : this.views) {
                view.enableEmail();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideEmailExists() {
        EmailViewCommand command = new EmailViewCommand(4);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EmailView view : this.views) {
                view.hideEmailExists();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        EmailViewCommand command = new EmailViewCommand(5);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EmailView view : this.views) {
                view.hideProgress();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void navigateToConfirmFragment(String email) {
        // Kind 0 selects navigateToConfirmFragment with SkipStrategy, so this navigation is not
        // kept if no view is attached.
        EmailTextCommand emailTextCommand = new EmailTextCommand(email, 0);
        this.viewCommands.beforeApply(emailTextCommand);
        if (!hasNotView()) {
            for (EmailView view : this.views) {
                view.navigateToConfirmFragment(email);
            }
            this.viewCommands.afterApply(emailTextCommand);
        }
    }

    @Override
    public void navigateToHelpFragment() {
        // Kind 6 is a skipped command, so help navigation issued while no view is attached is not
        // replayed.
        EmailViewCommand command = new EmailViewCommand(6);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EmailView view : this.views) {
                view.navigateToHelpFragment();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void navigateUp() {
        EmailViewCommand command = new EmailViewCommand(7);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EmailView view : this.views) {
                view.navigateUp();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showEmailExists(String email) {
        // Kind 1 keeps only the latest showEmailExists, with its email, for replay.
        EmailTextCommand emailTextCommand = new EmailTextCommand(email, 1);
        this.viewCommands.beforeApply(emailTextCommand);
        if (!hasNotView()) {
            for (EmailView view : this.views) {
                view.showEmailExists(email);
            }
            this.viewCommands.afterApply(emailTextCommand);
        }
    }

    @Override
    public void showProgress() {
        // Kind 8 reaches showProgress through the default branch of EmailViewCommand.apply.
        EmailViewCommand command = new EmailViewCommand(8);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (EmailView view : this.views) {
                view.showProgress();
            }
            this.viewCommands.afterApply(command);
        }
    }
}
