package app.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Parses bundled JSON with Moshi (Kotlin classes through their constructors and defaults).
 */
object MoshiUtils {
    /**
     * addLast keeps adapters added before it ahead of the reflective Kotlin adapter.
     */
    val moshi: Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

    inline fun <reified T> fromJsonList(json: String): List<T> {
        val type = Types.newParameterizedType(List::class.java, T::class.java)
        // A JSON null gives an empty list, while malformed JSON throws from fromJson.
        return moshi.adapter<List<T>>(type).fromJson(json).orEmpty()
    }
}
