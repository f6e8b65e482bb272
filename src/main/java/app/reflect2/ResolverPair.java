package app.reflect2;

import app.data.dao.CalculatorDao;

import components.QueryComponents;

/**
 * Holds query components together with the resolver paired to them.
 */
public final class ResolverPair {

    public final QueryComponents descriptor;

    public final CalculatorDao resolver;

    public ResolverPair(QueryComponents descriptor, CalculatorDao resolver) {
        this.descriptor = descriptor;
        this.resolver = resolver;
    }
}
