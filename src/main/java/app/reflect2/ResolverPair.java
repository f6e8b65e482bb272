package app.reflect2;

import app.data.dao.CalculatorDao;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents;

/**
 * Holds query components together with the resolver paired to them.
 */
public final class ResolverPair {

    public final DeserializationComponents descriptor;

    public final CalculatorDao resolver;

    public ResolverPair(DeserializationComponents descriptor, CalculatorDao resolver) {
        this.descriptor = descriptor;
        this.resolver = resolver;
    }
}
