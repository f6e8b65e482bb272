// Stand-in for the obfuscated name k9.a_2, which is dagger.internal.DoubleCheck: a() hands the
// provider to the real DoubleCheck.provider so each binding is created once.
package k9;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class a_2 {
    private a_2() {
    }

    public static <T> ga.a_2<T> a(Provider<T> delegate) {
        Provider<T> cached = DoubleCheck.provider(delegate);
        return cached::get;
    }
}
