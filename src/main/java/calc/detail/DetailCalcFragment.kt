/*
 * Shows one calculator's detail screen: title, tag buttons, a web page, a favorites toggle and an
 * advert banner. setupViews configures the web view and click handlers, then links each view model
 * stream to a DetailCalcBinder or DetailCalcEffect by kind number. The menu items made in
 * onCreateOptionsMenu are stored in fields that the binder writes to, and onDestroyView clears
 * them. Menu selections start a favorites repository call or open the error report screen, and
 * onConfirm starts a rollback.
 */
package calc.detail

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import base.BaseFragment
import dialogs.DialogCallbacks
import extensions.tint
import extensions.viewBinding
import navigation.Screens
import ru.ixviza.drhelp.R
import app.binding.CalculatorDetailBinding as FragmentDetailCalcBinding
import model.CalcInfo as Calculator
import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel
import rx.applySchedulers
import delegates.argument
import extensions.observe
import extensions.observeEvent

class DetailCalcFragment : BaseFragment(R.layout.fragment_detail_calc, 1),
    DialogCallbacks {

    companion object {
        /**
         * The calculator is assigned through the argument delegate right after construction.
         */
        fun newInstance(calculator: Calculator): DetailCalcFragment =
            DetailCalcFragment().also { it.calculator = calculator }
    }

    /**
     * Assigned in onCreateOptionsMenu and cleared in onDestroyView, so it is null whenever the
     * menu is absent.
     */
    var favoritesItem: MenuItem? = null
        private set

    var favoritesTextItem: MenuItem? = null
        private set

    var calculator: Calculator by argument()

    val viewModel by viewModels<DetailCalcViewModel>()

    val binding: FragmentDetailCalcBinding by viewBinding()

    private val webViewClient = CalcWebViewClient(this, 0)

    override fun onAfterCreate() {
        // Without this call, onCreateOptionsMenu is not called and both menu fields stay null.
        setHasOptionsMenu(true)
    }

    override fun onCancel() = Unit

    override fun onDismiss() = Unit

    override fun onReset() = Unit

    override fun onSelectionChanged() = Unit

    override fun onRetry() = Unit

    override fun onSkip() = Unit

    override fun setupViews() {
        setupToolbar(binding.toolbar)
        binding.run {
            moreTags.setOnClickListener(ClickDispatcher(0, this@DetailCalcFragment))
            banner.setOnClickListener(ClickDispatcher(1, this@DetailCalcFragment))
            webView.webViewClient = webViewClient
            webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_primary))
            // JavaScript and DOM storage are turned on for the loaded page, and file access is
            // turned off.
            webView.settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = false
            }
        }
        // Each kind number must match a branch in the callable: title 0, tags 1, calculatorUrl 2,
        // isFavorite 3 and advert 4 for the binder, and allTagsShown 0, bannerHidden 1 and
        // rollbackRequest 2 for the effect.
        with(viewModel) {
            observe(title, DetailCalcBinder(0, this@DetailCalcFragment))
            observe(tags, DetailCalcBinder(1, this@DetailCalcFragment))
            observe(calculatorUrl, DetailCalcBinder(2, this@DetailCalcFragment))
            observe(isFavorite, DetailCalcBinder(3, this@DetailCalcFragment))
            observe(allTagsShown, DetailCalcEffect(0, this@DetailCalcFragment))
            observe(advert, DetailCalcBinder(4, this@DetailCalcFragment))
            observe(bannerHidden, DetailCalcEffect(1, this@DetailCalcFragment))
            observeEvent(rollbackRequest, DetailCalcEffect(2, this@DetailCalcFragment))
        }
    }

    override fun onBackPressed() {
        viewModel.router.exit()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_detail_calc, menu)
        favoritesItem = menu.findItem(R.id.favorites)
        favoritesTextItem = menu.findItem(R.id.favorites_text)
        // This first tint matches the inactive icon that DetailCalcBinder sets when the calculator
        // is not a favorite.
        favoritesItem?.icon?.tint(
            requireContext(),
            R.color.tint_on_secondary, 125
        )
        val reportItem = menu.findItem(R.id.report)
        val complaintText = SpannableString(reportItem.title)
        val color = ContextCompat.getColor(requireContext(), R.color.error_text)
        // The span runs from 0 to the full length, so the whole report title takes the error
        // colour.
        complaintText.setSpan(ForegroundColorSpan(color), 0, complaintText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        reportItem.title = complaintText
        with(viewModel) {
            // This runs after both menu fields are assigned. It writes favoriteState's current
            // value back, and a null value writes nothing.
            favoriteState.value?.let {
                favoriteState.value = it
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clearToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the references stops the binder from writing to menu items of a destroyed view
        // until the menu is created again.
        favoritesItem = null
        favoritesTextItem = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.favorites, R.id.favorites_text -> {
                // The new state is the inverse of the checkbox. Checked true gives false, and a
                // null favoritesItem also gives false.
                val newChecked = favoritesItem?.isChecked?.not() == true
                with(viewModel) {
                    val calcId = calculator.id
                    // The subscription is handed to the view model through addDisposable, with
                    // newChecked passed to the error handler.
                    addDisposable(
                        favoritesRepository.buildFavoritesCall(newChecked, calcId)
                            .applySchedulers()
                            .subscribe(NoOpAction(0), FavoritesErrorHandler(newChecked, this))
                    )
                }
                // Returning true marks the selection as handled, so it does not go to the
                // superclass.
                true
            }
            R.id.report -> {
                with(viewModel) {
                    router.navigateTo(Screens.reportError(calculator.title))
                }
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    fun setFavoriteTitle(@StringRes titleRes: Int) {
        // If the text item does not exist yet, the title is not changed.
        favoritesTextItem?.let { item ->
            val title = SpannableString(getString(titleRes))
            val color = ContextCompat.getColor(requireContext(), R.color.text_primary)
            title.setSpan(ForegroundColorSpan(color), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            item.title = title
        }
    }

    override fun onConfirm() {
        with(viewModel) {
            // The rollback call is added as a disposable on the view model, and its success and
            // error go to the handlers built with kinds 0 and 3.
            addDisposable(
                mainCalcInfoUseCase.rollback()
                    .applySchedulers()
                    .subscribe(DetailCalcRunnable(this, 0), DetailCalcConsumer(this, 3))
            )
        }
    }
}
