package calcs

import com.google.android.gms.internal.measurement.AppHelpers
import model.ImageInfo
import io.reactivex.rxjava3.functions.Consumer
import messages.Toaster
import ru.ixviza.drhelp.presentation.calcs.CalcsViewModel

/**
 * The results of the calculators screen's streams, by kind: 0 an advert loaded, 1 an advert
 * failed, 2 the first catalog load failed, 3 the calculators changed, 4 the calculators stream
 * failed, 5 the update check finished, 6 the update check failed.
 */
class CalcsResultHandler(private val viewModel: CalcsViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // An advert arrives either as it is or wrapped in a Result.
                val advert = if (value is Result<*>) value.getOrNull() else value
                // Anything other than an ImageInfo, including the null of a failed Result, is
                // dropped and no banner is added.
                if (advert is ImageInfo) viewModel.banners.add(advert)
            }
            // Kinds 1, 2, 4 and the else branch cast the value to Throwable, so any other value
            // there throws ClassCastException. The else branch takes kind 6 and every unknown
            // kind.
            1 -> AppHelpers.logWarning(viewModel.javaClass, "Calcs", value as Throwable, "loadAds failed")
            2 -> {
                AppHelpers.logError(viewModel.javaClass, "Calcs", value as Throwable, "loadCalcs failed")
                // Only a failed first catalog load is shown to the user; the other failures are
                // just logged.
                Toaster.showError(viewModel.systemMessageNotifier, value, null, 6)
            }
            3 -> viewModel.buildCalcItems()
            4 -> AppHelpers.logError(viewModel.javaClass, "Calcs", value as Throwable, "calcsChanges failed")
            5 -> {
                // A finished sync may have selected another catalog.
                viewModel.mainCalcInfo = viewModel.mainCalcInfoUseCase.selectedMainCalc()
                viewModel.buildCalcItems()
            }
            else -> AppHelpers.logError(viewModel.javaClass, "Calcs", value as Throwable, "checkUpdates failed")
        }
    }
}
