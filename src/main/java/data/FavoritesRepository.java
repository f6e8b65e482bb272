package data;

import api.ApiService;

import ru.ixviza.drhelp.data.source.db.AppDatabase;

/**
 * The favourites source (also called DbApiSource): the backend API that keeps the user's
 * favourites and the local database whose isFavorite flag mirrors them.
 */
public final class FavoritesRepository {
    public final ApiService api;
    public final AppDatabase database;

    /**
     * Both fields are final, so the pair cannot be swapped after construction.
     */
    public FavoritesRepository(ApiService api, AppDatabase database) {
        this.api = api;
        this.database = database;
    }
}
