/*
 * Walks the favourites flow through the UI. It stars a calculator on the home list, opens the
 * favourites screen through the adapter's favourites callback, and unstars the calculator there.
 * Each step waits for the server's favourites list or the screen's text to catch up. The final
 * check reads the calculators table to confirm the local flag was cleared.
 */
package app.favorites

import android.content.Context
import app.di.AppComponent
import app.home.HomeScreen
import calcbackend.Backend
import calcbackend.CalcBackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ixviza.drhelp.App
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.data.source.db.AppDatabase
import ru.ixviza.drhelp.presentation.main.MainScreen

/** The favourites screen, opened from the home list's favourites row. */
@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {
    companion object {
        private lateinit var backend: CalcBackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = Backend.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = Backend.stop(backend)
    }

    @Test
    fun listsFavouritesAndRemovingOneEmptiesIt() {
        val app = RuntimeEnvironment.getApplication() as App
        Backend.publishBundled(backend, app)
        val (activity, home) = HomeScreen.open()
        val list = HomeScreen.list(home)
        HomeScreen.star(HomeScreen.row(list, "Индекс массы тела")).performClick()
        // The id is found by the calculator's url, so the server check does not depend on id
        // numbering.
        val id = home.viewModel.mainCalcInfo!!.calculators.first { it.url == "bmi" }.id
        // Waits until the server's favourites list contains that id.
        Backend.waitFor("favourite on the server") { backend.favorites("").takeIf { id in it } }

        // The home list's favourites callback (its counter row) opens the screen.
        home.adapter.onFavoritesClick()
        val favorites = Backend.waitFor("favourites screen") { HomeScreen.shown<FavoritesFragment>(activity) }
        Backend.waitFor("favourite listed") { favorites.binding.list.takeIf { "Индекс массы тела" in MainScreen.texts(it) } }
        assertEquals(listOf("Индекс массы тела"),
            MainScreen.texts(favorites.binding.list).filter { it.startsWith("Пло") || it.startsWith("Инд") })

        HomeScreen.star(HomeScreen.row(favorites.binding.list, "Индекс массы тела")).performClick()

        // Unstarring must reach the server, which then holds no favourites.
        Backend.waitFor("removed on the server") { backend.favorites("").takeIf { it.isEmpty() } }
        Backend.waitFor("empty state") {
            // The empty-state description appears once the list has no favourites.
            favorites.binding.list.takeIf { app.getString(R.string.msg_favorites_empty_description) in MainScreen.texts(it) }
        }
        val db = (app.generatedComponent() as AppComponent).databaseProvider.get() as AppDatabase
        val stored = db.openHelper.readableDatabase.query("SELECT isFavorite FROM calculators WHERE id = ?", arrayOf<Any>(id))
            .use { it.moveToFirst(); it.getInt(0) }
        // 0 shows that the local database flag was cleared, not only the server's.
        assertEquals(0, stored)
    }
}
