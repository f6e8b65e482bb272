package norsanor.ui

import app.home.HomeScreen
import calcbackend.Backend
import calcbackend.CalcBackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ixviza.drhelp.presentation.main.MainScreen

/** The calculators of a tag, opened by tapping the tag row of the home list. */
@RunWith(RobolectricTestRunner::class)
class NorsaNorFragmentTest {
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
        val (activity, home) = HomeScreen.open()

        HomeScreen.row(HomeScreen.list(home), "Общие").performClick()

        val byTag = Backend.waitFor("calculators of the tag") { HomeScreen.shown<NorsaNorFragment>(activity) }
        val all = listOf("Индекс массы тела", "Площадь поверхности тела", "Скорость клубочковой фильтрации", "Шкала комы Глазго")
        val shown = Backend.waitFor("rows") { MainScreen.texts(byTag.binding.list).filter { it in all }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Индекс массы тела", "Площадь поверхности тела"), shown)
    }
}
