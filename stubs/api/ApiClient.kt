// Stand-in for play-services-base's Api.Client (not on the classpath): the client whose minimum Play services
// version the copied GoogleApiAvailabilityCache (app.multi.DataHolder) checks.
package api

interface ApiClient {
    fun minimumVersion(): Int
}
