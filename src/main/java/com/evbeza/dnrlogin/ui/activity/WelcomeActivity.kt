/*
 * Builds the welcome screen by giving each of its seven controls its own WelcomeClickListener,
 * which receives this activity and an index from 0 to 6. The index is the only difference between
 * the listeners, so what a tap does depends on the listener's handling of that number. If a view
 * is moved or a control is added, the index passed for it must still match the action the listener
 * performs for that value.
 */
package com.evbeza.dnrlogin.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import core.BaseActivity

import ru.ixviza.drhelp.R

import screens.WelcomeClickListener

class WelcomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_welcome)

        // Each lookup uses a safe call, so a layout that lacks one of these ids skips that
        // listener without failing.
        findViewById<Button>(R.id.enter_button)?.setOnClickListener(
            WelcomeClickListener(
                this,
                0
            )
        )

        findViewById<TextView>(R.id.accept_warning)?.setOnClickListener(
            WelcomeClickListener(
                this,
                1
            )
        )



        findViewById<TextView>(R.id.welcome_activity_about)?.setOnClickListener(
            WelcomeClickListener(
                this,
                2
            )
        )

        findViewById<TextView>(R.id.welcome_activity_for_clients)?.setOnClickListener(
            WelcomeClickListener(
                this,
                3
            )
        )

        findViewById<TextView>(R.id.welcome_activity_rules)?.setOnClickListener(
            WelcomeClickListener(
                this,
                4
            )
        )

        findViewById<TextView>(R.id.welcome_activity_feedback)?.setOnClickListener(
            WelcomeClickListener(
                this,
                5
            )
        )

        // Index 6 is the last value passed, so the indexes run in order from 0 for enter_button to
        // 6 for this view.
        findViewById<TextView>(R.id.welcome_activity_english)?.setOnClickListener(
            WelcomeClickListener(
                this,
                6
            )
        )
    }
}
