/*
 * Base class for helpers that subclasses fill in: comparing sort entries, keys and values,
 * creating an instance of a class, scaling, swapping nodes, writing values and assigning threads.
 * Neither constructor uses its argument. The static check rejects interfaces and abstract classes,
 * and names the class in the message.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import kotlin.jvm.internal.DefaultConstructorMarker;
import scaling.Scaler;

import sorting.SortContext;
import sorting.SortKey;
import sorting.SortNode;

import values.ValueWriter;

public abstract class Instantiator {

    public Instantiator(DefaultConstructorMarker marker) {
    }

    /**
     * The interface test must run first because the modifiers of an interface also carry the
     * abstract bit, so reversing the order would report an interface as an abstract class.
     */
    public static void checkInstantiable(Class cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + cls.getName());
        }
    }

    public Instantiator(Object obj) {
    }

    public abstract boolean compareEntries(SortContext context, SortNode node1, SortNode node2);

    public abstract boolean compareKeys(SortContext context, SortKey key1, SortKey key2);

    public abstract boolean compareValues(SortContext context, Object obj1, Object obj2);

    public abstract Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException;

    public abstract void setScale(float f, float f2, Scaler scaler);

    public abstract void swapElements(SortNode node1, SortNode node2);

    public abstract void writeValue(ValueWriter valueWriter, Object obj);

    public abstract void assignThread(SortNode node, Thread thread);
}
