package com.evbeza.dnrlogin.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evbeza.dnrlogin.LoginStandIn
import com.evbeza.dnrlogin.LoginStandIn.current
import com.evbeza.dnrlogin.ui.activity.ChangePhoneActivity
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.ixviza.drhelp.R

/** The login module's change of phone: a code goes to the new number, and the right code changes it. */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneFragmentTest {
    private val server = LoginStandIn.start()

    @Test
    fun rightCodeChangesPhone() {
        val activity = Robolectric.buildActivity(ChangePhoneActivity::class.java).setup().get()
        val change = current(activity).requireView()
        change.findViewById<CountryCodePicker>(R.id.country_code_picker).setCountryForNameCode("ru")
        change.findViewById<EditText>(R.id.phone_number).setText("912 000-11-22")
        change.findViewById<View>(R.id.continue_button).performClick()

        LoginStandIn.until { current(activity) is ConfirmPhoneFragment }
        val confirm = current(activity).requireView()
        assertEquals("Код отправлен на новый номер +7 912 000-11-22", confirm.findViewById<TextView>(R.id.code_title).text.toString())
        // The countdown is read right after the screen opens, while it still shows its starting
        // value of 60 s.
        assertEquals("Повторная отправка через 60 с", confirm.findViewById<TextView>(R.id.resend_code_countdown).text.toString())
        confirm.findViewById<EditText>(R.id.sms_edit).setText(server.smsCodeSentTo(NEW_PHONE))
        confirm.findViewById<View>(R.id.continue_button).performClick()

        LoginStandIn.until { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(server.isRegistered(NEW_PHONE))
    }

    @Test
    fun screenGivesTypedNumber() {
        val activity = Robolectric.buildActivity(ChangePhoneActivity::class.java).setup().get()
        val change = current(activity) as ChangePhoneFragment
        change.requireView().findViewById<EditText>(R.id.phone_number).setText("912 000-11-22")
        // getPhoneNumber gives the field's text with its spaces and dash kept, and without the
        // country code.
        assertEquals("912 000-11-22", change.getPhoneNumber())
    }

    companion object {
        private const val NEW_PHONE = "+79120001122"
    }
}
