package metadata;

import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;
import cc.p_2;
import cc.q;

import wb.c0_2;
import wb.d_2;
import wb.g0_2;
import wb.g_2;
import wb.j_2;
import wb.l_2;
import wb.q0_2;
import wb.t_2;
import wb.v0_2;
import wb.y0_2;
import wb.y_2;

public abstract class ProtoExtensions {
    public static final p_2 intFlagsExtension;
    public static final p_2 typeNameExtension;
    public static final p_2 nameExtension;
    public static final p_2 packageExtension;
    public static final p_2 constructorExtension;
    public static final p_2 functionExtension;
    public static final p_2 propertyExtension;
    public static final p_2 typeParameterExtension;
    public static final p_2 typeExtension;
    public static final p_2 valueParameterExtension;
    public static final p_2 enumEntryExtension;
    public static final p_2 annotationExtension;

    static {
        intFlagsExtension = q.h(c0_2.k, 0, null, 151, WireFormat.FieldType.INT32, Integer.class);


        typeNameExtension = q.g(j_2.y, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        nameExtension = q.g(l_2.i, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        packageExtension = q.g(y_2.r, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        constructorExtension = q.g(g0_2.r, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        functionExtension = q.g(g0_2.r, g_2.g, 152, WireFormat.FieldType.MESSAGE, g_2.class);
        propertyExtension = q.g(g0_2.r, g_2.g, 153, WireFormat.FieldType.MESSAGE, g_2.class);
        typeParameterExtension = q.h(g0_2.r, d_2.p, d_2.p, 151, WireFormat.FieldType.MESSAGE, d_2.class);

        typeExtension = q.g(t_2.g, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        valueParameterExtension = q.g(y0_2.l, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        enumEntryExtension = q.g(q0_2.t, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        annotationExtension = q.g(v0_2.m, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
    }
}
