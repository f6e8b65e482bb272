/*
 * Describes the navigation step from the change-phone screen to the confirm-phone screen with four
 * arguments: the display-formatted phone, the phone string to send, an int code destination and
 * the selected country. The constructor null-checks the three strings in order and fills the
 * arguments map. getArguments writes those entries into a new Bundle under the same four keys that
 * CodeFragmentArgs.fromBundle requires. equals, hashCode and toString read the values back through
 * the typed getters.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.ixviza.drhelp.R;

public final class ChangePhoneToConfirmPhoneAction implements NavDirections
{
    public final HashMap arguments;

    /**
     * The checks run in parameter order, so when two strings are null the exception names the
     * first of them. codeDestination is a primitive and needs no check.
     */
    public ChangePhoneToConfirmPhoneAction(String formattedPhone, String phoneToSend, int codeDestination, String selectedCountry)
    {
        this.arguments = new HashMap();
        if (formattedPhone == null) {
            throw new IllegalArgumentException("Argument \"formattedPhone\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("formattedPhone", formattedPhone);
        if (phoneToSend == null) {
            throw new IllegalArgumentException("Argument \"phoneToSend\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("phoneToSend", phoneToSend);
        // Autoboxed to Integer here, which is why getCodeDestination and getArguments() cast the stored value
        // back to Integer.
        this.arguments.put("codeDestination", codeDestination);
        if (selectedCountry == null) {
            throw new IllegalArgumentException("Argument \"selectedCountry\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("selectedCountry", selectedCountry);
    }


    @Override
    public final Bundle getArguments()
    {
        // Each key is copied only if it is present in the map, so the Bundle holds exactly the
        // entries the map has. The int is written with putInt, so the receiver must read it with
        // getInt.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("formattedPhone")) {
            String formattedPhone = (String)this.arguments.get("formattedPhone");
            bundle.putString("formattedPhone", formattedPhone);
        }
        if (this.arguments.containsKey("phoneToSend")) {
            String phoneToSend = (String)this.arguments.get("phoneToSend");
            bundle.putString("phoneToSend", phoneToSend);
        }
        if (this.arguments.containsKey("codeDestination")) {
            int codeDestination = ((Integer)this.arguments.get("codeDestination")).intValue();
            bundle.putInt("codeDestination", codeDestination);
        }
        if (this.arguments.containsKey("selectedCountry")) {
            String selectedCountry = (String)this.arguments.get("selectedCountry");
            bundle.putString("selectedCountry", selectedCountry);
        }
        return bundle;
    }


    @Override
    public final int getActionId()
    {
        return R.id.action_changePhoneFragment_to_confirmPhoneFragment;
    }


    public final String getFormattedPhone()
    {
        return (String)this.arguments.get("formattedPhone");
    }


    public final String getPhoneToSend()
    {
        return (String)this.arguments.get("phoneToSend");
    }


    /**
     * Unboxes the stored Integer. If the key were absent, get would return null and the unboxing
     * would throw NullPointerException.
     */
    public final int getCodeDestination()
    {
        return ((Integer)this.arguments.get("codeDestination")).intValue();
    }


    public final String getSelectedCountry()
    {
        return (String)this.arguments.get("selectedCountry");
    }


    @Override
    public final boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            ChangePhoneToConfirmPhoneAction that = (ChangePhoneToConfirmPhoneAction)o;
            // Two instances are equal when each key is present in both or absent in both, and the
            // values match. codeDestination is compared with ==, which holds value equality here
            // because both sides are unboxed ints. The action id is not compared, since equal
            // classes share the same constant id.
            return (this.arguments.containsKey("formattedPhone") == that.arguments.containsKey("formattedPhone")) && (this.getFormattedPhone() == null ? that.getFormattedPhone() == null : this.getFormattedPhone().equals(that.getFormattedPhone())) && (this.arguments.containsKey("phoneToSend") == that.arguments.containsKey("phoneToSend")) && (this.getPhoneToSend() == null ? that.getPhoneToSend() == null : this.getPhoneToSend().equals(that.getPhoneToSend())) && (this.arguments.containsKey("codeDestination") == that.arguments.containsKey("codeDestination")) && (this.getCodeDestination() == that.getCodeDestination()) && (this.arguments.containsKey("selectedCountry") == that.arguments.containsKey("selectedCountry")) && (this.getSelectedCountry() == null ? that.getSelectedCountry() == null : this.getSelectedCountry().equals(that.getSelectedCountry()));
        }
        return false;
    }


    @Override
    public final int hashCode()
    {
        // Folds the four values and then the constant action id into one hash, in field order,
        // with nulls counting as 0. Reordering these lines changes every hash value, though equal
        // instances would still hash alike.
        int result = 1;
        result = 31 * result + (this.getFormattedPhone() != null ? this.getFormattedPhone().hashCode() : 0);
        result = 31 * result + (this.getPhoneToSend() != null ? this.getPhoneToSend().hashCode() : 0);
        result = 31 * result + this.getCodeDestination();
        result = 31 * result + (this.getSelectedCountry() != null ? this.getSelectedCountry().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }


    @Override
    public final String toString()
    {
        // Goes through the getters, so an absent string prints as null, while an absent
        // codeDestination would throw during unboxing.
        return "ActionChangePhoneFragmentToConfirmPhoneFragment(actionId=" + getActionId() + "){" + "formattedPhone=" + this.getFormattedPhone() + ", " + "phoneToSend=" + this.getPhoneToSend() + ", " + "codeDestination=" + this.getCodeDestination() + ", " + "selectedCountry=" + this.getSelectedCountry() + "}";
    }

}
