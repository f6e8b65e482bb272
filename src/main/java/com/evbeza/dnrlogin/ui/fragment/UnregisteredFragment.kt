/*
 * Shows the screen reached when PhoneFragment calls navigateToUnregistered, with back, help and
 * two messenger buttons wired once the view exists.
 */
package com.evbeza.dnrlogin.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation.UnregisteredFragmentClickListener
import kotlinx.android.synthetic.main.fragment_unregistered.*
import ru.ixviza.drhelp.R

class UnregisteredFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_unregistered, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removes this screen from the navigation back stack, returning to the entry beneath it.
        back_button.setOnClickListener { findNavController().popBackStack() }
        help_text.setOnClickListener { findNavController().navigate(R.id.helpFragment) }
        // Uses the same listener setup as UnconfirmedFragment, with its own listener class and the
        // same integers 2 and 3.
        whatsapp_button.setOnClickListener(UnregisteredFragmentClickListener(this, 2))
        viber_button.setOnClickListener(UnregisteredFragmentClickListener(this, 3))
    }
}
