// kotlin-reflect's MemberScope.getContributedFunctions and getContributedVariables under the member names
// db.SuperMembersFunction calls (getFunctions, getMembers).
package db

import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

fun MemberScope.getFunctions(name: Name, location: LookupLocation) = getContributedFunctions(name, location)

fun MemberScope.getMembers(name: Name, location: LookupLocation) = getContributedVariables(name, location)
