package app.search;

/**
 * Base of the search screen's states.
 */
public abstract class SearchState {
}
