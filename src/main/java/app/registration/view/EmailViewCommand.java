/*
 * Represents each argument-free EmailView call as a numbered command, kinds 0 to 8, that Moxy can
 * queue and replay. The constructor derives the tag and the strategy from the kind through two
 * static helpers, and apply casts the view and calls the matching method. All three switches share
 * the same numbering, so they must change together.
 */
package app.registration.view;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategy;

public final class EmailViewCommand extends ViewCommand {
    public final int kind;

    public EmailViewCommand(int kind) {
        super(commandName(kind), commandStrategy(kind));
        this.kind = kind;
    }

    /**
     * Kind 0 falls to the default and is named disableContinue; for example, kind 4 yields
     * hideEmailExists.
     */
    private static String commandName(int kind) {
        switch (kind) {
            case 1:
                return "disableEmail";
            case 2:
                return "enableContinue";
            case 3:
                return "enableEmail";
            case 4:
                return "hideEmailExists";
            case 5:
                return "hideProgress";
            case 6:
                return "navigateToHelpFragment";
            case 7:
                return "navigateUp";
            case 8:
                return "showProgress";
            default:
                return "disableContinue";
        }
    }

    /**
     * Only the two navigation kinds, 6 and 7, are skipped, so a view that attaches later is not
     * sent to help or up again; the other kinds use AddToEndSingleStrategy, which keeps the latest
     * command per tag for replay.
     */
    private static Class<? extends StateStrategy> commandStrategy(int kind) {
        switch (kind) {
            case 6:
            case 7:
                return SkipStrategy.class;
            default:
                return AddToEndSingleStrategy.class;
        }
    }

    @Override
    public void apply(MvpView view) {
        switch (this.kind) {
            case 0:
                ((EmailView) view).disableContinue();
                return;
            case 1:
                ((EmailView) view).disableEmail();
                return;
            case 2:
                ((EmailView) view).enableContinue();
                return;
            case 3:
                ((EmailView) view).enableEmail();
                return;
            case 4:
                ((EmailView) view).hideEmailExists();
                return;
            case 5:
                ((EmailView) view).hideProgress();
                return;
            case 6:
                ((EmailView) view).navigateToHelpFragment();
                return;
            case 7:
                ((EmailView) view).navigateUp();
                return;
            // The default covers kind 8, showProgress.
            default:
                ((EmailView) view).showProgress();
                return;
        }
    }
}
