package metadata;

import java.util.Arrays;

import q9.c_2;

import yb.a_2;

public final class MetadataVersion extends a_2 {
    public static final MetadataVersion LATEST = new MetadataVersion(1, 0, 7);

    public MetadataVersion(int... numbers) {
        super(Arrays.copyOf(numbers, numbers.length));
        c_2.n(numbers, "numbers");
    }

    static {
        new MetadataVersion();
    }
}
