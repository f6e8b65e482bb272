/*
 * Describes the navigation step from the change-email screen to the confirm-email screen, carrying
 * one string argument, newEmail. The constructor rejects null and stores the value in the
 * arguments map. getArguments copies that value into a fresh Bundle under the same key that
 * ConfirmEmailFragmentArgs.fromBundle requires, and getActionId names the action to follow.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.ixviza.drhelp.R;

public final class ChangeEmailToConfirmEmailAction implements NavDirections
{
    public final HashMap arguments;

    public ChangeEmailToConfirmEmailAction(String newEmail)
    {
        this.arguments = new HashMap();
        // Null is rejected before the put, so an instance that is successfully built starts with a
        // non-null newEmail under its key.
        if (newEmail == null) {
            throw new IllegalArgumentException("Argument \"newEmail\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("newEmail", newEmail);
    }


    @Override
    public final Bundle getArguments()
    {
        // A new Bundle is built on every call, so changes made to the returned Bundle never reach
        // this object's map.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("newEmail")) {
            String newEmail = (String)this.arguments.get("newEmail");
            bundle.putString("newEmail", newEmail);
        }
        return bundle;
    }


    @Override
    public final int getActionId()
    {
        return R.id.action_changeEmailFragment_to_confirmEmailFragment;
    }


    public final String getNewEmail()
    {
        return (String)this.arguments.get("newEmail");
    }


    @Override
    public final boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        // No action id is compared, because instances of the same class share the same constant
        // id.
        if (o != null && getClass() == o.getClass()) {
            ChangeEmailToConfirmEmailAction that = (ChangeEmailToConfirmEmailAction)o;
            return (this.arguments.containsKey("newEmail") == that.arguments.containsKey("newEmail")) && (this.getNewEmail() == null ? that.getNewEmail() == null : this.getNewEmail().equals(that.getNewEmail()));
        }
        return false;
    }


    @Override
    public final int hashCode()
    {
        int result = 1;
        // Mixes the email's hash with the constant action id. With a string hash of 5 and an id of
        // 7, the result is 31 * (31 + 5) + 7 = 1123, and larger values wrap around silently on
        // overflow.
        result = 31 * result + (this.getNewEmail() != null ? this.getNewEmail().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }


    @Override
    public final String toString()
    {
        return "ActionChangeEmailFragmentToConfirmEmailFragment(actionId=" + getActionId() + "){" + "newEmail=" + this.getNewEmail() + "}";
    }

}
