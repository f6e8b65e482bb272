// Navigation's NavBackStackEntry under its obfuscated name app.flow.k_2.
package app.flow

typealias k_2 = androidx.navigation.NavBackStackEntry
