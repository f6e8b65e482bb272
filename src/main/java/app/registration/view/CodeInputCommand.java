/*
 * Packs each of the twelve no-argument CodeInputView calls into a Moxy ViewCommand selected by an
 * int kind. This lets the view state queue a call and replay it on a view that attaches later. The
 * constructor derives the tag and the queue strategy from the kind. Later, apply casts the view
 * and routes the same kind through applyTo to the matching method.
 */
package app.registration.view;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategy;

public final class CodeInputCommand extends ViewCommand {
   // selects the tag, strategy and view method replayed by this command
   public final int kind;

   public CodeInputCommand(int kind) {
      // The helpers are static because super has to receive the tag and strategy before any field
      // exists.
      super(tagOf(kind), strategyOf(kind));
      this.kind = kind;
   }

   private static String tagOf(int kind) {
      switch(kind) {
      case 1:
         return "codeInputUnderlineNormal";
      case 2:
         return "disableCodeInput";
      case 3:
         return "disableContinue";
      case 4:
         return "enableCodeInput";
      case 5:
         return "enableContinue";
      case 6:
         return "hideProgress";
      case 7:
         return "navigateToHelpFragment";
      case 8:
         return "navigateUp";
      case 9:
         return "onChangeEmailSuccess";
      case 10:
         return "shakeCodeInput";
      case 11:
         return "showProgress";
      default:
         return "codeInputUnderlineError";
      }
   }

   /**
    * Kinds 7 to 10 are one-shot actions given SkipStrategy, so they are never kept for replay. For
    * example, kind 10 (shake) only reaches views attached at call time, while kind 2 is queued.
    */
   private static Class<? extends StateStrategy> strategyOf(int kind) {
      switch(kind) {
      case 7:
      case 8:
      case 9:
      case 10:
         return SkipStrategy.class;
      default:
         return AddToEndSingleStrategy.class;
      }
   }

   public void applyTo(CodeInputView view) {
      switch(this.kind) {
      case 0:
         view.codeInputUnderlineError();
         return;
      case 1:
         view.codeInputUnderlineNormal();
         return;
      case 2:
         view.disableCodeInput();
         return;
      case 3:
         view.disableContinue();
         return;
      case 4:
         view.enableCodeInput();
         return;
      case 5:
         view.enableContinue();
         return;
      case 6:
         view.hideProgress();
         return;
      case 7:
         view.navigateToHelpFragment();
         return;
      case 8:
         view.navigateUp();
         return;
      case 9:
         view.onChangeEmailSuccess();
         return;
      case 10:
         view.shakeCodeInput();
         return;
      default:
         view.showProgress();
      }
   }

   @Override
   public void apply(MvpView view) {
      applyTo((CodeInputView)view);
   }
}
