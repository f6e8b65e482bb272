package usecase

import model.ImageInfo
import io.reactivex.rxjava3.functions.Function
import ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel

/**
 * Kind 1: keeps a loaded advert (as it is or wrapped in a Result) among the calculators-by-tag
 * screen's banners, in arrival order, and gives back the banners kept so far.
 */
class ListRunnable(private val kind: Int, private val viewModel: NorsaNorViewModel) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        // A failed Result gives null and is dropped. A value that is not an ImageInfo is skipped,
        // but the list is still returned.
        val advert = if (value is Result<*>) value.getOrNull() else value
        if (advert is ImageInfo) viewModel.banners.add(advert)
        return viewModel.banners
    }
}
