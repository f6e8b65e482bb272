/*
 * RxJava Function that maps an emitted list through CalcRepositoryService.mapCalculators with the
 * held repository. Kind 0 and every other kind take the same path, so kind does not change the
 * result.
 */
package app.calculator.repository;

import app.multi.CalcRepositoryService;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListMapper implements Function {
    public final int kind;
    public final CalcRepositoryService repository;

    public ListMapper(CalcRepositoryService repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    /**
     * Both branches make the same null check and the same call; a null list throws before mapping.
     */
    public final List mapList(List list) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "it");
                return CalcRepositoryService.mapCalculators(this.repository, list);
        }
        Intrinsics.checkNotNullParameter(list, "it");
        return CalcRepositoryService.mapCalculators(this.repository, list);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return mapList((List) obj);
        }
        return mapList((List) obj);
    }
}
