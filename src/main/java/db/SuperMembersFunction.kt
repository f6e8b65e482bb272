/*
 * Looks up members of a MemberScope under the fixed name: kind 0 returns contributed functions,
 * recorded as a built-ins lookup, and any other kind returns contributed variables, recorded as a
 * super-members lookup; invoke only casts its argument and delegates.
 */
package db

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class SuperMembersFunction(val name: Name, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    fun membersOf(scope: MemberScope): Collection<*> {
        return when (kind) {
            0 -> {
                scope.getContributedFunctions(name, NoLookupLocation.FROM_BUILTINS)
            }

            else -> {
                scope.getContributedVariables(name, NoLookupLocation.WHEN_GET_SUPER_MEMBERS)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> membersOf(p1 as MemberScope)
            else -> membersOf(p1 as MemberScope)
        }
    }
}
