// Room's DBUtil under the name the copied WorkManager PreferenceDao (app.multi.DataHolder) uses.
package queries

typealias QueryRunner = androidx.room.util.DBUtil
