// Stand-in for Glide's ResourceDecoderRegistry.Entry (package-private in Glide): the data and resource classes of
// one registered decoder.
package registry

class RegistryEntry(@JvmField val fromClass: Class<*>, @JvmField val toClass: Class<*>)
