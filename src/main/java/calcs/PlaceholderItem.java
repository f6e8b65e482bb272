package calcs;

import app.reflect.Instantiator;

public final class PlaceholderItem extends Instantiator {
    /**
     * Two distinct shared instances, both built with a null superclass argument.
     */
    public static final PlaceholderItem PRIMARY = new PlaceholderItem();
    public static final PlaceholderItem SECONDARY = new PlaceholderItem();

    public PlaceholderItem() {
        super(null);
    }
}
