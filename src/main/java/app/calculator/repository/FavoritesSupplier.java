/*
 * Supplies the favorites API call lazily: get() calls addToFavorites when isAdding is true and
 * removeFromFavorites otherwise, each with the stored request. The request goes out only when an
 * RxJava operator calls get(), not when the object is built.
 */
package app.calculator.repository;

import api.ApiService;

import data.FavoritesRepository;

import io.reactivex.rxjava3.functions.Supplier;

import kotlin.jvm.internal.Intrinsics;

import ru.ixviza.drhelp.data.entity.FavoritesRequest;

public final class FavoritesSupplier implements Supplier {

    public final boolean isAdding;

    public final FavoritesRepository repository;
    public final FavoritesRequest request;

    public FavoritesSupplier(boolean isAdding, FavoritesRepository repository, FavoritesRequest request) {
        this.isAdding = isAdding;
        this.repository = repository;
        this.request = request;
    }

    @Override
    public final Object get() {
        FavoritesRepository repository = this.repository;
        // Both checks fail before any API call if a held reference is null.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        FavoritesRequest request = this.request;
        Intrinsics.checkNotNullParameter(request, "$request");
        return this.isAdding ? repository.api.addToFavorites(request) : repository.api.removeFromFavorites(request);
    }
}
