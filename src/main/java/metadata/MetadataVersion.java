/*
 * Binary version of metadata, given as a list of version numbers, with LATEST as a shared
 * instance.
 */
package metadata;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;

public final class MetadataVersion extends BinaryVersion {
    public static final MetadataVersion LATEST = new MetadataVersion(1, 0, 7);

    public MetadataVersion(int... numbers) {
        // The array is copied before being passed on, so later changes to the caller's array do
        // not affect this version.
        super(Arrays.copyOf(numbers, numbers.length));
        Intrinsics.checkNotNullParameter(numbers, "numbers");
    }

    static {
        new MetadataVersion();
    }
}
