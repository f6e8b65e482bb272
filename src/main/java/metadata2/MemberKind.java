/*
 * Member kinds with fixed protobuf numbers 0 to 3; getNumber returns the number set for each
 * constant, for encoding.
 */
package metadata2;

public enum MemberKind implements kotlin.reflect.jvm.internal.impl.protobuf.Internal.EnumLite {
    DECLARATION(0),
    FAKE_OVERRIDE(1),
    DELEGATION(2),
    SYNTHESIZED(3);
    
    public final int number;

    @Override
    public final int getNumber() {
        return this.number;
    }

    MemberKind(int number) {
        this.number = number;
    }
}
