package app.flow2;

import symbols.MarkerSymbol;

public abstract class NullSentinel {

    /**
     * A single shared marker instance labelled NULL.
     */
    public static final MarkerSymbol NULL_VALUE = new MarkerSymbol("NULL", 6);
}
