/*
 * Runs the search screen over the bundled catalog served by a local calculators server. The test
 * launches MainActivity, routes to the search screen and waits until the session store holds the
 * selected catalog with calculators. Queries are typed into the field and the results list is
 * polled by its texts, because the results do not appear at once. The activity controller is kept
 * so teardown can end the activity.
 */
package app.search

import calcbackend.Backend
import calcbackend.CalcBackendServer
import modules.StorageModule
import navigation.Screens
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.main.MainActivity
import ru.ixviza.drhelp.presentation.main.MainScreen

/** The search screen as the lists' search button opens it (Screens.search), over the bundled catalog. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    companion object {
        private lateinit var backend: CalcBackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = Backend.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = Backend.stop(backend)
    }

    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun close() = controller.pause().stop().destroy().let { }

    /** A query lists only the matching calculator (case and Ё aside); an unmatched one shows the empty result; clear empties the query. */
    @Test
    fun queryListsMatchingCalculators() {
        controller = MainScreen.launch().setup()
        ShadowLooper.idleMainLooper()
        StorageModule.INSTANCE.provider.router.navigateTo(Screens.search)
        ShadowLooper.idleMainLooper()
        val screen = controller.get().supportFragmentManager.findFragmentById(R.id.main_container) as SearchFragment
        // Results are matched against this catalog, so the queries wait until it holds
        // calculators.
        Backend.waitFor("catalog") { screen.viewModel.sessionStore.selectedMainCalc()?.calculators?.takeIf { it.isNotEmpty() } }

        // A lowercase query still matches the capitalised title, so matching ignores case.
        screen.binding.query.setText("шкала комы глазго")
        Backend.waitFor("match") { MainScreen.texts(screen.binding.results).takeIf { it == listOf("Шкала комы Глазго") } }

        screen.binding.query.setText("шкала комы")
        Backend.waitFor("empty result") { MainScreen.texts(screen.binding.results).takeIf { it == listOf("Ничего не найдено") } }

        screen.binding.clear.performClick()
        // The wait ends only when the query field's text is empty after the clear button was
        // pressed.
        Backend.waitFor("cleared") { screen.binding.query.text?.toString()?.takeIf { it.isEmpty() } }
    }
}
