/*
 * Login screen activity: the base class's onCreate runs first, then activity_multidoc_login
 * becomes its content.
 */
package ru.ixviza.drhelp.presentation.login

import android.os.Bundle
import app.login.BaseLoginActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.ixviza.drhelp.R

/**
 * Экран авторизации.
 */
@AndroidEntryPoint
class MultidocLoginActivity : BaseLoginActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multidoc_login)
    }
}
