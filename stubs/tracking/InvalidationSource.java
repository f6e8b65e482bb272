package tracking;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Set;

import roomflow.QueryStreams;

/**
 * Stands in for room-rxjava3's RxRoom.createObservable(database, tableNames) source (not on Maven
 * Central): emits once on subscription and again each time one of the tables changes, until
 * disposed. kind is kept as given (1: an Observable source).
 */
public final class InvalidationSource implements ObservableOnSubscribe<Object> {
    public final String[] tableNames;
    public final int kind;
    public final RoomDatabase database;

    public InvalidationSource(String[] tableNames, int kind, RoomDatabase database) {
        this.tableNames = tableNames;
        this.kind = kind;
        this.database = database;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                emitter.onNext(QueryStreams.nothing);
            }
        };
        database.getInvalidationTracker().addObserver(observer);
        emitter.setDisposable(Disposable.fromAction(() -> database.getInvalidationTracker().removeObserver(observer)));
        emitter.onNext(QueryStreams.nothing);
    }
}
