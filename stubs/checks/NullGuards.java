// Stand-in for the renamed kotlin.jvm.internal.Intrinsics null checks that the DI code calls:
// each hands on to the real Intrinsics method.
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class NullGuards {
    private NullGuards() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
