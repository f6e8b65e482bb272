/*
 * Drives the app's home screen under Robolectric against a local calculators server that serves
 * the catalog bundled with the app, and checks the listed groups, the favourite star and group
 * expansion. The companion starts the server once for the class and points the backend host at it.
 * Each test then resets it and publishes the bundled catalog, so every launch sees the same data.
 * Tests open the screen through HomeScreen, which waits until the list shows its rows, then act on
 * its views or on the fragment's view model.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import calcbackend.Backend
import calcbackend.CalcBackendServer
import calcs.CalcItemView
import calcs.ShowAllView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ixviza.drhelp.App
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.data.source.db.AppDatabase
import ru.ixviza.drhelp.presentation.main.MainScreen

/** The home screen as the app opens it: the catalog list and the favourite star of a row. */
@RunWith(RobolectricTestRunner::class)
class HomeListTest {
    companion object {
        private lateinit var backend: CalcBackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = Backend.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = Backend.stop(backend)
    }

    /**
     * The Robolectric application of the current test, cast to App so its generated component can
     * be reached for the database.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun serveBundledCatalog() {
        // Reset comes first so favourites or requests left by an earlier test in the class do not
        // carry into this one.
        backend.reset()
        Backend.publishBundled(backend, app)
    }

    private fun openHome(): Pair<HomeFragment, RecyclerView> =
        HomeScreen.open().second.let { it to HomeScreen.list(it) }

    private fun row(list: RecyclerView, title: String): ViewGroup = HomeScreen.row(list, title) as ViewGroup

    private fun star(row: ViewGroup): AppCompatCheckedTextView = HomeScreen.star(row)

    @Test
    fun homeListShowsBundledCatalogGroups() {
        val (home, list) = openHome()
        val shown = listOf("Неврология", "Шкала комы Глазго", "Нефрология", "Скорость клубочковой фильтрации",
            "Общие", "Индекс массы тела", "Площадь поверхности тела")
        // The screen shows the first rows; the list goes on below them.
        val visible = MainScreen.texts(list).filter { it in shown }
        // Only rows laid out on screen are found by their text, so the visible titles must be a
        // prefix of the expected order, whatever their count.
        assertEquals(shown.take(visible.size), visible)
        // The adapter holds every row, off-screen ones included: calculator titles and tag titles
        // in catalog order, while rows of other kinds map to null and are dropped.
        assertEquals(shown, home.adapter.items.mapNotNull { (it as? CalcItemView)?.title ?: (it as? calcs.TagView)?.title })
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.loader).visibility)
    }

    @Test
    fun starMarksFavouriteOnServerAndInList() {
        val (home, list) = openHome()
        // The calculator with alias bmi from the loaded catalog; its id is what both the server
        // and the local database record.
        val bmi = home.viewModel.mainCalcInfo!!.calculators.first { it.url == "bmi" }
        assertFalse(star(row(list, "Индекс массы тела")).isChecked)

        star(row(list, "Индекс массы тела")).performClick()

        // The star click is sent in the background, so the test polls the server's favourites,
        // read with an empty key, until the id appears.
        Backend.waitFor("favourite on the server") { backend.favorites("").takeIf { bmi.id in it } }
        val db = (app.generatedComponent() as AppComponent).databaseProvider.get() as AppDatabase
        // The same change must also reach the local calculators table, with isFavorite set to 1.
        Backend.waitFor("favourite in the database") {
            db.openHelper.readableDatabase.query("SELECT isFavorite FROM calculators WHERE id = ?", arrayOf<Any>(bmi.id))
                .use { it.moveToFirst(); it.getInt(0) }.takeIf { it == 1 }
        }
        // The row and star are looked up again because the list may have rebound its views after
        // the change.
        assertTrue(star(row(list, "Индекс массы тела")).isChecked)
    }

    /** "Show more" lists the whole group: only a group of more than five calculators has it. */
    @Test
    fun showMoreExpandsGroup() {
        val (home, _) = openHome()
        val vm = home.viewModel
        // Seven calculators with ids 1001 to 1007, each tagged 9; the small group takes the first
        // two and the big group all seven.
        val calcs = (1L..7L).map { model.CalcInfo(1000L + it, "Калькулятор $it", "c$it", false, false, 0L, listOf(9L)) }
        val small = model.CalcGroup(8L, "Малая", calcs.take(2))
        val big = model.CalcGroup(9L, "Большая", calcs)
        // The catalog is set on the view model directly and then rebuilt, so the counts depend
        // only on these two groups and not on the server.
        vm.mainCalcInfo = model.MainCalcInfo(1L, 1L, "", false, true, calcs, listOf(small, big))
        vm.buildCalcItems()
        val rows = { (vm.calcsState.value as app.search.CalcsState).calcs }
        // The small group shows both its rows and the big group only five, 2 + 5 = 7, with one
        // show-more row for group 9.
        assertEquals(listOf(2 + 5), listOf(rows().count { it is CalcItemView }))
        assertEquals(listOf(ShowAllView(9L)), rows().filterIsInstance<ShowAllView>())

        // Expanding group 9 adds its remaining two calculators, giving 2 + 7 rows, and removes its
        // show-more row.
        vm.expandGroup(9L)

        assertEquals(2 + 7, rows().count { it is CalcItemView })
        assertTrue(rows().none { it is ShowAllView })
    }
}
