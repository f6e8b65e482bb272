package oc;

import java.util.Set;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer;

/**
 * kotlin-reflect's ClassDeserializer companion under its obfuscated name oc.g_2: c is its BLACK_LIST of class ids
 * that are never deserialized (read by app.functions.SwitchFunction case 10).
 */
public final class g_2 {
    public static final Set<ClassId> c = ClassDeserializer.Companion.getBLACK_LIST();

    private g_2() {
    }
}
