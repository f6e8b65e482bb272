package norsanor.ui

import app.home.HomeScreen
import calc.detail.DetailCalcFragment
import calcbackend.Backend
import calcbackend.CalcBackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ixviza.drhelp.presentation.main.MainScreen

/** The calculators of a tag, opened by tapping the tag row of the home list, with their stars and taps. */
@RunWith(RobolectricTestRunner::class)
class NorsaNorFragmentTest {
    /**
     * The backend lives in the companion so that the JvmStatic class hooks can start and stop it
     * once for all the class's tests.
     */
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
    fun tagShowsOnlyItsCalculators() {
        Backend.publishBundled(backend, RuntimeEnvironment.getApplication())
        val (activity, home) = HomeScreen.open()

        HomeScreen.row(HomeScreen.list(home), "Общие").performClick()

        val byTag = Backend.waitFor("calculators of the tag") { HomeScreen.shown<NorsaNorFragment>(activity) }
        val all = listOf("Индекс массы тела", "Площадь поверхности тела", "Скорость клубочковой фильтрации", "Шкала комы Глазго")
        // Rows are filtered to the four known names, so other rows in the list do not matter.
        // takeIf keeps the wait going until at least one known row is shown.
        val shown = Backend.waitFor("rows") { MainScreen.texts(byTag.binding.list).filter { it in all }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Индекс массы тела", "Площадь поверхности тела"), shown)

        // The star of a row toggles the favourite on the server; a tap on the row opens the calculator.
        HomeScreen.star(HomeScreen.row(byTag.binding.list, "Индекс массы тела")).performClick()
        // The id is looked up by the url bmi in the data the home screen loaded, so it is the id
        // the server uses.
        val id = home.viewModel.mainCalcInfo!!.calculators.first { it.url == "bmi" }.id
        // The wait ends once the starred id is among the favourites the server holds.
        Backend.waitFor("favourite on the server") { backend.favorites("").takeIf { id in it } }
        HomeScreen.row(byTag.binding.list, "Индекс массы тела").performClick()
        val detail = Backend.waitFor("calculator screen") { HomeScreen.shown<DetailCalcFragment>(activity) }
        // The detail screen shows the same calculator whose star was tapped.
        assertEquals(id, detail.calculator.id)
    }
}
