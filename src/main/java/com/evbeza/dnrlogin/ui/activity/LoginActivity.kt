package com.evbeza.dnrlogin.ui.activity

import android.os.Bundle
import core.BaseActivity
import ru.ixviza.drhelp.R

/** The login module's SMS login: phone, code and the screens they lead to (dnrlogin_graph). */
class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout supplies every screen, so nothing else is set up here.
        setContentView(R.layout.activity_login)
    }
}
