package callbacks;

import eb.r0_2;
import sc.e0_2;

import q9.c_2;

public final class TypeParameterProjections {
    public final r0_2 typeParameter;
    public final e0_2 inProjection;
    public final e0_2 outProjection;

    public TypeParameterProjections(r0_2 typeParameter, e0_2 inProjection, e0_2 outProjection) {
        c_2.n(typeParameter, "typeParameter");
        c_2.n(inProjection, "inProjection");
        c_2.n(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }
}
