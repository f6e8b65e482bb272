// kotlin-reflect's ErrorUtils under the name app.multi.DataHolder uses.
package types

typealias TypeChecks = kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
