// AndroidX Navigation's NavInflater under its obfuscated name e1.j0_2.
package e1

typealias j0_2 = androidx.navigation.NavInflater
