package app.home

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import calcbackend.Backend
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.main.MainActivity
import ru.ixviza.drhelp.presentation.main.MainScreen

/** The home list as the launcher opens it, and its rows. */
object HomeScreen {

    fun open(): Pair<MainActivity, HomeFragment> {
        val activity = MainScreen.launch().setup().get()
        val home = Backend.waitFor("home screen") { shown<HomeFragment>(activity) }
        // Waits until a known bundled title is on screen, so the rows are laid out.
        Backend.waitFor("rows") { list(home).takeIf { "Шкала комы Глазго" in MainScreen.texts(it) } }
        return activity to home
    }

    /** The screen fragment of that type once its view exists. */
    inline fun <reified T : Fragment> shown(activity: MainActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null && it.isResumed }

    fun list(home: HomeFragment): RecyclerView = home.requireView().findViewById(R.id.calculators_list)

    /** The row of the list that shows that text. */
    fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in MainScreen.texts(it) }

    fun star(row: View): AppCompatCheckedTextView = (row as ViewGroup).let { group ->
        (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<AppCompatCheckedTextView>().single()
    }
}
