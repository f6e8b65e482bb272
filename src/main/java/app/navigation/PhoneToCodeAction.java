/*
 * Describes the navigation step from the phone-entry screen to the code-entry screen with four
 * arguments: the formatted phone, the phone to send, an int code destination and the selected
 * country. The constructor validates the arguments and stores them in the arguments map.
 * getArguments copies them into a new Bundle under the exact keys CodeFragmentArgs.fromBundle
 * reads, and getActionId supplies the action for the navigation controller to follow.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.ixviza.drhelp.R;

public final class PhoneToCodeAction implements NavDirections
{
    public final HashMap arguments;

    /**
     * Each string is checked just before its put, in parameter order, so a null later argument
     * throws after earlier entries were already stored, in an instance that is never returned.
     */
    public PhoneToCodeAction(String formattedPhone, String phoneToSend, int codeDestination, String selectedCountry)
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
        // The int is autoboxed to Integer here, which is why getArguments and getCodeDestination
        // cast back to Integer before unboxing.
        this.arguments.put("codeDestination", codeDestination);
        if (selectedCountry == null) {
            throw new IllegalArgumentException("Argument \"selectedCountry\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("selectedCountry", selectedCountry);
    }


    @Override
    public final Bundle getArguments()
    {
        // Only keys present in the map are copied. The code destination goes in with putInt, which
        // matches the getInt call in CodeFragmentArgs.fromBundle, where a differently typed value
        // would read as 0.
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
        return R.id.action_phoneFragment_to_codeFragment;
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
     * Throws NullPointerException on unboxing if the key has been removed from the public map.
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
            PhoneToCodeAction that = (PhoneToCodeAction)o;
            // Compares presence and value key by key; codeDestination uses == on unboxed ints, and
            // the action id is skipped because it is a per-class constant.
            return (this.arguments.containsKey("formattedPhone") == that.arguments.containsKey("formattedPhone")) && (this.getFormattedPhone() == null ? that.getFormattedPhone() == null : this.getFormattedPhone().equals(that.getFormattedPhone())) && (this.arguments.containsKey("phoneToSend") == that.arguments.containsKey("phoneToSend")) && (this.getPhoneToSend() == null ? that.getPhoneToSend() == null : this.getPhoneToSend().equals(that.getPhoneToSend())) && (this.arguments.containsKey("codeDestination") == that.arguments.containsKey("codeDestination")) && (this.getCodeDestination() == that.getCodeDestination()) && (this.arguments.containsKey("selectedCountry") == that.arguments.containsKey("selectedCountry")) && (this.getSelectedCountry() == null ? that.getSelectedCountry() == null : this.getSelectedCountry().equals(that.getSelectedCountry()));
        }
        return false;
    }


    @Override
    public final int hashCode()
    {
        int result = 1;
        result = 31 * result + (this.getFormattedPhone() != null ? this.getFormattedPhone().hashCode() : 0);
        result = 31 * result + (this.getPhoneToSend() != null ? this.getPhoneToSend().hashCode() : 0);
        result = 31 * result + this.getCodeDestination();
        result = 31 * result + (this.getSelectedCountry() != null ? this.getSelectedCountry().hashCode() : 0);
        // The constant action id is mixed in last. Two instances with the same four values
        // therefore always get the same hash, as equals requires.
        result = 31 * result + getActionId();
        return result;
    }


    @Override
    public final String toString()
    {
        return "ActionPhoneFragmentToCodeFragment(actionId=" + getActionId() + "){" + "formattedPhone=" + this.getFormattedPhone() + ", " + "phoneToSend=" + this.getPhoneToSend() + ", " + "codeDestination=" + this.getCodeDestination() + ", " + "selectedCountry=" + this.getSelectedCountry() + "}";
    }

}
