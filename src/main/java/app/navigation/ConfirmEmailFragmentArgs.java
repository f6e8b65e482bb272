/*
 * Reads the single required newEmail string for the confirm-email screen from a Bundle and exposes
 * it through getNewEmail. fromBundle builds the instance and is the only method here that fills
 * the map; equals, hashCode and toString all go through the getter. The key is the one
 * ChangeEmailToConfirmEmailAction writes.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public final class ConfirmEmailFragmentArgs
{
    public final HashMap arguments;

    public ConfirmEmailFragmentArgs()
    {
        this.arguments = new HashMap();
    }


    @SuppressWarnings("unchecked")
    public static ConfirmEmailFragmentArgs fromBundle(Bundle bundle)
    {
        ConfirmEmailFragmentArgs __result = new ConfirmEmailFragmentArgs();
        // Set before reading, so unparcelling uses the app's class loader.
        bundle.setClassLoader(ConfirmEmailFragmentArgs.class.getClassLoader());
        // An absent key and a present-but-null value both throw IllegalArgumentException, each
        // with its own message, so any instance this method returns holds a non-null email.
        if (bundle.containsKey("newEmail")) {
            String newEmail = bundle.getString("newEmail");
            if (newEmail == null) {
                throw new IllegalArgumentException("Argument \"newEmail\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("newEmail", newEmail);
        }
        else {
            throw new IllegalArgumentException("Required argument \"newEmail\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }


    public final String getNewEmail()
    {
        return (String)this.arguments.get("newEmail");
    }


    @Override
    public final boolean equals(Object object)
    {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ConfirmEmailFragmentArgs that = (ConfirmEmailFragmentArgs)object;
            return (this.arguments.containsKey("newEmail") == that.arguments.containsKey("newEmail")) && (this.getNewEmail() == null ? that.getNewEmail() == null : this.getNewEmail().equals(that.getNewEmail()));
        }
        return false;
    }


    @Override
    public final int hashCode()
    {
        int result = 1;
        // With a null email the hash is 31; otherwise it is 31 plus the string's hash, wrapping on
        // overflow.
        result = 31 * result + (this.getNewEmail() != null ? this.getNewEmail().hashCode() : 0);
        return result;
    }


    @Override
    public final String toString()
    {
        return "ConfirmEmailFragmentArgs{" + "newEmail=" + this.getNewEmail() + "}";
    }

}
