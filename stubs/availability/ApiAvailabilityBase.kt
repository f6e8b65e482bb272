// play-services-basement's GoogleApiAvailabilityLight (the availability check) under the name app.multi.DataHolder uses.
package availability

typealias ApiAvailabilityBase = com.google.android.gms.common.GoogleApiAvailabilityLight
