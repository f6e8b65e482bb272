/*
 * Runs CalcQueryFilter over a catalog of two calculators, each in its own group, and blocks on the
 * Single it returns. The tests cover case folding and ё/е equivalence, grouped results for kind 0,
 * and the failure when no catalog is given.
 */
package app.calculators

import io.reactivex.rxjava3.core.Single
import model.CalcGroup
import model.CalcInfo
import model.MainCalcInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The search's name rule: case-insensitive, Ё as Е; kind 0 groups the matches, other kinds list them flat. */
class CalcQueryFilterTest {
    private val calc1 = CalcInfo(1, "Расчёт СКФ", "gfr", false, false, 0, listOf(10L))
    private val calc2 = CalcInfo(2, "Шкала комы Глазго", "gcs", false, false, 0, listOf(20L))
    private val catalog = MainCalcInfo(
        1, 1608113218000, "", false, true, listOf(calc1, calc2),
        listOf(CalcGroup(10, "Почки", listOf(calc1)), CalcGroup(20, "Неврология", listOf(calc2))),
    )

    @Suppress("UNCHECKED_CAST")
    private fun run(query: String, kind: Int, main: MainCalcInfo? = catalog): List<Any> =
        (CalcQueryFilter(main, null, query, kind).get() as Single<List<Any>>).blockingGet()

    @Test
    fun yoAndCaseAreIgnored() {
        assertEquals(listOf(calc1), run("РАСЧЕТ скф", 1))
        assertEquals(listOf(calc1), run("расчёт скф", 1))
        // A single word that begins the name still gives no match, so part of a name is not
        // enough.
        assertEquals(emptyList<Any>(), run("расчет", 1))
    }

    @Test
    fun kindZeroGroupsTheMatches() {
        val groups = run("шкала комы глазго", 0) as List<CalcGroup>
        // Only group 20 holds a match, and that group lists only calc2.
        assertEquals(listOf(20L), groups.map { it.id })
        assertEquals(listOf(calc2), groups.single().calcs)
    }

    @Test
    fun noCatalogFails() {
        // A null catalog makes the Single fail with IllegalAccessException, which blockingGet
        // rethrows.
        assertThrows(IllegalAccessException::class.java) { run("x", 1, null) }
    }
}
