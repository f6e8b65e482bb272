// kotlin-reflect's NoLookupLocation (incremental.components) under the name db.SuperMembersFunction uses.
package lookup

typealias LookupReason = kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
