package app.calculator.repository;

import api.ApiService;

import data.FavoritesRepository;

import io.reactivex.rxjava3.functions.Supplier;

import kotlin.jvm.internal.Intrinsics;

import ru.ixviza.drhelp.data.entity.FavoritesRequest;

/**
 * Defers the favorites call until subscription; isAdding chooses add or remove for the same
 * request.
 */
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
        FavoritesRepository this$0 = this.repository;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FavoritesRequest request = this.request;
        Intrinsics.checkNotNullParameter(request, "$request");
        return this.isAdding ? ((ApiService) this$0.api).addToFavorites(request) : ((ApiService) this$0.api).removeFromFavorites(request);
    }
}
