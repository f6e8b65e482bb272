/*
 * Value holder that pairs the deserialization components with an AdsRepository; both fields are
 * final and set once by the constructor.
 */
package app.reflect2;

import app.data.dao.AdsRepository;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents;

public final class ResolverPair {

    public final DeserializationComponents descriptor;

    public final AdsRepository resolver;

    public ResolverPair(DeserializationComponents descriptor, AdsRepository resolver) {
        this.descriptor = descriptor;
        this.resolver = resolver;
    }
}
