package app.registration.view;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;

/**
 * Moxy view state for the change-email screen. Each method records a command in the command queue
 * and then forwards the call to every attached view, so a view that attaches later gets the
 * recorded commands replayed.
 */
public final class ChangeEmailViewState extends MvpViewState implements ChangeEmailView {
   @Override
   public void onEmailChanged() {
      // The kind number picks the tag, strategy and view method inside SmsViewCommand. It must
      // stay matched to that class's switch, or the replay will call a different view method than
      // the one invoked here.
      SmsViewCommand command = new SmsViewCommand(9);
      // The command is queued before the views are checked. A call made while no view is attached
      // is therefore still kept for replay, as long as its strategy retains it.
      this.viewCommands.beforeApply(command);
      // With no view attached the method returns here, and afterApply is never called for this
      // command.
      if(this.hasNotView()) {
         return;
      }
      // Every attached view gets the live call, not only the first one.
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.onEmailChanged();
      }
      // afterApply runs only after all views have handled the call. This lets the command's
      // strategy drop or keep it once it has been delivered.
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideProgress() {
      // Kind 6 in SmsViewCommand is the one that must replay hideProgress.
      SmsViewCommand command = new SmsViewCommand(6);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.hideProgress();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void disableEmailInput() {
      // Kind 12 must map to disableEmailInput in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(12);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.disableEmailInput();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void enableSubmit() {
      // Kind 14 must map to enableSubmit in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(14);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.enableSubmit();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void showEmailError() {
      // Kind 18 must map to showEmailError in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(18);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.showEmailError();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void setEmail(String phone) {
      // The email is passed through a PhoneTextCommand built with only the text argument. That
      // constructor has to replay setEmail on this view type, because the queued command is what a
      // newly attached view will receive.
      PhoneTextCommand command = new PhoneTextCommand(phone);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.setEmail(phone);
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void disableSubmit() {
      // Kind 2 must map to disableSubmit in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(2);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.disableSubmit();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void enableContinue() {
      // Kind 5 must map to enableContinue in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(5);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.enableContinue();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void showEmailExists() {
      // Kind 17 must map to showEmailExists in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(17);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.showEmailExists();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void enableEmailInput() {
      // Kind 4 must map to enableEmailInput in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(4);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.enableEmailInput();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void navigateToHelpFragment() {
      // Kind 8 must map to navigateToHelpFragment in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(8);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.navigateToHelpFragment();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideEmailError() {
      // Kind 16 must map to hideEmailError in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(16);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.hideEmailError();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void navigateUp() {
      // Kind 7 must map to navigateUp in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(7);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.navigateUp();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void showProgress() {
      // Kind 11 must map to showProgress in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(11);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.showProgress();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void disableContinue() {
      // Kind 3 must map to disableContinue in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(3);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.disableContinue();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideKeyboard() {
      // Kind 0 must map to hideKeyboard in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(0);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.hideKeyboard();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void shakeEmailInput() {
      // Kind 10 must map to shakeEmailInput in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(10);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.shakeEmailInput();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void clearEmailField() {
      // Kind 15 must map to clearEmailField in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(15);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.clearEmailField();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void showEmailHint() {
      // Kind 1 must map to showEmailHint in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(1);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.showEmailHint();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void onEmailSent() {
      // Kind 13 must map to onEmailSent in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(13);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         ChangeEmailView view = (ChangeEmailView)iterator.next();
         view.onEmailSent();
      }
      this.viewCommands.afterApply(command);
   }
}
