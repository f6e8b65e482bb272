/*
 * A click handler whose kind picks the action. Kind 0 ends a search by posting the current recent
 * list again and resetting the empty and error states. Any other kind resets the view model's
 * filter state.
 */
package app.search;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.AppHelpers;

import mappers.ViewHelpers;

import kotlin.reflect.KProperty;

import ru.ixviza.drhelp.presentation.search.SearchViewModel;

public final class SearchClickListener implements View.OnClickListener {

    public final int kind;
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Throws when the listener was built with a null fragment, so a misbuilt listener
                // fails on its first click.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SearchViewModel viewModel = fragment.getViewModel();
                AppHelpers.logDebug("Search", "onClearClick", SearchViewModel.class);
                // Posting listItems again brings back the recent list without loading it a second
                // time.
                RecentCalcsState recentCalcsState = new RecentCalcsState(viewModel.listItems);
                ViewHelpers.postValue(viewModel.itemsLiveData, recentCalcsState);
                ViewHelpers.reset(viewModel.emptyState);
                ViewHelpers.reset(viewModel.errorState);
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewHelpers.reset(fragment.getViewModel().filterState);
                return;
        }
    }
}
