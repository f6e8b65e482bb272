// play-services-basement's GoogleApiAvailabilityLight under the name the copied GoogleApiAvailabilityCache (app.multi.DataHolder) uses.
package availability

typealias ApiAvailability = com.google.android.gms.common.GoogleApiAvailabilityLight
