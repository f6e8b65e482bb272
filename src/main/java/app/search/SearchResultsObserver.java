package app.search;

import calcs.EmptyView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.i4_2;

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

    public SearchResultsObserver(SearchViewModel searchViewModel, String str, int i) {
        this.kind = i;
        this.viewModel = searchViewModel;
        this.query = str;
    }

    public final void onResults(List list) {
        int i = this.kind;
        String str = this.query;
        SearchViewModel searchViewModel = this.viewModel;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "calcs");
                Class cls = searchViewModel.getClass();
                i4_2.o("Search", "Search completed. query = '" + str + "', resultsCount = '" + list.size() + "''", cls);
                // An empty result posts one placeholder item rather than an empty list.
                if (list.isEmpty()) {
                    List listOf = CollectionsKt.listOf(new EmptyView(R.string.msg_search_empty_text, R.drawable.ic_calculator));
                    CalcsState calcsState = new CalcsState(listOf);
                    ViewHelpers.postValue(searchViewModel.itemsLiveData, calcsState);
                } else {
                    CalcsState calcsState2 = new CalcsState(SearchViewModel.buildListItems(list, null));
                    ViewHelpers.postValue(searchViewModel.itemsLiveData, calcsState2);
                }
                // The loading state is reset only after the items are posted, and this happens in
                // both branches.
                ViewHelpers.reset(searchViewModel.loadingState);
                return;
            default:
                Intrinsics.checkNotNullParameter(list, "tags");
                Class cls2 = searchViewModel.getClass();
                i4_2.o("Search", "Search completed. query = '" + str + "', resultsCount = '" + list.size() + "''", cls2);
                ArrayList tags = searchViewModel.tags;
                // The list is cleared first, so an empty result leaves no calculators from an
                // earlier query.
                tags.clear();
                if (list.isEmpty()) {
                    List listOf2 = CollectionsKt.listOf(new EmptyView(R.string.msg_search_empty_text, R.drawable.ic_calculator));
                    CalcsState calcsState3 = new CalcsState(listOf2);
                    ViewHelpers.postValue(searchViewModel.itemsLiveData, calcsState3);
                } else {
                    tags.addAll((Collection) list);
                    searchViewModel.rebuildItems();
                }
                ViewHelpers.reset(searchViewModel.loadingState);
                return;
        }
    }

    @Override // observers.Observer
    public final void onChanged(Object obj) {
        // Both kinds go to onResults, which branches on kind itself.
        switch (this.kind) {
            case 0:
                onResults((List) obj);
                return;
            default:
                onResults((List) obj);
                return;
        }
    }
}
