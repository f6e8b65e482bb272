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
    public static final p_2 packageFqName;
    public static final p_2 classAnnotation;
    public static final p_2 constructorAnnotation;
    public static final p_2 functionAnnotation;
    public static final p_2 propertyAnnotation;
    public static final p_2 propertyGetterAnnotation;
    public static final p_2 propertySetterAnnotation;
    public static final p_2 compileTimeValue;
    public static final p_2 enumEntryAnnotation;
    public static final p_2 parameterAnnotation;
    public static final p_2 typeAnnotation;
    public static final p_2 typeParameterAnnotation;

    static {
        packageFqName = q.h(c0_2.k, 0, null, 151, WireFormat.FieldType.INT32, Integer.class);


        classAnnotation = q.g(j_2.y, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        constructorAnnotation = q.g(l_2.i, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        functionAnnotation = q.g(y_2.r, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        propertyAnnotation = q.g(g0_2.r, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        propertyGetterAnnotation = q.g(g0_2.r, g_2.g, 152, WireFormat.FieldType.MESSAGE, g_2.class);
        propertySetterAnnotation = q.g(g0_2.r, g_2.g, 153, WireFormat.FieldType.MESSAGE, g_2.class);
        compileTimeValue = q.h(g0_2.r, d_2.p, d_2.p, 151, WireFormat.FieldType.MESSAGE, d_2.class);

        enumEntryAnnotation = q.g(t_2.g, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        parameterAnnotation = q.g(y0_2.l, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        typeAnnotation = q.g(q0_2.t, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
        typeParameterAnnotation = q.g(v0_2.m, g_2.g, 150, WireFormat.FieldType.MESSAGE, g_2.class);
    }
}
