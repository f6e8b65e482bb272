/*
 * Acts as the Moxy view state for PhoneView: each method builds a command, passes it to the queue,
 * then calls the same method with the same arguments on each attached view. Three command types
 * share the work: NavigateToCodeCommand for the four-argument navigation, PhoneTextCommand for
 * showPhoneExists, and PhoneCommand for every no-argument call. Queuing comes before the
 * attached-view check, so a call made while detached can still be replayed on attach. afterApply
 * runs only when at least one view was called.
 */
package app.registration.view;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;

public final class PhoneViewState extends MvpViewState implements PhoneView {
   @Override
   public void navigateToCodeFragment(String countryCode, String phoneNumber, int codeLength, String source) {
      // SkipStrategy means this navigation is not queued; with no view attached, these arguments
      // reach no view.
      NavigateToCodeCommand command = new NavigateToCodeCommand(countryCode, phoneNumber, codeLength, source);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      // Each view is called with the original arguments rather than through command.apply, so both
      // paths must pass the same four values in the same order.
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.navigateToCodeFragment(countryCode, phoneNumber, codeLength, source);
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void disablePhoneNumber() {
      // Kind 2 is queued, so a view attached later still receives disablePhoneNumber.
      PhoneCommand command = new PhoneCommand(2);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.disablePhoneNumber();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void showPhoneExists(String phone) {
      // The two-argument PhoneTextCommand constructor, with 0 as its second argument, has to be
      // the variant that replays showPhoneExists on a PhoneView.
      PhoneTextCommand command = new PhoneTextCommand(phone, 0);
      // The phone string is stored in the command before delivery, so replay hands a later view
      // the same value that attached views get now.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.showPhoneExists(phone);
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void navigateToHelpFragment() {
      // Kind 8 is skipped by the queue, so the help screen opens only for views attached now.
      PhoneCommand command = new PhoneCommand(8);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.navigateToHelpFragment();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void showProgress() {
      // Kind 11 has its own case in tagOf but reaches showProgress through the default branch of
      // applyTo.
      PhoneCommand command = new PhoneCommand(11);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.showProgress();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideProgress() {
      PhoneCommand command = new PhoneCommand(7);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.hideProgress();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void navigateUp() {
      PhoneCommand command = new PhoneCommand(10);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.navigateUp();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void enableContinue() {
      PhoneCommand command = new PhoneCommand(3);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.enableContinue();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void disableContinue() {
      // Kind 0 gets its disableContinue tag from the default branch of tagOf and its call from
      // case 0 of applyTo.
      PhoneCommand command = new PhoneCommand(0);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.disableContinue();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void navigateToUnregisteredFragment() {
      // Kind 9 uses SkipStrategy, so this navigation is not replayed to views that attach later.
      PhoneCommand command = new PhoneCommand(9);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.navigateToUnregisteredFragment();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void enableCountryPicker() {
      // Kind 4 here and kind 1 in disableCountryPicker are both queued, each with its own tag.
      PhoneCommand command = new PhoneCommand(4);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.enableCountryPicker();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hidePhoneExists() {
      // hidePhoneExists goes through PhoneCommand kind 6, while showPhoneExists goes through
      // PhoneTextCommand, so showing and hiding are different command types in the queue.
      PhoneCommand command = new PhoneCommand(6);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.hidePhoneExists();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void disableCountryPicker() {
      PhoneCommand command = new PhoneCommand(1);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.disableCountryPicker();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void enablePhoneNumber() {
      // Kind 5 is queued, the counterpart of kind 2 in disablePhoneNumber.
      PhoneCommand command = new PhoneCommand(5);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         PhoneView view = (PhoneView)iterator.next();
         view.enablePhoneNumber();
      }
      this.viewCommands.afterApply(command);
   }
}
