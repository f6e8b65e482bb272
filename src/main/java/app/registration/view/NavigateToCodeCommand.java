/*
 * Carries the four arguments of PhoneView.navigateToCodeFragment through the Moxy command queue
 * under SkipStrategy, so it is never kept for replay. Its apply casts to PhoneView and hands the
 * captured values back unchanged.
 */
package app.registration.view;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public final class NavigateToCodeCommand extends ViewCommand {
   public final String countryCode;
   public final String phoneNumber;
   public final int codeLength;
   public final String source;

   public NavigateToCodeCommand(String countryCode, String phoneNumber, int codeLength, String source) {
      super("navigateToCodeFragment", SkipStrategy.class);
      this.countryCode = countryCode;
      this.phoneNumber = phoneNumber;
      this.codeLength = codeLength;
      this.source = source;
   }

   @Override
   public void apply(MvpView view) {
      ((PhoneView)view).navigateToCodeFragment(this.countryCode, this.phoneNumber, this.codeLength, this.source);
   }
}
