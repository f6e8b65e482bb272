/*
 * RxJava Consumer that passes each emitted calculator list to the repository's saveCalculators,
 * together with the id fixed at construction. A null list throws before anything is saved.
 */
package app.calculator.repository;

import app.multi.CalcRepositoryService;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListConsumer implements Consumer {
    public final long id;
    public final CalcRepositoryService repository;

    public ListConsumer(CalcRepositoryService repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        List calculators = (List) obj;
        Intrinsics.checkNotNullParameter(calculators, "it");
        CalcRepositoryService calcRepositoryService = this.repository;
        calcRepositoryService.saveCalculators(calculators, this.id);
    }
}
