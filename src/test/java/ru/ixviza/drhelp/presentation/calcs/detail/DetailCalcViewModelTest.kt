/*
 * Tests the calculator screen's view model against a local calculators backend that is started
 * once for the class. Before each test the server is reset and then given the bundled catalog, in
 * that order so the reset doesn't wipe the publication. startApp opens MainActivity and polls
 * until the home screen's catalog is loaded. detailViewModel then builds DetailCalcViewModel
 * through the activity with the chosen calculator as its argument. Results are read straight from
 * the calculators table through the app's own database.
 */
package ru.ixviza.drhelp.presentation.calcs.detail

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.home.HomeFragment
import calcbackend.Backend
import calcbackend.CalcBackendServer
import io.reactivex.rxjava3.schedulers.Schedulers
import model.CalcInfo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ixviza.drhelp.App
import ru.ixviza.drhelp.data.source.db.AppDatabase
import ru.ixviza.drhelp.presentation.main.MainActivity

/** The calculator screen's data jobs: the use stamp and the favourite toggle, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DetailCalcViewModelTest {
    companion object {
        private lateinit var backend: CalcBackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = Backend.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = Backend.stop(backend)
    }

    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * The database comes from the app's DI component, so the queries below see what the app wrote.
     */
    private val db get() = (app.generatedComponent() as AppComponent).databaseProvider.get() as AppDatabase

    @Before
    fun serveBundledCatalog() {
        backend.reset()
        Backend.publishBundled(backend, app)
    }

    /** Opening a calculator stores its use time in the calculators table. */
    @Test
    fun openingCalculatorStampsItsUse() {
        // Taken before launch, so any use stamp written during this test is at least this value.
        val before = System.currentTimeMillis()
        val (activity, calc) = startApp("gfr")

        detailViewModel(activity, calc)

        // takeIf turns an older stamp into null, so the wait goes on until this test's open has
        // been stored.
        Backend.waitFor("use date") { useDate(calc.id).takeIf { it >= before } }
    }

    /** The favourite toggle reaches the server (for the signed-in user) and then the database. */
    @Test
    fun favouriteToggleReachesServerAndDatabase() {
        // commit stores the token before the app starts; the server keeps favourites per access
        // token, read back as tok-1.
        app.getSharedPreferences("MultidocPreferences", Context.MODE_PRIVATE).edit().putString("access_token", "tok-1").commit()
        val (activity, calc) = startApp("bsa")
        val favorites = detailViewModel(activity, calc).favoritesRepository

        // subscribeOn moves the call off the test thread, and blockingAwait holds the asserts
        // until it completes.
        favorites.buildFavoritesCall(true, calc.id).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(setOf(calc.id), backend.favorites("tok-1"))
        // The server is checked first, then the table, matching the order the call updates them.
        assertEquals(1, isFavorite(calc.id))

        favorites.buildFavoritesCall(false, calc.id).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(emptySet<Long>(), backend.favorites("tok-1"))
        assertEquals(0, isFavorite(calc.id))
    }

    /**
     * first throws if no calculator in the catalog has this url.
     */
    private fun startApp(alias: String): Pair<MainActivity, CalcInfo> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = Backend.waitFor("home screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
        }
        val catalog = Backend.waitFor("catalog") { home.viewModel.mainCalcInfo }
        return activity to catalog.calculators.first { it.url == alias }
    }

    /** The calculator screen's view model as the app's DI builds it, with the calculator as its argument. */
    private fun detailViewModel(activity: MainActivity, calc: CalcInfo): DetailCalcViewModel {
        // The activity's Hilt factory hands its intent extras to the view model's SavedStateHandle.
        activity.intent = Intent(activity.intent).putExtra("calculator", calc)
        // Scoped to the activity, so later calls in the same activity return this same instance.
        return ViewModelProvider(activity)[DetailCalcViewModel::class.java]
    }

    private fun useDate(id: Long): Long = column("SELECT useDate FROM calculators WHERE id = ?", id)

    private fun isFavorite(id: Long): Int = column("SELECT isFavorite FROM calculators WHERE id = ?", id).toInt()

    /**
     * Reads column 0 of the first row; use closes the cursor afterwards.
     */
    private fun column(sql: String, id: Long): Long =
        db.openHelper.readableDatabase.query(sql, arrayOf<Any>(id)).use { it.moveToFirst(); it.getLong(0) }
}
