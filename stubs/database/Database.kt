// Room's RoomDatabase under the name the copied WorkManager PreferenceDao (app.multi.DataHolder) uses.
package database

typealias Database = androidx.room.RoomDatabase
