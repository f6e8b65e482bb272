/*
 * Acts as the Moxy view state for CodeInputView: each interface method wraps its call in a
 * CodeInputCommand, hands it to the command queue, then forwards the same call directly to each
 * attached view. beforeApply runs before the attached-view check, so a call made with no view
 * attached still reaches the queue. When its strategy keeps it, that call is replayed through
 * CodeInputCommand.apply on attach. afterApply runs only after the loop, so it is skipped whenever
 * there was no view.
 */
package app.registration.view;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;

public final class CodeInputViewState extends MvpViewState implements CodeInputView {
   @Override
   public void codeInputUnderlineError() {
      // Kind 0 has no case in tagOf; its default branch supplies the tag codeInputUnderlineError,
      // and AddToEndSingleStrategy keeps it for replay.
      CodeInputCommand command = new CodeInputCommand(0);
      this.viewCommands.beforeApply(command);
      // With no view attached the call ends here, after queuing; delivery then happens only
      // through replay.
      if(this.hasNotView()) {
         return;
      }
      // Attached views are called directly, not through command.apply. A kind mapped to the wrong
      // method would therefore surface only on views that attach later and get the replay.
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         CodeInputView view = (CodeInputView)iterator.next();
         view.codeInputUnderlineError();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void disableCodeInput() {
      // Kind 2 is queued, so a view attaching after this call still receives disableCodeInput.
      CodeInputCommand command = new CodeInputCommand(2);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         CodeInputView view = (CodeInputView)iterator.next();
         view.disableCodeInput();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void codeInputUnderlineNormal() {
      CodeInputCommand command = new CodeInputCommand(1);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         CodeInputView view = (CodeInputView)iterator.next();
         view.codeInputUnderlineNormal();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void navigateToHelpFragment() {
      // Kind 7 uses SkipStrategy: nothing is kept, so with no view attached this navigation
      // reaches no view at all.
      CodeInputCommand command = new CodeInputCommand(7);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         CodeInputView view = (CodeInputView)iterator.next();
         view.navigateToHelpFragment();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void showProgress() {
      // Kind 11 has its own case in tagOf but reaches showProgress through the default branch of
      // applyTo.
      CodeInputCommand command = new CodeInputCommand(11);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         CodeInputView view = (CodeInputView)iterator.next();
         view.showProgress();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideProgress() {
      CodeInputCommand command = new CodeInputCommand(6);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         CodeInputView view = (CodeInputView)iterator.next();
         view.hideProgress();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void navigateUp() {
      // Kind 8 is skipped by the queue like the help navigation, so it acts only on views attached
      // now.
      CodeInputCommand command = new CodeInputCommand(8);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         CodeInputView view = (CodeInputView)iterator.next();
         view.navigateUp();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void enableContinue() {
      // Kind 5 here and kind 3 in disableContinue are separate queued commands with different
      // tags.
      CodeInputCommand command = new CodeInputCommand(5);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         CodeInputView view = (CodeInputView)iterator.next();
         view.enableContinue();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void disableContinue() {
      CodeInputCommand command = new CodeInputCommand(3);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         CodeInputView view = (CodeInputView)iterator.next();
         view.disableContinue();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void enableCodeInput() {
      CodeInputCommand command = new CodeInputCommand(4);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         CodeInputView view = (CodeInputView)iterator.next();
         view.enableCodeInput();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void shakeCodeInput() {
      // Kind 10 is skipped, so a shake requested while no view is attached is never shown.
      CodeInputCommand command = new CodeInputCommand(10);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         CodeInputView view = (CodeInputView)iterator.next();
         view.shakeCodeInput();
      }
      this.viewCommands.afterApply(command);
   }

   @Override
   public void onChangeEmailSuccess() {
      // Kind 9 also uses SkipStrategy and is delivered only to views present at this moment.
      CodeInputCommand command = new CodeInputCommand(9);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }
      Iterator iterator = this.views.iterator();
      while(iterator.hasNext()) {
         CodeInputView view = (CodeInputView)iterator.next();
         view.onChangeEmailSuccess();
      }
      this.viewCommands.afterApply(command);
   }
}
