package basics;

import app.mapper.CalculatorMapper;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * The catalog chains' stateless steps, one shared instance each: listStep takes the newest
 * catalog of a list, resultStep the "updated" flag of a (flag, catalogs) pair, streamStep turns
 * stored calculators into the screens' models.
 */
public final class SharedFunctions implements Function {
    public static final SharedFunctions listStep = new SharedFunctions(0);
    public static final SharedFunctions resultStep = new SharedFunctions(1);
    public static final SharedFunctions streamStep = new SharedFunctions(2);

    public final int kind;

    public SharedFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                // first throws NoSuchElementException on an empty list, so the list must hold at
                // least one catalog.
                return CollectionsKt.first((List) value);
            case 1:
                // Only the pair's first value, the flag, goes on, and the catalogs are dropped.
                return ((Pair) value).getFirst();
            // Any kind other than 0 and 1 maps calculators, not only kind 2.
            default:
                return CalculatorMapper.toModels((List) value);
        }
    }
}
