/*
 * Runs the home screen's first start against a local calculators backend that is started once for
 * the class. After building MainActivity, the test polls until a HomeFragment exists and its view
 * model exposes mainCalcInfo. It then checks that catalog against the bundled data and the use
 * case's store. Last, it waits for the update request the view model sends with the catalog's
 * sourceId.
 */
package ru.ixviza.drhelp.presentation.calcs

import app.home.HomeFragment
import calcbackend.Backend
import calcbackend.CalcBackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.ixviza.drhelp.presentation.main.MainActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CalcsViewModelTest {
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
     * First start with an empty database: the home screen's view model imports the bundled archive
     * (unpacked, registered), saves the bundled calculators with their tags and gets that catalog;
     * then it asks the backend whether it is the newest.
     */
    @Test
    fun firstStartImportsBundledCatalog() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = Backend.waitFor("home screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
        }
        val catalog = Backend.waitFor("catalog") { home.viewModel.mainCalcInfo }

        // The use case must hold exactly one catalog, and it must be the very object the view
        // model exposes.
        assertSame(catalog, home.viewModel.mainCalcInfoUseCase.calcs.single())
        assertEquals(1608113218000L, catalog.sourceId)
        assertEquals(listOf("Индекс массы тела", "Площадь поверхности тела", "Скорость клубочковой фильтрации", "Шкала комы Глазго"),
            catalog.calculators.map { it.title })
        // associate keeps only the last group for each title, so groups with the same title would
        // collapse into one entry.
        assertEquals(mapOf("Неврология" to listOf("glasgow"), "Нефрология" to listOf("gfr"), "Общие" to listOf("bmi", "bsa")),
            catalog.groups.associate { group -> group.title to group.calcs.map { it.url } })
        // sourcePath must name unpacked files on disk; one calculator's index.html stands as
        // proof.
        assertTrue(File(catalog.sourcePath, "bmi/index.html").isFile)
        Backend.waitFor("update check") {
            // The request line is matched exactly, so any extra or reordered query parameter would
            // make this wait time out.
            backend.requests().firstOrNull { it == "GET /api/v1/calculators/updates?sourceId=1608113218000" }
        }
    }
}
