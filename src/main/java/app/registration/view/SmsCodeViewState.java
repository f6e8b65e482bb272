/*
 * Acts as the Moxy view state for SmsCodeView: each method wraps its call in a command, hands it
 * to the queue through beforeApply, and stops if no view is attached. Otherwise it calls the same
 * method on each attached view and then runs afterApply. Nineteen methods use SmsViewCommand with
 * kinds 0 to 18, each value used once and numbered in alphabetical order of the method names.
 * updateCountdown alone uses PhoneTextCommand, since it carries a string. The queue, not this
 * class, decides which commands a view attaching later receives.
 */
package app.registration.view;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;

public final class SmsCodeViewState extends MvpViewState implements SmsCodeView {
   @Override
   public void navigateToUnconfirmedFragment() {
      // Kind 9 sits between help (8) and unregistered (10) in that alphabetical numbering, so
      // inserting a method name shifts every later kind here and in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(9);
      this.viewCommands.beforeApply(command);
      // The command is already queued, so returning here skips both delivery and afterApply; an
      // attaching view can get this call only by replay.
      if(this.hasNotView()) {
         return;
      }
      // Views receive a direct call, not command.apply. A kind that maps to the wrong method in
      // SmsViewCommand would therefore show only on replay, never on live delivery.
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.navigateToUnconfirmedFragment();
      }
      // afterApply lets the strategy of the command act on the queue once live delivery has
      // finished.
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideCountdown() {
      // Kind 6 in SmsViewCommand is the one that must replay hideCountdown.
      SmsViewCommand command = new SmsViewCommand(6);
      this.viewCommands.beforeApply(command);
      // hideCountdown, showCountdown (15) and restartCountdown (13) are three separate kinds, each
      // passed to the queue as its own command.
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.hideCountdown();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void onSignInSuccess() {
      // Kind 12 must map to onSignInSuccess in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(12);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      // Each attached view gets the sign-in result; with several views attached, every one is
      // called in the iteration order of the views collection.
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.onSignInSuccess();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void shakeSmsEdit() {
      // Kind 14 must map to shakeSmsEdit in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(14);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.shakeSmsEdit();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void smsEditUnderlineNormal() {
      // Kind 18 must map to smsEditUnderlineNormal in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(18);
      // Normal (18) and error (17) underline are separate kinds, so resetting the underline needs
      // this call and is not implied by any other command.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.smsEditUnderlineNormal();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void updateCountdown(String phone) {
      // The email is passed through a PhoneTextCommand built with only the text argument. That
      // constructor has to replay updateCountdown on this view type, because the queued command is what a
      // newly attached view will receive.
      PhoneTextCommand command = new PhoneTextCommand(phone);
      // The same phone value goes into the queued command and to each attached view, so live and
      // replayed views see identical text; null is passed along unchanged.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.updateCountdown(phone);
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void disableSmsEdit() {
      // Kind 2 must map to disableSmsEdit in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(2);
      // Kind 2 pairs with enableSmsEdit (kind 5); each state change is a separate command in the
      // queue.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.disableSmsEdit();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void enableSmsEdit() {
      // Kind 5 must map to enableSmsEdit in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(5);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.enableSmsEdit();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void smsEditUnderlineError() {
      // Kind 17 must map to smsEditUnderlineError in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(17);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.smsEditUnderlineError();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void enableResendCode() {
      // Kind 4 must map to enableResendCode in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(4);
      // Kind 4 is the counterpart of disableResendCode (kind 1).
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.enableResendCode();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void navigateToHelpFragment() {
      // Kind 8 replays navigateToHelpFragment. Whether it is kept for replay depends on the
      // strategy SmsViewCommand assigns, whereas the help kinds in CodeInputCommand and
      // PhoneCommand use SkipStrategy.
      SmsViewCommand command = new SmsViewCommand(8);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.navigateToHelpFragment();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void showProgress() {
      // Kind 16 must map to showProgress in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(16);
      // Kind 16 and the kind 7 of hideProgress toggle the same indicator through two different
      // commands.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.showProgress();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideProgress() {
      // Kind 7 must map to hideProgress in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(7);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.hideProgress();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void navigateUp() {
      // Kind 11 must map to navigateUp in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(11);
      // Kind 11 comes after the two navigateTo kinds (9 and 10) because of the alphabetical
      // numbering.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.navigateUp();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void enableContinue() {
      // Kind 3 must map to enableContinue in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(3);
      // Kind 3 here and kind 0 in disableContinue are separate commands, so the state a replayed
      // view ends with depends on what the queue holds.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.enableContinue();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void disableContinue() {
      // Kind 0 must map to disableContinue in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(0);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.disableContinue();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void navigateToUnregisteredFragment() {
      // Kind 10 must map to navigateToUnregisteredFragment in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(10);
      // PhoneCommand uses kind 9 for this same method name, but here it is 10; each command class
      // keeps its own numbering.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.navigateToUnregisteredFragment();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void showCountdown() {
      // Kind 15 must map to showCountdown in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(15);
      // Showing the countdown and the text from updateCountdown are separate commands, so both
      // must be called for a view to get both.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.showCountdown();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void disableResendCode() {
      // Kind 1 must map to disableResendCode in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(1);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.disableResendCode();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void restartCountdown() {
      // Kind 13 must map to restartCountdown in SmsViewCommand.
      SmsViewCommand command = new SmsViewCommand(13);
      // restartCountdown is a separate kind from showCountdown (15), so a restart does not itself
      // send showCountdown.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         SmsCodeView view = (SmsCodeView)iterator.next();
         view.restartCountdown();
      }
      this.viewCommands.afterApply(command);
   }
}
