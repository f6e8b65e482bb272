/*
 * Drives the calculator catalog repository through the running app. startApp launches
 * MainActivity, waits for the home screen to import the bundled catalog and ask for updates, then
 * returns the home view model's repository. Each test publishes archives on one backend server,
 * started once per class and reset before each test. It then runs update syncs and checks
 * main_calc_info and its related tables with raw SQL on the app database. Catalog rows are
 * compared newest first, by sourceDate.
 */
package app.calculators

import app.di.AppComponent
import app.di.ProviderFactory
import app.home.HomeFragment
import calcbackend.Backend
import calcbackend.Backend.BUNDLED
import calcbackend.Backend.calculators
import calcbackend.CalcBackendServer
import data.FavoritesRepository
import api.ApiService
import io.reactivex.rxjava3.schedulers.Schedulers
import model.CalcInfo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The catalog update sync and the live calculators, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CalcInfoRepositoryTest {
    companion object {
        /**
         * Published source dates in increasing order, T1 < T2 < T3, so each new publication is
         * newer than the last.
         */
        private const val T1 = 1700000000000L
        private const val T2 = 1710000000000L
        private const val T3 = 1720000000000L
        private lateinit var backend: CalcBackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = Backend.start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = Backend.stop(backend)
    }

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val component get() = app.generatedComponent() as AppComponent
    private val db get() = component.databaseProvider.get() as AppDatabase

    /**
     * Reset before each test so one test's publications and request log do not carry into the
     * next.
     */
    @Before
    fun clearBackend() = backend.reset()

    /** An archive published on the server is found, downloaded, unpacked and registered with its calculators. */
    @Test
    fun updateOnServerIsDownloadedAndImported() {
        val repository = startApp()
        backend.publish(T1, mapOf("bmi2/index.html" to "<html>ИМТ</html>"),
            calculators(11, "Общие", Triple(101, "Индекс массы тела (взрослые)", "bmi2")))

        // sync returns true when an update was found and imported.
        assertTrue(sync(repository))

        // With only two catalogs, neither is deprecated: the new T1 row comes first and the
        // bundled row is kept.
        assertEquals(listOf(T1 to false, BUNDLED to false), rows().map { it.second to it.third })
        val newId = rows().first().first
        assertEquals(listOf("Индекс массы тела (взрослые)"), strings("SELECT name FROM calculators WHERE calcInfoId = ?", newId))
        assertEquals(listOf("Общие"), strings("SELECT name FROM tags WHERE calcInfoId = ?", newId))
        val sourcePath = strings("SELECT sourcePath FROM main_calc_info WHERE id = ?", newId).single()
        assertTrue(File(sourcePath, "bmi2/index.html").isFile)
        // With the update checks filtered out, the archive download comes first, then the
        // calculator list for the new sourceDate.
        assertEquals(listOf("GET /api/v1/calculators/archive", "GET /api/v1/calculators?sourceDate=$T1"),
            backend.requests().filter { it.startsWith("GET /api/v1/calculators") && !it.contains("updates") })
        // the newest catalog is now T1: the server has nothing newer
        assertFalse(sync(repository))
    }

    /** Past the two newest catalogs an older one is marked deprecated, and a deprecated one is deleted with its calculators and tags. */
    @Test
    fun onlyTheTwoNewestCatalogsRemain() {
        val repository = startApp()
        // Before any sync, the bundled catalog is the only row.
        val bundledId = rows().single().first
        backend.publish(T1, mapOf("a/index.html" to "1"), calculators(11, "Первый", Triple(101, "А", "a")))
        assertTrue(sync(repository))
        backend.publish(T2, mapOf("b/index.html" to "2"), calculators(21, "Второй", Triple(201, "Б", "b")))
        assertTrue(sync(repository))
        // A third catalog pushes the oldest one, the bundled catalog, past the newest two, so it
        // is marked deprecated but kept.
        assertEquals(listOf(T2 to false, T1 to false, BUNDLED to true), rows().map { it.second to it.third })

        backend.publish(T3, mapOf("c/index.html" to "3"), calculators(31, "Третий", Triple(301, "В", "c")))
        assertTrue(sync(repository))

        // On the next sync T1 becomes deprecated, and the already deprecated bundled row is
        // deleted, leaving three rows.
        assertEquals(listOf(T3 to false, T2 to false, T1 to true), rows().map { it.second to it.third })
        for (table in listOf("calculators", "tags", "tag_calculator_cross_ref")) {
            // The deleted catalog's id must leave no rows in any of its dependent tables.
            assertEquals(table, listOf("0"), strings("SELECT count(*) FROM $table WHERE calcInfoId = ?", bundledId))
        }
        // rows()[2] is the T1 catalog: it is deprecated but still holds its one calculator.
        assertEquals(listOf("1"), strings("SELECT count(*) FROM calculators WHERE calcInfoId = ?", rows()[2].first))
    }

    /** An archive entry that resolves outside the catalog's folder aborts the import: nothing is written or registered. */
    @Test
    fun zipSlipEntryAbortsImport() {
        val repository = startApp()
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("../../evil.html"))
            zip.write("<html>evil</html>".toByteArray())
            zip.closeEntry()
        }
        backend.publishArchive(T1, bytes.toByteArray(), calculators(11, "Общие", Triple(101, "А", "a")))

        val error = runCatching { sync(repository) }.exceptionOrNull()

        // The thrown value is the assertion message, so a failure shows what was actually raised.
        assertTrue(error.toString(), error is SecurityException)
        assertEquals(listOf(BUNDLED), rows().map { it.second })
        // No evil.html may exist in the calculators folder under the app's data directory.
        assertFalse(File(app.cacheDir.parentFile, "calculators/evil.html").exists())
        // No calculator list was requested for a source date, so the import stopped before
        // registering the catalog.
        assertFalse(backend.requests().any { it.contains("sourceDate=") })
    }

    /** The live calculators re-emit when the table changes, and the flag is copied onto the selected catalog. */
    @Test
    fun liveCalculatorsFollowTheTable() {
        Backend.publishBundled(backend, app)
        val repository = startApp()
        // Copy-on-write because the subscriber appends on an io thread while the test thread
        // reads.
        val emissions = java.util.concurrent.CopyOnWriteArrayList<List<CalcInfo>>()
        @Suppress("UNCHECKED_CAST")
        val subscription = repository.calcsFlow().subscribeOn(Schedulers.io()).subscribe { emissions += it as List<CalcInfo> }
        Backend.waitFor("first list") { emissions.firstOrNull() }
        // Calculator 3 starts out not marked as a favourite.
        assertFalse(emissions.first().first { it.id == 3L }.isFavorite)

        val favorites = ProviderFactory(FavoritesRepository(component.apiServiceProvider.get() as ApiService, db))
        // Marks calculator 3 as a favourite through the favorites repository and blocks until that
        // finishes; the table write is what should trigger the next emission.
        favorites.buildFavoritesCall(true, 3).subscribeOn(Schedulers.io()).blockingAwait()

        val changed = Backend.waitFor("second list") { emissions.getOrNull(1) }
        subscription.dispose()
        // The second emission, and the repository's selected catalog, both show only calculator 3
        // as a favourite.
        assertEquals(listOf(3L), changed.filter { it.isFavorite }.map { it.id })
        assertEquals(listOf(3L), repository.selectedMainCalc().calculators.filter { it.isFavorite }.map { it.id })
    }

    /** The app's start: the home screen's view model imports the bundled catalog and checks for updates. */
    private fun startApp(): CalcInfoRepository {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = Backend.waitFor("home screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
        }
        Backend.waitFor("catalog") { home.viewModel.mainCalcInfo }
        Backend.waitFor("update check") { backend.requests().firstOrNull { it.contains("updates?sourceId=$BUNDLED") } }
        // The update-check request has been seen, but its handling may still be running; this
        // short pause lets it settle before the test acts.
        Thread.sleep(200)
        return home.viewModel.mainCalcInfoUseCase
    }

    /**
     * Blocks the test thread; an import failure is rethrown here, which zipSlipEntryAbortsImport
     * relies on.
     */
    private fun sync(repository: CalcInfoRepository): Boolean =
        repository.updateCheckFlow().subscribeOn(Schedulers.io()).blockingGet() as Boolean

    /** The main_calc_info rows, newest first: (id, sourceDate, deprecated). */
    private fun rows(): List<Triple<Long, Long, Boolean>> =
        db.openHelper.readableDatabase.query("SELECT id, sourceDate, deprecated FROM main_calc_info ORDER BY sourceDate DESC").use { cursor ->
            generateSequence { if (cursor.moveToNext()) Triple(cursor.getLong(0), cursor.getLong(1), cursor.getInt(2) != 0) else null }.toList()
        }

    /**
     * Returns the first column of each row as a string, with id bound as the query's single
     * parameter.
     */
    private fun strings(sql: String, id: Long): List<String> =
        db.openHelper.readableDatabase.query(sql, arrayOf<Any>(id)).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
}
