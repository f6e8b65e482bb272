// kotlin-reflect's KotlinType under the name app.multi.DataHolder uses.
package types

typealias TypeRef = kotlin.reflect.jvm.internal.impl.types.KotlinType
