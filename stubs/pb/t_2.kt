// Stand-in for kotlin-reflect's LazyJavaPackageScope.KotlinClassLookupResult.SyntheticClass (private in the real
// class) under its obfuscated name pb.t_2; f is the single instance.
package pb

class t_2 private constructor() {
    companion object {
        @JvmField
        val f = t_2()
    }
}
