package com.evbeza.dnrlogin.ui.activity

import android.app.Activity
import android.os.Bundle
import core.BaseActivity
import ru.ixviza.drhelp.R

/** The login module's change of the user's phone: the new number, then its code (change_phone_graph). */
class ChangePhoneActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)
    }

    /** The new phone is confirmed: back to where the change was started from. */
    fun navigateBack() {
        // The result is set before finish; the caller reads RESULT_OK as a confirmed phone change.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
