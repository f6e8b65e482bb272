/*
 * Bundles the API service, auth client, content resolver and a raw list into one immutable holder
 * whose public final fields are set once by the constructor.
 */
package app.registration.data;

import android.content.ContentResolver;

import androidx.datastore.preferences.protobuf.i_2;

import java.util.List;

import api.ApiService;
import app.auth.AuthApi;

public final class RegistrationDependencies {
    public final ApiService repository;
    public final AuthApi client;
    public final ContentResolver resolver;
    public final List items;

    static {
        // Created once when the class is loaded; the instance is not kept.
        new i_2(6);
    }

    /**
     * The arguments put the list first, unlike the order of the fields.
     */
    public RegistrationDependencies(List items, ApiService repository, AuthApi client, ContentResolver resolver) {
        this.repository = repository;
        this.client = client;
        this.resolver = resolver;
        this.items = items;
    }
}
