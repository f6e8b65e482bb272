/*
 * Stands in for many small RxJava callbacks: kind selects what accept() or apply() does, and
 * payload is the object that behaviour casts and works on, so pairing a kind with the wrong
 * payload type fails with ClassCastException only when the callback fires. As a Consumer it runs
 * an Action, logs or reports errors, stores a fetched profile in preferences, or copies favorite
 * flags onto held calculators. As a Function it turns an advert into an ImageInfo, turns a profile
 * state into a Completable, or fetches an advert from one of several view models. The profile path
 * links both roles, since apply kind 1 builds an accept kind 2 instance to save the result.
 */
package app.calculator.repository;

import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.AppHelpers;

import io.reactivex.rxjava3.core.Single;

import kotlin.collections.CollectionsKt;

import io.reactivex.rxjava3.core.Completable;

import push.PushTokenRegistrar;

import model.CalcInfo;
import model.ImageInfo;
import model.MainCalcInfo;
import domain.ProfileState;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import interactor.ProfileInteractor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import prefs.AppPrefs;


import ru.ixviza.drhelp.App;
import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.data.entity.ProfileEntity;
import ru.ixviza.drhelp.data.entity.advert.AdvertEntity;
import ru.ixviza.drhelp.data.entity.advert.AdvertParameterEntity;
import ru.ixviza.drhelp.data.entity.advert.AdvertStyleEntity;
import ru.ixviza.drhelp.presentation.calcs.CalcsViewModel;
import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel;
import ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel;
import ru.ixviza.drhelp.presentation.favorites.FavoritesViewModel;
import ru.ixviza.drhelp.presentation.reporterror.ReportErrorViewModel;


import kotlin.text.StringsKt;


import model.AdsType;
import types.MediaType;

import messages.Toaster;

public final class DispatchHandler implements Function, Consumer {
    /**
     * Cast to a different type for each kind and each interface method, e.g. an Action, a
     * PrefsApiHolder, a MainCalcInfo, an AdsType, a ProfileInteractor, a view model, App or
     * PushTokenRegistrar.
     */
    public final Object payload;
    /**
     * The same number means different things in accept() and apply(). For example, kind 2 stores a
     * profile in accept() but fetches adverts from CalcsViewModel in apply(), so each instance is
     * built for one role.
     */
    public final int kind;

