package app.navigation;

import android.view.View;

import app.contacts.ContactLauncher;

import com.evbeza.dnrlogin.ui.fragment.HelpFragment;

import androidx.navigation.fragment.NavHostFragment;

import userx.Preconditions;

/***
 * Click handler of the help screen: mode 0 navigates up, mode 1 opens the first
 * support contact, any other mode opens the alternate one.
 */
public final class HelpFragmentClickListener implements View.OnClickListener {
    /**
     * Each mode maps to a fixed action, so the mode passed at construction decides what a click
     * does.
     */
    public final HelpFragment fragment;
    public final int mode;

    public HelpFragmentClickListener(HelpFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Pops the help screen from the back stack.
                NavHostFragment.findNavController(fragment).navigateUp();
                break;
            case 1:
                // The two contacts differ only in launcher method and argument; any unknown mode
                // takes the alternate path.
                ContactLauncher.openContact(fragment.getContext(), Preconditions.getSupportPhoneNumber());
                break;
            default:
                ContactLauncher.openAlternateContact(fragment.getContext(), Preconditions.getSupportChatName());
                break;
        }
    }
}
