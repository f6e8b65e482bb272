// kotlin-stdlib's Lambda (the base of compiled lambdas, taking their arity) under its obfuscated name
// kotlin.jvm.internal.k_2, which db.SuperMembersFunction extends.
package kotlin.jvm.internal;

public abstract class k_2 extends Lambda<Object> {
    public k_2(int arity) {
        super(arity);
    }
}
