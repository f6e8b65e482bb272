// Stand-in for WorkManager's PreferenceDao_Impl insertion adapter (an anonymous class in WorkManager) under the
// name app.multi.DataHolder uses: inserts or replaces a Preference row.
package app.multi

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Preference

class EntityAdapter(private val owner: Any?, database: RoomDatabase, private val kind: Int) :
    EntityInsertionAdapter<Any?>(database) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, value: Any?) {
        val preference = value as Preference
        if (preference.mKey == null) statement.bindNull(1) else statement.bindString(1, preference.mKey)
        if (preference.mValue == null) statement.bindNull(2) else statement.bindLong(2, preference.mValue!!)
    }
}
