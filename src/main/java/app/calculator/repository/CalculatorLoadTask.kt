/*
 * Runs one of several data jobs, picked by taskType, as a Callable that an executor can run. Types
 * 0 to 2 cast repository to CalculatorRepository. Every other value casts it to ProviderFactory,
 * whose delegate must be an AppDatabase. givenId is passed to each job.
 */
package app.calculator.repository

import app.di.ProviderFactory
import app.mapper.CalculatorMapper
import app.multi.CalcRepositoryService as CalculatorRepository
import app.utils.MoshiUtils
import java.io.IOException
import java.util.concurrent.Callable
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.data.entity.calculator.CalculatorEntity
import ru.ixviza.drhelp.data.source.db.AppDatabase

class CalculatorLoadTask(
    val taskType: Int,
    val repository: Any?,
    val givenId: Long
) : Callable<Any?> {

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (taskType) {
            // Loads the main calc info with the given id
            0 -> {
                // A repository of the wrong type fails here with a ClassCastException.
                val caller = repository as CalculatorRepository

                caller.database.getCalcInfoDao().loadInfo(givenId)
            }

            // Saves the default calculators bundled as a raw resource
            1 -> {
                val caller = repository as CalculatorRepository

                // use closes the reader even when readText throws.
                val text = caller.stringProvider.context.resources
                    .openRawResource(R.raw.default_calculators)
                    .bufferedReader()
                    .use { it.readText() }
                val list = MoshiUtils.fromJsonList<CalculatorEntity>(text)
                caller.saveDefaultCalculators(list, givenId)
                // Returning Unit gives the branch a value for call's Any? result.
                Unit
            }

            // Deletes by the given id
            2 -> {
                val caller = repository as CalculatorRepository

                caller.database.getCalcInfoDao().deleteById(givenId)
                Unit
            }

            // Loads the used calculators of the given calc info as models
            else ->
            {
                // Any value outside 0 to 2, such as 3 or -1, lands here.
                val caller = repository as ProviderFactory

                (caller.delegate as AppDatabase).getCalculatorDao().loadAll(givenId)
                    .map { CalculatorMapper.toModel(it) }
            }
        }
    }
}
