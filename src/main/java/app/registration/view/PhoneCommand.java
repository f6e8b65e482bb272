/*
 * Packs each of the twelve no-argument PhoneView calls into a Moxy ViewCommand chosen by an int
 * kind. The constructor derives tag and strategy from the kind, and apply casts to PhoneView and
 * runs the matching method through applyTo. This lets PhoneViewState queue calls and replay them
 * on views that attach later.
 */
package app.registration.view;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategy;

public final class PhoneCommand extends ViewCommand {
   // selects the tag, strategy and view method replayed by this command
   public final int kind;

   public PhoneCommand(int kind) {
      super(tagOf(kind), strategyOf(kind));
      this.kind = kind;
   }

   private static String tagOf(int kind) {
      switch(kind) {
      case 1:
         return "disableCountryPicker";
      case 2:
         return "disablePhoneNumber";
      case 3:
         return "enableContinue";
      case 4:
         return "enableCountryPicker";
      case 5:
         return "enablePhoneNumber";
      case 6:
         return "hidePhoneExists";
      case 7:
         return "hideProgress";
      case 8:
         return "navigateToHelpFragment";
      case 9:
         return "navigateToUnregisteredFragment";
      case 10:
         return "navigateUp";
      case 11:
         return "showProgress";
      default:
         return "disableContinue";
      }
   }

   /**
    * Only the three navigations (kinds 8 to 10) use SkipStrategy and are left out of replay; every
    * input and progress toggle is queued.
    */
   private static Class<? extends StateStrategy> strategyOf(int kind) {
      switch(kind) {
      case 8:
      case 9:
      case 10:
         return SkipStrategy.class;
      default:
         return AddToEndSingleStrategy.class;
      }
   }

   public void applyTo(PhoneView view) {
      switch(this.kind) {
      case 0:
         view.disableContinue();
         return;
      case 1:
         view.disableCountryPicker();
         return;
      case 2:
         view.disablePhoneNumber();
         return;
      case 3:
         view.enableContinue();
         return;
      case 4:
         view.enableCountryPicker();
         return;
      case 5:
         view.enablePhoneNumber();
         return;
      case 6:
         view.hidePhoneExists();
         return;
      case 7:
         view.hideProgress();
         return;
      case 8:
         view.navigateToHelpFragment();
         return;
      case 9:
         view.navigateToUnregisteredFragment();
         return;
      case 10:
         view.navigateUp();
         return;
      default:
         view.showProgress();
      }
   }

   @Override
   public void apply(MvpView view) {
      applyTo((PhoneView)view);
   }
}
