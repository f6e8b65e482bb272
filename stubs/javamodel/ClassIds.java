// kotlin-reflect's ReflectClassUtilKt.getClassId (the ClassId of a runtime class) under the name
// app.reflect2.BinaryClassSource calls.
package javamodel;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public final class ClassIds {
    private ClassIds() {
    }

    public static ClassId classIdOf(Class<?> cls) {
        return ReflectClassUtilKt.getClassId(cls);
    }
}
