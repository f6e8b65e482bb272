package com.evbeza.dnrlogin.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evbeza.dnrlogin.LoginStandIn
import com.evbeza.dnrlogin.LoginStandIn.current
import com.evbeza.dnrlogin.ui.activity.ChangeEmailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ixviza.drhelp.R

/** The login module's change of e-mail: a code goes to the new address, and the right code changes it. */
@RunWith(RobolectricTestRunner::class)
class ChangeEmailFragmentTest {
    private val server = LoginStandIn.start()

    @Test
    fun rightCodeChangesEmail() {
        // The old address passed as an extra is what the confirm screen later shows as the current
        // address.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangeEmailActivity::class.java).putExtra("oldEmail", "old@example.com")
        val activity = Robolectric.buildActivity(ChangeEmailActivity::class.java, intent).setup().get()
        val change = current(activity).requireView()
        // The screen opens without the "address taken" line.
        assertEquals(View.GONE, change.findViewById<View>(R.id.email_exists).visibility)
        change.findViewById<EditText>(R.id.email_input).setText(NEW_EMAIL)
        change.findViewById<View>(R.id.continue_button).performClick()

        LoginStandIn.until { current(activity) is ConfirmEmailFragment }
        val confirm = current(activity).requireView()
        assertEquals("Текущий адрес: old@example.com", confirm.findViewById<TextView>(R.id.old_email).text.toString())
        confirm.findViewById<EditText>(R.id.code_input).setText(server.codeSentTo(NEW_EMAIL))
        confirm.findViewById<View>(R.id.continue_button).performClick()

        LoginStandIn.until { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(server.isRegistered(NEW_EMAIL))
    }

    companion object {
        private const val NEW_EMAIL = "new@example.com"
    }
}
