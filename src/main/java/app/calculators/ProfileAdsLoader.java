package app.calculators;

import ads.AdsType;
import ads.ProfileSource;

import api.AuthRepository;

import app.data.dao.CalculatorDao;

import functions.Transformer;

import model.ProfileData;

import app.calculator.repository.DispatchHandler;

import reactive.SingleStream;

import repository.ProfileApis;

import single.SourceOperator;

/**
 * Turns a non-empty ProfileData into a stream of ads from the API that matches the profile's
 * source; the ads type is fixed per instance.
 */
public final class ProfileAdsLoader implements Transformer {
    public final CalculatorDao provider;
    public final AdsType adsType;

    public ProfileAdsLoader(CalculatorDao calculatorDao, AdsType adsType) {
        this.provider = calculatorDao;
        this.adsType = adsType;
    }

    @Override
    public final Object apply(Object data) {
        ProfileData profile = (ProfileData) data;

        // An empty profile fails the stream here rather than querying an API with no id.
        if (profile.isEmpty()) {
            throw new RuntimeException("No profile data");
        }

        ProfileApis apis = (ProfileApis) provider.apis;
        AdsType adsType = this.adsType;
        ProfileSource source = profile.source;
        int ordinal = source.ordinal();
        // Each profile source has its own API
        Object api;
        // Only the first two ProfileSource ordinals map to an API; any other ordinal throws with
        // both the source and ads type in the message.
        if (ordinal != 0) {
            if (ordinal != 1) {
                String adsTypeName = adsType.name();
                String message = "Undefined ProfileSource. source='" + source + "'; adsType='" + adsTypeName + "'";
                throw new RuntimeException(message);
            }
            api = apis.secondSourceApi;
        } else {
            api = apis.firstSourceApi;
        }
        SingleStream ads = ((AuthRepository) api).loadAds(profile.id, adsType.value);

        // Tag 0 selects the ads handling branch of the shared dispatch handler, keyed to this ads
        // type.
        DispatchHandler handler = new DispatchHandler(0, adsType);
        return new SourceOperator(ads, handler, 1);
    }
}