    public DispatchHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void accept(Object obj) throws Throwable {
        // Kinds 1, 4 and any unlisted value all go to handleError, which switches on kind again to
        // choose the error handling.
        switch (this.kind) {
            // Runs the wrapped Action and ignores the emitted value.
            case 0:
                ((Action) this.payload).run();
                return;
            case 1:
                handleError((Throwable) obj);
                return;
            // Stores the profile id and encrypted id through AppPrefs.save, then writes the source
            // id straight through a SharedPreferences editor. apply() commits that write
            // asynchronously, so a read soon after on another thread may not see it yet.
            case 2: {
                ProfileEntity profile = (ProfileEntity) obj;
                Intrinsics.checkNotNullParameter(profile, "profile");
                PrefsApiHolder prefsApiHolder = (PrefsApiHolder) this.payload;
                prefsApiHolder.prefs.save("user_id", profile.getId());
                prefsApiHolder.prefs.save("user_encrypted_id", profile.getEncryptedId());
                AppPrefs preferences = prefsApiHolder.prefs;
                int sourceId = profile.getSourceId().value;
                SharedPreferences sharedPreferences = preferences.sharedPreferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("profile_source_id", sourceId);
                edit.apply();
                return;
            }
            // For each calculator held by the MainCalcInfo payload, finds the first equal entry in
            // the emitted list and copies its isFavorite flag; calculators with no match keep
            // their flag. Example: the held list has A with isFavorite false and the emitted list
            // has A2 with isFavorite true and A2.equals(A), so A.isFavorite becomes true. The
            // nested scan costs held size times emitted size comparisons.
            case 3: {
                List calculators = (List) obj;
                Intrinsics.checkNotNullParameter(calculators, "calculators");
                for (CalcInfo calcInfo : (List<CalcInfo>) ((MainCalcInfo) this.payload).calculators) {
                    Iterator iterator = calculators.iterator();
                    Object found;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        // Matching relies on CalcInfo.equals, so the fields that decide a match
                        // are whatever that method compares.
                        if (Intrinsics.areEqual((CalcInfo) found, calcInfo))
                            break;
                    }
                    CalcInfo freshCalcInfo = (CalcInfo) found;
                    Boolean isFavorite = freshCalcInfo != null ? freshCalcInfo.isFavorite : null;
                    // keep the current flag when the fresh list has no value for it
                    if (isFavorite != null) {
                        calcInfo.isFavorite = isFavorite;
                    }
                }
                return;
            }
            case 4:
                handleError((Throwable) obj);
                return;
            default:
                handleError((Throwable) obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Builds an ImageInfo from an advert. It picks the style at index 1 when present and
            // falls back to the first style, fails when the href or chosen image URL is null or
            // blank, reads a TimerCount parameter as the timer, and labels the URL as VIDEO or
            // IMAGE by its extension.
            case 0: {
                AdvertEntity advert = (AdvertEntity) obj;
                Intrinsics.checkNotNullParameter(advert, "it");
                AdsType adsType = (AdsType) this.payload;
                Intrinsics.checkNotNullParameter(adsType, "adsType");
                MediaType mediaType = null;
                String imageUrl;
                AdvertStyleEntity advertStyleEntity = null;
                List<AdvertStyleEntity> styles = advert.getStyles();
                if (styles != null) {
                    // getOrNull yields null when there are fewer than two styles, which sends the
                    // lookup to the first style below.
                    advertStyleEntity = (AdvertStyleEntity) CollectionsKt.getOrNull(styles, 1);
                }
                if (advertStyleEntity == null) {
                    List<AdvertStyleEntity> styles2 = advert.getStyles();
                    if (styles2 != null && (advertStyleEntity = (AdvertStyleEntity) CollectionsKt.firstOrNull(styles2)) != null) {
                        imageUrl = advertStyleEntity.getImageUrl();
                    } else {
                        imageUrl = null;
                    }
                } else {
                    imageUrl = advertStyleEntity.getImageUrl();
                }
                String href = advert.getHref();
                // Throwing here turns into an error signal for the surrounding stream. The message
                // carries the AdsType name, e.g. "Ads BANNER not found" for a constant named
                // BANNER.
                if ((href == null || StringsKt.isBlank(href)) || (imageUrl == null || StringsKt.isBlank(imageUrl))) {
                    throw new RuntimeException(String.join("", "Ads ", adsType.name(), " not found"));
                }
                List<AdvertParameterEntity> advertParameters = advert.getAdvertParameters();
                AdvertParameterEntity timerParameter = null;
                if (advertParameters != null) {
                    Iterator iterator = advertParameters.iterator();
                    Object parameter;
                    while (true) {
                        if (!iterator.hasNext()) {
                            parameter = null;
                            break;
                        }
                        parameter = iterator.next();
                        if (Intrinsics.areEqual(((AdvertParameterEntity) parameter).getParameterName(), "TimerCount"))
                            break;
                    }
                    timerParameter = (AdvertParameterEntity) parameter;
                }
                String parameterValue;
                if (timerParameter != null) {
                    parameterValue = timerParameter.getParameterValue();
                } else {
                    parameterValue = null;
                }
                // Parsed in base 10. A missing parameter or a non-numeric value such as "abc"
                // gives null, so the timer falls back to 25; the value "10" gives 10.
                Integer timerCount = parameterValue != null ? StringsKt.toIntOrNull(parameterValue, 10) : null;
                int timer = timerCount != null ? timerCount : 25;
                Intrinsics.checkNotNullParameter(imageUrl, "url");
                MediaType video = MediaType.VIDEO;
                // find() succeeds when the URL ends in a non-whitespace run followed by .mp4,
                // .ogv, .webm or .webvtt in any letter case. For example, a URL ending in clip.MP4
                // is VIDEO, while one ending in pic.png stays IMAGE.
                Pattern pattern = Pattern.compile("([^\\s]+(\\.(?i)(mp4|ogv|webm|webvtt))$)");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                if (pattern.matcher(imageUrl).find()) {
                    mediaType = video;
                }
                MediaType resultType = mediaType == null ? MediaType.IMAGE : mediaType;
                return new ImageInfo(adsType, advert.getHref(), imageUrl, timer, resultType);
            }
            // A logged-out state completes at once with no network call. A logged-in state fetches
            // the profile, saves it through a kind 2 handler in doOnSuccess, and drops the value,
            // so a fetch failure surfaces as the Completable's error.
            case 1: {
                ProfileState profileState = (ProfileState) obj;
                Intrinsics.checkNotNullParameter(profileState, "profile");
                Completable completable;
                if (!profileState.isLoggedIn()) {
                    completable = Completable.complete();
                } else {
                    // The interactor's profile repository is expected to be a PrefsApiHolder,
                    // which supplies both the API for the fetch and the preferences for the save.
                    PrefsApiHolder prefsApiHolder = (PrefsApiHolder) ((ProfileInteractor) this.payload).profileRepository;
                    Single single = prefsApiHolder.api.getProfile();
                    DispatchHandler saveProfile = new DispatchHandler(2, prefsApiHolder);
                    // Throws NullPointerException if getProfile returned null, before any operator
                    // is attached.
                    single.getClass();
                    Single singleOperator = single.doOnSuccess(saveProfile);
                    completable = singleOperator.ignoreElement();
                }
                return completable;
            }
            // Every kind other than 0 and 1 goes to selectSource, which decides by kind which view
            // model's advert repository to query.
            case 2:
                return selectSource((AdsType) obj);
            case 3:
                return selectSource((AdsType) obj);
            case 4:
                return selectSource((AdsType) obj);
            default:
                return selectSource((AdsType) obj);
        }
    }

