/*
 * Holds a single shared Symbol object labelled NULL.
 */
package app.flow2;

import kotlinx.coroutines.internal.Symbol;

public abstract class NullSentinel {

    public static final Symbol NULL_VALUE = new Symbol("NULL");
}
