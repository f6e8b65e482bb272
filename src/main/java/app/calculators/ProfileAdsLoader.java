/*
 * Maps a profile to a Single of ads loaded from the API that matches the profile's source, with
 * each result mapped through DispatchHandler built with the ads type. An empty profile, or a
 * source whose ordinal is neither 0 nor 1, makes apply throw RuntimeException instead of returning
 * a Single.
 */
package app.calculators;

import model.AdsType;
import types.SourceType;

import ads.AdsApi;

import app.data.dao.AdsRepository;

import io.reactivex.rxjava3.functions.Function;

import model.ProfileData;

import app.calculator.repository.DispatchHandler;

import io.reactivex.rxjava3.core.Single;

import app.multi.DataHolder;


public final class ProfileAdsLoader implements Function {
    public final AdsRepository adsRepository;
    public final AdsType adsType;

    public ProfileAdsLoader(AdsRepository adsRepository, AdsType adsType) {
        this.adsRepository = adsRepository;
        this.adsType = adsType;
    }

    @Override
    public final Object apply(Object data) {
        ProfileData profile = (ProfileData) data;

        if (profile.isEmpty()) {
            throw new RuntimeException("No profile data");
        }

        DataHolder apis = adsRepository.apis;
        AdsType adsType = this.adsType;
        SourceType source = profile.source;
        int ordinal = source.ordinal();
        // Each profile source has its own API
        Object api;
        // Ordinal 0 picks the primary API and 1 the secondary; any other ordinal throws with both
        // the source and the ads type name in the message.
        if (ordinal != 0) {
            if (ordinal != 1) {
                String adsTypeName = adsType.name();
                String message = "Undefined ProfileSource. source='" + source + "'; adsType='" + adsTypeName + "'";
                throw new RuntimeException(message);
            }
            api = apis.secondary;
        } else {
            api = apis.primary;
        }
        // The ads type's value field is what reaches the API, while its name is used only in the
        // error message.
        Single ads = ((AdsApi) api).loadAds(profile.id, adsType.value);

        DispatchHandler handler = new DispatchHandler(0, adsType);
        return ads.map(handler);
    }
}
