package com.evbeza.dnrlogin.ui.fragment

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evbeza.dnrlogin.LoginStandIn
import com.evbeza.dnrlogin.LoginStandIn.current
import com.evbeza.dnrlogin.ui.activity.LoginActivity
import com.evbeza.dnrlogin.ui.activity.WelcomeActivity
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixviza.drhelp.R
import userx.Preconditions

/** The login module's SMS login, from the welcome screen's sign-in, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class PhoneFragmentTest {
    private val server = LoginStandIn.start()

    @Test
    fun rightCodeSignsIn() {
        server.register(PHONE)
        var signedIn: Activity? = null
        Preconditions.activityCallback = { signedIn = it }
        val activity = open()
        enterPhone(activity, "912 345-67-89")

        LoginStandIn.until { current(activity) is CodeFragment }
        val code = current(activity).requireView()
        assertEquals("Код отправлен на номер +7 912 345-67-89", code.findViewById<TextView>(R.id.code_title).text.toString())
        assertEquals("Повторная отправка через 60 с", code.findViewById<TextView>(R.id.resend_code_countdown).text.toString())
        code.findViewById<EditText>(R.id.sms_edit).setText(server.smsCodeSentTo(PHONE))
        code.findViewById<View>(R.id.continue_button).performClick()

        LoginStandIn.until { signedIn != null }
        assertSame(activity, signedIn)
        assertEquals(null, server.smsCodeSentTo(PHONE))
    }

    @Test
    fun unknownPhoneShowsUnregistered() {
        val activity = open()
        enterPhone(activity, "900 000-00-00")

        LoginStandIn.until { current(activity) is UnregisteredFragment }
        assertTrue(current(activity) is UnregisteredFragment)
        assertTrue(server.requests().contains("""POST /api/v2/multidoc/access/validation-code {"phone":"+79000000000"}"""))
    }

    @After
    fun tearDown() {
        Preconditions.activityCallback = null
    }

    private fun open(): LoginActivity {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.enter_button).performClick()
        return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
    }

    private fun enterPhone(activity: LoginActivity, number: String) {
        val phone = current(activity) as PhoneFragment
        phone.requireView().findViewById<CountryCodePicker>(R.id.country_code_picker).setCountryForNameCode("ru")
        phone.requireView().findViewById<EditText>(R.id.phone_number).setText(number)
        phone.requireView().findViewById<View>(R.id.continue_button).performClick()
    }

    companion object {
        private const val PHONE = "+79123456789"
    }
}
