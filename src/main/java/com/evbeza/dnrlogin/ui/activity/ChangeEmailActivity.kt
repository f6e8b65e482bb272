package com.evbeza.dnrlogin.ui.activity

import android.app.Activity
import android.os.Bundle
import core.BaseActivity
import ru.ixviza.drhelp.R

/** The login module's change of the user's e-mail (extra oldEmail): the new address, then its code (change_email_graph). */
class ChangeEmailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screens come from the layout; the activity keeps no state of its own.
        setContentView(R.layout.activity_change_email)
    }

    /** The new e-mail is confirmed: back to where the change was started from. */
    fun onEmailConfirmed() {
        // The result is set before finish so that the starting screen receives RESULT_OK as the
        // outcome of the change.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
