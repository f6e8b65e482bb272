package app.navigation;

import android.view.View;

import app.contacts.ContactLauncher;

import com.evbeza.dnrlogin.ui.fragment.UnconfirmedFragment;

import androidx.navigation.fragment.NavHostFragment;

import ru.ixviza.drhelp.R;

import userx.Preconditions;

/***
 * Click handler of the unconfirmed screen: mode 0 navigates up, mode 1 opens help,
 * mode 2 opens the first support contact, any other mode opens the alternate one.
 */
public final class UnconfirmedFragmentClickListener implements View.OnClickListener {
    /**
     * The mode passed at construction fixes one of four click actions.
     */
    public final UnconfirmedFragment fragment;
    public final int mode;

    public UnconfirmedFragmentClickListener(UnconfirmedFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Returns to the previous destination.
                NavHostFragment.findNavController(fragment).navigateUp();
                break;
            case 1:
                // Navigates by a bare action id with no arguments, so the help screen needs none.
                NavHostFragment.findNavController(fragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_unconfirmedFragment_to_helpFragment));
                break;
            case 2:
                ContactLauncher.openContact(fragment.getContext(), Preconditions.getSupportPhoneNumber());
                break;
            // Every mode above 2 takes the alternate contact path.
            default:
                ContactLauncher.openAlternateContact(fragment.getContext(), Preconditions.getSupportChatName());
                break;
        }
    }
}
