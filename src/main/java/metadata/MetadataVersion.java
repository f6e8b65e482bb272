package metadata;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import yb.a_2;

public final class MetadataVersion extends a_2 {
    public static final MetadataVersion LATEST = new MetadataVersion(1, 0, 7);

    public MetadataVersion(int... numbers) {
        super(Arrays.copyOf(numbers, numbers.length));
        Intrinsics.checkNotNullParameter(numbers, "numbers");
    }

    static {
        new MetadataVersion();
    }
}