    /**
     * Kind 2 reads from CalcsViewModel, 3 from DetailCalcViewModel, 4 from NorsaNorViewModel, and
     * any other kind treats the payload as FavoritesViewModel. Each delegates to that view model's
     * adsRepository.getAdvert with the emitted AdsType.
     */
    public Single selectSource(AdsType adsType) {
        switch (this.kind) {
            case 2:
                Intrinsics.checkNotNullParameter(adsType, "it");
                return ((CalcsViewModel) this.payload).adsRepository.getAdvert(adsType);
            case 3:
                Intrinsics.checkNotNullParameter(adsType, "it");
                return ((DetailCalcViewModel) this.payload).adsRepository.getAdvert(adsType);
            case 4:
                Intrinsics.checkNotNullParameter(adsType, "it");
                return ((NorsaNorViewModel) this.payload).adsRepository.getAdvert(adsType);
        }
        Intrinsics.checkNotNullParameter(adsType, "it");
        return ((FavoritesViewModel) this.payload).adsRepository.getAdvert(adsType);
    }

    /**
     * Kind 1 logs at error level under the App payload's class. Kind 4 shows an error message
     * through the report-error view model's notifier and logs a warning. Any other kind treats the
     * payload as a PushTokenRegistrar and logs a warning.
     */
    public void handleError(Throwable th) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(th, "it");
                AppHelpers.logError(((App) this.payload).getClass(), "AppSystem", th, "Undeliverable exception received, not sure what to do");
                return;
            case 4:
                Intrinsics.checkNotNullParameter(th, "th");
                ReportErrorViewModel reportErrorViewModel = (ReportErrorViewModel) this.payload;
                Toaster.showError(reportErrorViewModel.systemMessageNotifier, th, reportErrorViewModel.resourceManager.getString(R.string.error_report_error_message_sent), 4);
                AppHelpers.logWarning(ReportErrorViewModel.class, "ReportError", th, "reportError failed");
                return;
        }
        Intrinsics.checkNotNullParameter(th, "error");
        AppHelpers.logWarning(((PushTokenRegistrar) this.payload).getClass(), "AppSystem", th, "Failed to register FCM token");
    }
}
