package sort

import model.CalcInfo

/**
 * Orders the calculators of a group. Mode 12 (home list) puts the most recently used first, then
 * goes by title; any other mode goes by title alone.
 */
class CalcComparator(private val mode: Int) : Comparator<CalcInfo> {
    override fun compare(first: CalcInfo, second: CalcInfo): Int {
        if (mode == 12) {
            // The arguments are swapped to get descending order: a later timestamp sorts first.
            val byUse = second.timestamp.compareTo(first.timestamp)
            if (byUse != 0) return byUse
        }
        // A null title sorts as an empty string, ahead of any named calculator.
        return first.title.orEmpty().compareTo(second.title.orEmpty(), ignoreCase = true)
    }
}
