/*
 * Wraps one advert's ImageInfo as a list item. Equality and hash come from the wrapped advert
 * alone, so two models for equal adverts count as the same item in ItemsDiffCallback.
 */
package calcs;

import kotlin.jvm.internal.Intrinsics;

import model.ImageInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ImageModel extends ListItem {
    public final ImageInfo advert;

    public ImageModel(ImageInfo advert) {
        // A null advert throws here at once, so hashCode never meets null.
        Intrinsics.checkNotNullParameter(advert, "advert");
        this.advert = advert;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageModel)) {
            return false;
        }
        ImageModel imageModel = (ImageModel) other;
        return Intrinsics.areEqual(this.advert, imageModel.advert);
    }

    @Override
    public final int hashCode() {
        return this.advert.hashCode();
    }

    @Override
    public final String toString() {
        return "AdvertView(advert=" + this.advert + ")";
    }
}
