package phone

import android.content.Context
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/** The phone number rules (libphonenumber) as the change-phone screen asks for them. */
object PhoneUtil {
    @JvmStatic
    fun getInstance(context: Context?): PhoneNumberUtil = PhoneNumberUtil.createInstance(context)
}
