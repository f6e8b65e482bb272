/*
 * A single Rx Consumer whose kind picks the behaviour. Kind 0 rebuilds the view model's list from
 * recent calcs and adds at most one companion app that is not installed. Kind 4 treats the value
 * as a Unit tick and rebuilds items once the model is initialized. Kinds 1, 2, 3 and any other
 * kind cast the value to Throwable and log it. It changes viewModel.listItems in place and posts a
 * RecentCalcsState that wraps that same list to itemsLiveData.
 */
package app.search;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.internal.measurement.AppHelpers;

import kotlin.Unit;

import app.data.dao.AdsRepository;

import external.ExternalApp;

import java.util.ArrayList;
import java.util.List;

import mappers.ViewHelpers;

import messages.Toaster;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.random.Random;

import ru.ixviza.drhelp.presentation.search.SearchViewModel;

public final class RecentCalcsObserver implements Consumer {
    public final int kind;
    public final SearchViewModel viewModel;

    public RecentCalcsObserver(SearchViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * Kind 1 and the default log under the view model's runtime class. Kinds 2 and 3 also push the
     * error to systemMessageNotifier and log under SearchViewModel.class.
     */
    public final void onError(Throwable th) {
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(th, "th");
                AppHelpers.logError(viewModel.getClass(), "Search", th, "loadRecentCalcs failed");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(th, "th");
                Toaster.showError(viewModel.systemMessageNotifier, th, null, 6);
                AppHelpers.logError(SearchViewModel.class, "Search", th, "Search calcs failed");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(th, "th");
                Toaster.showError(viewModel.systemMessageNotifier, th, null, 6);
                AppHelpers.logError(SearchViewModel.class, "Search", th, "Search calcs failed");
                return;
            default:
                Intrinsics.checkNotNullParameter(th, "th");
                AppHelpers.logError(viewModel.getClass(), "Search", th, "calcsChanges failed");
                return;
        }
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                List recentCalcs = (List) value;
                Intrinsics.checkNotNullParameter(recentCalcs, "recentCalcs");
                // Clearing first stops old items from piling up across loads, because the same
                // list instance is refilled and posted each time.
                viewModel.listItems.clear();
                AdsRepository calculatorDao = viewModel.adsRepository;
                // Collects each companion app whose package lookup fails, so only apps that are
                // not installed are offered.
                ArrayList missingApps = new ArrayList();
                // Offer only the companion apps that are not installed yet
                boolean doctorgramInstalled = false;
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // leaves the flag false.
                try {
                    ((Context) calculatorDao.context).getPackageManager().getPackageInfo("com.evbeza.doctorgram", 0);
                    doctorgramInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (!doctorgramInstalled) {
                    missingApps.add(ExternalApp.DOCTORGRAM);
                }
                boolean feedInstalled = false;
                try {
                    ((Context) calculatorDao.context).getPackageManager().getPackageInfo("com.evs.doctor", 0);
                    feedInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (!feedInstalled) {
                    missingApps.add(ExternalApp.FEED);
                }
                ExternalApp externalApp;
                // With both apps missing, one of the two is picked at random. With one missing,
                // lastOrNull returns it. With none, the result is null and buildListItems gets no
                // app.
                if (missingApps.size() > 1) {
                    externalApp = (ExternalApp) missingApps.get(Random.Default.nextInt(missingApps.size()));
                } else {
                    externalApp = (ExternalApp) CollectionsKt.lastOrNull(missingApps);
                }
                ArrayList recentItems = SearchViewModel.buildListItems(recentCalcs, externalApp);
                viewModel.listItems.addAll(recentItems);
                // The state holds listItems itself rather than a copy, so the next clear at the
                // top of this case also empties the list that observers already received.
                RecentCalcsState recentCalcsState = new RecentCalcsState(viewModel.listItems);
                ViewHelpers.postValue(viewModel.itemsLiveData, recentCalcsState);
                return;
            case 1:
                onError((Throwable) value);
                return;
            case 2:
                onError((Throwable) value);
                return;
            case 3:
                onError((Throwable) value);
                return;
            case 4:
                // Signals that arrive before viewModel.initialized is set are dropped, not queued.
                Unit signal = (Unit) value;
                Intrinsics.checkNotNullParameter(signal, "it");
                if (viewModel.initialized) {
                    viewModel.rebuildItems();
                }
                return;
            // Any kind not listed treats the value as a Throwable. A value of another type fails
            // the cast with ClassCastException.
            default:
                onError((Throwable) value);
                return;
        }
    }
}
