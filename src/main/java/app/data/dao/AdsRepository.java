package app.data.dao;

import android.content.Context;

import app.calculator.repository.CollectionFactory;
import app.calculator.repository.PrefsApiHolder;
import app.calculators.ProfileAdsLoader;
import app.multi.DataHolder;

import io.reactivex.rxjava3.core.Single;

import model.AdsType;
import model.ImageInfo;
import model.ProfileData;

import prefs.AppPrefs;

/**
 * The ads repository: reads the signed-in profile from the preferences and asks the ads API of
 * that profile's source for an advert of the given type. apis holds the two ads APIs (first and
 * second profile source).
 */
public final class AdsRepository {
    public final DataHolder apis;
    public final PrefsApiHolder profileRepository;
    public final Context context;

    public AdsRepository(DataHolder apis, PrefsApiHolder profileRepository, Context context) {
        this.apis = apis;
        this.profileRepository = profileRepository;
        this.context = context;
    }

    // The stored profile: user_id and profile_source_id as saved by the profile refresh.
    public final ProfileData loadProfile() {
        AppPrefs prefs = profileRepository.prefs;
        String id = prefs.getString("user_id");
        // contains is checked first so that a missing source reaches fromCode as null rather than
        // as the default 0.
        Integer sourceCode = prefs.sharedPreferences.contains("profile_source_id")
                ? prefs.sharedPreferences.getInt("profile_source_id", 0) : null;
        return new ProfileData(id, CollectionFactory.fromCode(sourceCode));
    }

    public final Single<ImageInfo> getAdvert(AdsType adsType) {
        // fromCallable reads the profile at subscription, not when getAdvert is called, so each
        // subscriber sees the current prefs, and an exception becomes an error signal.
        return (Single<ImageInfo>) Single.fromCallable(this::loadProfile).flatMap(new ProfileAdsLoader(this, adsType));
    }
}
