/*
 * Holds one type parameter together with the types used for its in and out projections. All three
 * are required, and the constructor throws on null.
 */
package callbacks;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.jvm.internal.Intrinsics;

public final class TypeParameterProjections {
    public final TypeParameterDescriptor typeParameter;
    public final KotlinType inProjection;
    public final KotlinType outProjection;

    public TypeParameterProjections(TypeParameterDescriptor typeParameter, KotlinType inProjection, KotlinType outProjection) {
        // Because the checks run in the constructor and the fields are final, every field is
        // non-null for the object's whole lifetime.
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(inProjection, "inProjection");
        Intrinsics.checkNotNullParameter(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }
}
