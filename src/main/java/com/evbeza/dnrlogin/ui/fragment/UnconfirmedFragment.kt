/*
 * Shows a screen for an unconfirmed account: back pops the stack, the help text opens help, and
 * two messenger buttons get listeners.
 */
package com.evbeza.dnrlogin.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation.UnconfirmedFragmentClickListener
import kotlinx.android.synthetic.main.fragment_unconfirmed.*
import ru.ixviza.drhelp.R

class UnconfirmedFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_unconfirmed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        back_button.setOnClickListener { findNavController().popBackStack() }
        // Navigates straight to the helpFragment destination id rather than through an action.
        help_text.setOnClickListener { findNavController().navigate(R.id.helpFragment) }
        // Each listener gets this fragment and a different integer; these values differ from the
        // ones HelpFragment passes to its own listener class.
        whatsapp_button.setOnClickListener(UnconfirmedFragmentClickListener(this, 2))
        viber_button.setOnClickListener(UnconfirmedFragmentClickListener(this, 3))
    }
}
