// Room's RoomSQLiteQuery under the name the copied WorkManager PreferenceDao (app.multi.DataHolder) uses.
package database

typealias SqlQuery = androidx.room.RoomSQLiteQuery
