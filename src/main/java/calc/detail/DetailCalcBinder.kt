/*
 * Renders one observed screen value into the fragment's views. The constructor's kind number
 * decides which value invoke expects and how it casts it. Kinds 0 and 2 send a string to
 * dispatchString, which sets the title for kind 0 and loads a web page for any other kind. Kind 1
 * rebuilds the tag buttons, kind 3 updates the favorites menu, and every other kind loads the
 * banner image. Everything is written through the fragment's binding and its menu item fields.
 */
package calc.detail

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.button.MaterialButton
import extensions.inflate
import extensions.tintedDrawable
import images.ImageLoadListener
import ru.ixviza.drhelp.R
import model.ImageInfo as Advert
import model.CalcGroup

class DetailCalcBinder(
    private val kind: Int,
    private val fragment: DetailCalcFragment,
) : (Any?) -> Unit {

    /**
     * Only kind 0 is told apart here, so kind 2 and any other kind load the string as a URL.
     */
    fun dispatchString(value: String) {
        when (kind) {
            0 ->
        fragment.binding.calcTitle.text = value
            else ->
        fragment.binding.webView.loadUrl(value)
        }
    }

    /**
     * Each branch casts p1 without a check, so a value of the wrong type for the kind throws a
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 ->
                return dispatchString(p1 as String)
            1 -> {
                p1 as List<CalcGroup>
                fragment.binding.run {
                    // Finds the buttons from the last update through the ids the flow references.
                    // Ids with no view in the container are dropped, and moreTags is kept so it
                    // survives the rebuild.
                    val oldViews = tagsFlow.referencedIds.map {
                        container.findViewById<View>(it)
                    }
                        .filterNotNull()
                        .filterNot { it.id == moreTags.id }
                    oldViews.forEach {
                        container.removeView(it)
                    }
                    // With no groups, the flow references only moreTags and the whole flow is
                    // hidden.
                    if (p1.isEmpty()) {
                        tagsFlow.referencedIds = intArrayOf(moreTags.id)
                        tagsFlow.visibility = View.GONE
                    } else {
                        val newIds = mutableListOf<Int>()
                        tagsFlow.visibility = View.VISIBLE
                        p1.forEachIndexed { index, calcGroup ->
                            val view = container.inflate(R.layout.item_calc_small_tag, false) as MaterialButton
                            // Each button gets a freshly generated id because the flow finds its
                            // members by id.
                            val id = View.generateViewId()
                            view.run {
                                this.id = id
                                text = calcGroup.name
                                // Only the first group's button starts visible. With three groups,
                                // one button shows and two are GONE.
                                visibility = if (index == 0) View.VISIBLE else View.GONE
                                setOnClickListener {
                                    fragment.viewModel.selectTag(calcGroup)
                                }
                            }
                            newIds += id
                            container.addView(view)
                        }
                        // moreTags is appended after the tag ids, so it comes last in the flow.
                        newIds += moreTags.id
                        tagsFlow.referencedIds = newIds.toIntArray()
                    }
                }
            }
            2 ->
                return dispatchString(p1 as String)
            3 -> {
                p1 as Boolean
                // Both menu items are null before the menu is created and after onDestroyView, and
                // the ?. calls skip the update then.
                fragment.favoritesItem?.isChecked = p1
                fragment.favoritesItem?.isVisible = true
                fragment.favoritesTextItem?.isVisible = true
                if (p1) {
                    fragment.setFavoriteTitle(R.string.hint_detail_calc_remove_to_favorites)
                    fragment.favoritesItem?.setTitle(R.string.hint_detail_calc_remove_to_favorites)
                    fragment.favoritesItem?.icon = tintedDrawable(
                        R.drawable.ic_favorites_active,
                        fragment.requireContext(),
                        R.color.tint_on_secondary,
                        null
                    )
                } else {
                    fragment.setFavoriteTitle(R.string.hint_detail_calc_add_to_favorites)
                    fragment.favoritesItem?.setTitle(R.string.hint_detail_calc_add_to_favorites)
                    // The inactive icon uses the same tint colour and 125 argument as the first
                    // tint in onCreateOptionsMenu.
                    fragment.favoritesItem?.icon = tintedDrawable(
                        R.drawable.ic_favorites_inactive,
                        fragment.requireContext(),
                        R.color.tint_on_secondary,
                        125
                    )
                }
            }
            else -> {
                // This branch handles kind 4 and any other kind that has no branch above.
                p1 as Advert
                val banner = fragment.binding.banner
                // The banner image is requested with the application id header and shown with a cross-fade
                Glide.with(banner)
                    .load(
                        GlideUrl(
                            p1.url,
                            LazyHeaders.Builder()
                                .addHeader("Application-Id", "YOUR_APPLICATION_ID")
                                .build()
                        )
                    )
                    .listener(ImageLoadListener(null) { fragment.viewModel.onBannerLoaded() })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(banner)
            }
        }
    }
}
