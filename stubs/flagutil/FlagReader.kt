// kotlin-reflect's Flags.BooleanFlagField.get under the name app.multi.DataHolder uses (the message is the null
// check's text).
package flagutil

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

object FlagReader {
    @JvmStatic
    fun read(field: Flags.BooleanFlagField, flags: Int, message: String): Boolean = checkNotNull(field.get(flags)) { message }
}
