// Stand-in for kotlin-reflect's LazyJavaPackageScope.KotlinClassLookupResult.NotFound (private in the real class)
// under its obfuscated name pb.s_2; f is the single instance.
package pb

class s_2 private constructor() {
    companion object {
        @JvmField
        val f = s_2()
    }
}
