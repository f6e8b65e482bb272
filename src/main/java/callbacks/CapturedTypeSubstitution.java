/*
 * Substitutes each captured type constructor with the projection it captured, widening a star
 * projection to an out projection of its type. Any other constructor gets null, meaning no
 * substitution.
 */
package callbacks;

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import kotlin.jvm.internal.Intrinsics;

public final class CapturedTypeSubstitution extends TypeConstructorSubstitution {
    @Override
    public final TypeProjection get(TypeConstructor key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Non-captured keys become null here, so the cast below cannot fail.
        if (!(key instanceof CapturedTypeConstructor)) {
            key = null;
        }
        CapturedTypeConstructor captured = (CapturedTypeConstructor) key;
        if (captured != null) {
            // A star projection is replaced by out-variance over the projection's type, so the
            // caller always gets an ordinary covariant projection instead of a star.
            return captured.getProjection().isStarProjection() ? new TypeProjectionImpl(Variance.OUT_VARIANCE, captured.getProjection().getType()) : captured.getProjection();
        }
        return null;
    }
}
