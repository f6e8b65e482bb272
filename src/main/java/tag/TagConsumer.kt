package tag

import com.google.android.gms.internal.measurement.AppHelpers
import io.reactivex.rxjava3.functions.Consumer
import ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel

/**
 * The calculators-by-tag screen's stream results, by kind: 0 a banner was kept, 1 the adverts
 * failed, 2 the calculators changed, 3 the calculators stream failed. Results rebuild the list.
 */
class TagConsumer(private val viewModel: NorsaNorViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        // Kinds 0 and 2 ignore the value. Every other kind expects a Throwable: 1 logs a warning,
        // and any remaining kind logs an error.
        when (kind) {
            0, 2 -> viewModel.buildTagItems()
            1 -> AppHelpers.logWarning(viewModel.javaClass, "NorsaNor", value as Throwable, "loadAds failed")
            else -> AppHelpers.logError(viewModel.javaClass, "NorsaNor", value as Throwable, "calcsChanges failed")
        }
    }
}
