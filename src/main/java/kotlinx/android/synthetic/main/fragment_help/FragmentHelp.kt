package kotlinx.android.synthetic.main.fragment_help

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.ixviza.drhelp.R

// What the removed Kotlin Android Extensions plugin generated for layout fragment_help: the views
// of the fragment's layout by id (the fragments that use them).

val Fragment.back_button: ImageView
    get() = requireView().findViewById(R.id.back_button)

/**
 * Each access searches the view tree again and throws without a view; keep the result in a local
 * when it is used repeatedly.
 */
val Fragment.whatsapp_button: Button
    get() = requireView().findViewById(R.id.whatsapp_button)

val Fragment.viber_button: Button
    get() = requireView().findViewById(R.id.viber_button)

val Fragment.app_version: TextView
    get() = requireView().findViewById(R.id.app_version)
