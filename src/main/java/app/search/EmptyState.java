/*
 * A search state with no data, shared through INSTANCE.
 */
package app.search;

public final class EmptyState extends SearchState {

    public static final EmptyState INSTANCE = new EmptyState();
}
