package callbacks;

import sc.f1_2;
import sc.l0_2;
import sc.s0_2;
import sc.u0_2;
import sc.v0_2;

import q9.c_2;

public final class CapturedTypeSubstitution extends u0_2 {
    @Override
    public final v0_2 g(s0_2 key) {
        c_2.n(key, "key");
        if (!(key instanceof fc.b_2)) {
            key = null;
        }
        fc.b_2 captured = (fc.b_2) key;
        if (captured != null) {
            return captured.b().c() ? new l0_2(captured.b().getType(), f1_2.OUT_VARIANCE) : captured.b();
        }
        return null;
    }
}
