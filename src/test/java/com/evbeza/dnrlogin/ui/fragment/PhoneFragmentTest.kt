package com.evbeza.dnrlogin.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evbeza.dnrlogin.LoginStandIn
import com.evbeza.dnrlogin.LoginStandIn.current
import com.evbeza.dnrlogin.ui.activity.LoginActivity
import com.evbeza.dnrlogin.ui.activity.WelcomeActivity
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.main.MainActivity

/** The login module's SMS login, from the welcome screen's sign-in, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class PhoneFragmentTest {
    private val server = LoginStandIn.start()

    @Test
    fun rightCodeSignsIn() {
        // The number is registered first; the second test leaves its number unregistered, and that
        // flow ends on UnregisteredFragment instead of the code screen.
        server.register(PHONE)
        val activity = open()
        enterPhone(activity, "912 345-67-89")

        LoginStandIn.until { current(activity) is CodeFragment }
        val code = current(activity).requireView()
        assertEquals("Код отправлен на номер +7 912 345-67-89", code.findViewById<TextView>(R.id.code_title).text.toString())
        assertEquals("Повторная отправка через 60 с", code.findViewById<TextView>(R.id.resend_code_countdown).text.toString())
        code.findViewById<EditText>(R.id.sms_edit).setText(server.smsCodeSentTo(PHONE))
        code.findViewById<View>(R.id.continue_button).performClick()

        // Signed in, the app's main screen opens as the task's only activity.
        LoginStandIn.until { shadowOf(activity).peekNextStartedActivity() != null }
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Both flags together make MainActivity the task's only activity. The flags are compared
        // exactly, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        assertEquals(null, server.smsCodeSentTo(PHONE))
    }

    @Test
    fun unknownPhoneShowsUnregistered() {
        val activity = open()
        enterPhone(activity, "900 000-00-00")

        LoginStandIn.until { current(activity) is UnregisteredFragment }
        assertTrue(current(activity) is UnregisteredFragment)
        // Each logged request is one string of method, path and JSON body. The typed 900 000-00-00
        // with the +7 picker is sent as +79000000000.
        assertTrue(server.requests().contains("""POST /api/v2/multidoc/access/validation-code {"phone":"+79000000000"}"""))
    }

    /**
     * Robolectric only records the intent the enter button starts, so LoginActivity is built from
     * that intent by hand.
     */
    private fun open(): LoginActivity {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.enter_button).performClick()
        return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
    }

    private fun enterPhone(activity: LoginActivity, number: String) {
        val phone = current(activity) as PhoneFragment
        // The country is set before the number is typed, and its +7 is what turns the typed digits
        // into the full numbers used above.
        phone.requireView().findViewById<CountryCodePicker>(R.id.country_code_picker).setCountryForNameCode("ru")
        phone.requireView().findViewById<EditText>(R.id.phone_number).setText(number)
        phone.requireView().findViewById<View>(R.id.continue_button).performClick()
    }

    companion object {
        private const val PHONE = "+79123456789"
    }
}
