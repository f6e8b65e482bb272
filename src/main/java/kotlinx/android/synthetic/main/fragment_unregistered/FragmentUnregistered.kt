package kotlinx.android.synthetic.main.fragment_unregistered

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.ixviza.drhelp.R

// What the removed Kotlin Android Extensions plugin generated for layout fragment_unregistered: the views
// of the fragment's layout by id (the fragments that use them).

val Fragment.back_button: ImageView
    get() = requireView().findViewById(R.id.back_button)

/**
 * These names also exist in other layouts' packages, so the import decides which layout's view is
 * found.
 */
val Fragment.help_text: TextView
    get() = requireView().findViewById(R.id.help_text)

val Fragment.whatsapp_button: Button
    get() = requireView().findViewById(R.id.whatsapp_button)

val Fragment.viber_button: Button
    get() = requireView().findViewById(R.id.viber_button)
