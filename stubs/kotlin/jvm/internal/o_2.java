// kotlin-stdlib's PropertyReference0 (a bound, read-only property reference) under its obfuscated name
// kotlin.jvm.internal.o_2, which app.coroutine.context.ClassNameProperty extends: l() is its get().
package kotlin.jvm.internal;

public abstract class o_2 extends PropertyReference0 {
    public o_2(Object receiver) {
        super(receiver);
    }

    public abstract Object l();

    @Override
    public Object get() {
        return l();
    }
}
