/*
 * Shows a help screen with a back button, two messenger buttons and an app version label, all
 * wired once the view exists.
 */
package com.evbeza.dnrlogin.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation.HelpFragmentClickListener
import kotlinx.android.synthetic.main.fragment_help.*
import ru.ixviza.drhelp.R
import userx.Preconditions

class HelpFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pops back to whichever screen opened help, such as the phone screen or the code screen,
        // both of which navigate here.
        back_button.setOnClickListener { findNavController().popBackStack() }

        // Both buttons share one listener class and differ only in the integer each passes along
        // with the fragment.
        whatsapp_button.setOnClickListener(HelpFragmentClickListener(this, 1))
        viber_button.setOnClickListener(HelpFragmentClickListener(this, 2))

        // The label is the help_app_version string followed by a space and the value of Preconditions.appVersion.
        app_version.text =
            "${getString(R.string.help_app_version)} ${Preconditions.appVersion}"
    }
}
