package kotlinx.android.synthetic.main.fragment_change_phone

import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.ixviza.drhelp.R

// What the removed Kotlin Android Extensions plugin generated for layout fragment_change_phone: the views
// of the fragment's layout by id (the fragments that use them).

val Fragment.phone_exists: TextView
    get() = requireView().findViewById(R.id.phone_exists)
