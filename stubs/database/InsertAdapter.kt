// Room's EntityInsertionAdapter under the name the copied WorkManager PreferenceDao (app.multi.DataHolder) uses.
package database

typealias InsertAdapter = androidx.room.EntityInsertionAdapter<Any?>
