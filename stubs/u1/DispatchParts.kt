// Stand-ins for AndroidX sqlite-framework's FrameworkSQLiteOpenHelper and its OpenHelper (package-private in the
// library) under the obfuscated u1 names that app.dispatch.DispatchFunction's kind 4 (the lazy delegate) uses: g_2
// holds the context (a), name (b), callback (c), no-backup flag (d), data-loss flag (e) and write-ahead flag (g);
// f_2 is the platform open helper that hands each event on to the callback with the library's own database wrapper.
package u1

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import k.h_2

class g_2(
    @JvmField val a: Context,
    @JvmField val b: String?,
    @JvmField val c: SupportSQLiteOpenHelper.Callback,
    @JvmField val d: Boolean,
    @JvmField val e: Boolean,
) {
    @JvmField var g = false
}

/**
 * Corruption never reaches callback.onCorruption, whereas the library's helper passes an error
 * handler for it.
 */
class f_2(
    context: Context,
    name: String?,
    private val dbRef: h_2,
    private val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version) {
    private fun wrap(database: SQLiteDatabase): SupportSQLiteDatabase {
        // A new wrapper is made on every call, whereas the library reuses the one it holds for the
        // same database.
        val wrapper = Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteDatabase")
            .getDeclaredConstructor(SQLiteDatabase::class.java)
            .apply { isAccessible = true }
            .newInstance(database) as SupportSQLiteDatabase
        dbRef.database = wrapper
        return wrapper
    }

    override fun onConfigure(db: SQLiteDatabase) {
        callback.onConfigure(wrap(db))
    }

    override fun onCreate(db: SQLiteDatabase) {
        callback.onCreate(wrap(db))
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        callback.onUpgrade(wrap(db), oldVersion, newVersion)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        callback.onDowngrade(wrap(db), oldVersion, newVersion)
    }

    override fun onOpen(db: SQLiteDatabase) {
        callback.onOpen(wrap(db))
    }
}
