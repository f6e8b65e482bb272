/*
 * A LiveData observer for search results that holds the query only for logging. Both kinds log the
 * result count and post a single EmptyView placeholder inside a CalcsState when the list is empty.
 * Both reset loadingState last, after the items are posted.
 */
package app.search;

import calcs.EmptyView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.AppHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import mappers.ViewHelpers;

import androidx.lifecycle.Observer;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.presentation.search.SearchViewModel;

/**
 * kind 0 posts the results directly. Any other kind stores them in viewModel.tags and lets
 * rebuildItems build the list.
 */
public final class SearchResultsObserver implements Observer {

    public final int kind;
    public final String query;
    public final SearchViewModel viewModel;

    public SearchResultsObserver(SearchViewModel viewModel, String query, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.query = query;
    }

    public final void onResults(List list) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "calcs");
                AppHelpers.logDebug("Search", "Search completed. query = '" + query + "', resultsCount = '" + list.size() + "''", viewModel.getClass());
                // An empty result becomes a one-item list: the search-empty text with the
                // calculator icon.
                if (list.isEmpty()) {
                    List emptyResult = CollectionsKt.listOf(new EmptyView(R.string.msg_search_empty_text, R.drawable.ic_calculator));
                    CalcsState calcsState = new CalcsState(emptyResult);
                    ViewHelpers.postValue(viewModel.itemsLiveData, calcsState);
                } else {
                    // Passes null as the app argument, so search results carry no companion app
                    // entry, unlike the recent list.
                    CalcsState calcsState = new CalcsState(SearchViewModel.buildListItems(list, null));
                    ViewHelpers.postValue(viewModel.itemsLiveData, calcsState);
                }
                // loadingState is reset only after the new state is posted, in both branches.
                ViewHelpers.reset(viewModel.loadingState);
                return;
            default:
                Intrinsics.checkNotNullParameter(list, "tags");
                AppHelpers.logDebug("Search", "Search completed. query = '" + query + "', resultsCount = '" + list.size() + "''", viewModel.getClass());
                ArrayList tags = viewModel.tags;
                // Tags are cleared even when the new list is empty, so an empty search drops the
                // tags left by the previous search.
                tags.clear();
                if (list.isEmpty()) {
                    List emptyResult = CollectionsKt.listOf(new EmptyView(R.string.msg_search_empty_text, R.drawable.ic_calculator));
                    CalcsState calcsState = new CalcsState(emptyResult);
                    ViewHelpers.postValue(viewModel.itemsLiveData, calcsState);
                } else {
                    tags.addAll((Collection) list);
                    // rebuildItems runs after tags is refilled, so it reads the new results.
                    viewModel.rebuildItems();
                }
                ViewHelpers.reset(viewModel.loadingState);
                return;
        }
    }

    @Override
    public final void onChanged(Object value) {
        // Both branches are the same. Each casts the value to List, and any other type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                onResults((List) value);
                return;
            default:
                onResults((List) value);
                return;
        }
    }
}
