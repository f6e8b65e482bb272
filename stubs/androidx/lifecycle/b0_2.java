package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for play-services-measurement's script runtime (obfuscated zz* internals that no served version names) (decompiled under an androidx.lifecycle name): a registry of named modules; kind is kept as given.
 */
public final class b0_2 {
    public final int kind;
    public final Map<String, Object> a = new HashMap<>();

    public b0_2(int kind) {
        this.kind = kind;
    }
}
