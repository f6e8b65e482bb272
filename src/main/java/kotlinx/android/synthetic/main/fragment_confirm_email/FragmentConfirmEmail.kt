package kotlinx.android.synthetic.main.fragment_confirm_email

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.ixviza.drhelp.R

// What the removed Kotlin Android Extensions plugin generated for layout fragment_confirm_email: the views
// of the fragment's layout by id (the fragments that use them).

val Fragment.code_input: EditText
    get() = requireView().findViewById(R.id.code_input)

/**
 * requireView throws once the view is destroyed.
 */
val Fragment.old_email: TextView
    get() = requireView().findViewById(R.id.old_email)

val Fragment.continue_button: Button
    get() = requireView().findViewById(R.id.continue_button)

/**
 * These three use view and are nullable, so they read null instead of throwing when the view or
 * the id is absent.
 */
val Fragment.sign_in_progress: ProgressBar?
    get() = view?.findViewById(R.id.sign_in_progress)

val Fragment.help_text: TextView?
    get() = view?.findViewById(R.id.help_text)

val Fragment.help_icon: ImageView?
    get() = view?.findViewById(R.id.help_icon)
