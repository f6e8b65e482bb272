/*
 * Reads and holds the four arguments of the code-entry screen: the formatted phone, the phone to
 * send, the int code destination and the selected country. fromBundle is the normal way in: it
 * fills a new instance from a Bundle and fails fast on any missing key or null string, after which
 * the typed getters read the map. The keys match the ones written by PhoneToCodeAction and
 * ChangePhoneToConfirmPhoneAction.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public final class CodeFragmentArgs
{
    public final HashMap arguments;

    /**
     * Leaves the map empty. On such an instance the string getters return null, and
     * getCodeDestination throws NullPointerException when it unboxes the missing value.
     */
    public CodeFragmentArgs()
    {
        this.arguments = new HashMap();
    }


    @SuppressWarnings("unchecked")
    public static CodeFragmentArgs fromBundle(Bundle bundle)
    {
        CodeFragmentArgs __result = new CodeFragmentArgs();
        // Set before any read, so the Bundle unparcels its contents with the app's class loader.
        bundle.setClassLoader(CodeFragmentArgs.class.getClassLoader());
        // Keys are checked in a fixed order, and the first one that is missing or holds null
        // throws IllegalArgumentException, so later keys are never examined. The two failures
        // differ only in their message.
        if (bundle.containsKey("formattedPhone")) {
            String formattedPhone = bundle.getString("formattedPhone");
            if (formattedPhone == null) {
                throw new IllegalArgumentException("Argument \"formattedPhone\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("formattedPhone", formattedPhone);
        }
        else {
            throw new IllegalArgumentException("Required argument \"formattedPhone\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("phoneToSend")) {
            String phoneToSend = bundle.getString("phoneToSend");
            if (phoneToSend == null) {
                throw new IllegalArgumentException("Argument \"phoneToSend\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("phoneToSend", phoneToSend);
        }
        else {
            throw new IllegalArgumentException("Required argument \"phoneToSend\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("codeDestination")) {
            // No null check is needed because getInt returns a primitive and containsKey has
            // already passed. A value stored under this key with another type reads as 0.
            int codeDestination = bundle.getInt("codeDestination");
            __result.arguments.put("codeDestination", Integer.valueOf(codeDestination));
        }
        else {
            throw new IllegalArgumentException("Required argument \"codeDestination\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("selectedCountry")) {
            String selectedCountry = bundle.getString("selectedCountry");
            if (selectedCountry == null) {
                throw new IllegalArgumentException("Argument \"selectedCountry\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("selectedCountry", selectedCountry);
        }
        else {
            throw new IllegalArgumentException("Required argument \"selectedCountry\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }


    public final String getFormattedPhone()
    {
        return (String)this.arguments.get("formattedPhone");
    }


    public final String getPhoneToSend()
    {
        return (String)this.arguments.get("phoneToSend");
    }


    public final int getCodeDestination()
    {
        return ((Integer)this.arguments.get("codeDestination")).intValue();
    }


    public final String getSelectedCountry()
    {
        return (String)this.arguments.get("selectedCountry");
    }


    @Override
    public final boolean equals(Object object)
    {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            CodeFragmentArgs that = (CodeFragmentArgs)object;
            // The comparison is the same presence-and-value check the action classes use, but
            // without an action id, since an argument holder has none.
            return (this.arguments.containsKey("formattedPhone") == that.arguments.containsKey("formattedPhone")) && (this.getFormattedPhone() == null ? that.getFormattedPhone() == null : this.getFormattedPhone().equals(that.getFormattedPhone())) && (this.arguments.containsKey("phoneToSend") == that.arguments.containsKey("phoneToSend")) && (this.getPhoneToSend() == null ? that.getPhoneToSend() == null : this.getPhoneToSend().equals(that.getPhoneToSend())) && (this.arguments.containsKey("codeDestination") == that.arguments.containsKey("codeDestination")) && (this.getCodeDestination() == that.getCodeDestination()) && (this.arguments.containsKey("selectedCountry") == that.arguments.containsKey("selectedCountry")) && (this.getSelectedCountry() == null ? that.getSelectedCountry() == null : this.getSelectedCountry().equals(that.getSelectedCountry()));
        }
        return false;
    }


    @Override
    public final int hashCode()
    {
        // For string hashes a, b and d and a code destination c, this yields 31 * (31 * (31 * (31
        // + a) + b) + c) + d, with nulls counting as 0 and overflow wrapping.
        int result = 1;
        result = 31 * result + (this.getFormattedPhone() != null ? this.getFormattedPhone().hashCode() : 0);
        result = 31 * result + (this.getPhoneToSend() != null ? this.getPhoneToSend().hashCode() : 0);
        result = 31 * result + this.getCodeDestination();
        result = 31 * result + (this.getSelectedCountry() != null ? this.getSelectedCountry().hashCode() : 0);
        return result;
    }


    @Override
    public final String toString()
    {
        // Built through the getters, so on an empty instance this throws when it reaches
        // codeDestination.
        return "CodeFragmentArgs{" + "formattedPhone=" + this.getFormattedPhone() + ", " + "phoneToSend=" + this.getPhoneToSend() + ", " + "codeDestination=" + this.getCodeDestination() + ", " + "selectedCountry=" + this.getSelectedCountry() + "}";
    }

}
