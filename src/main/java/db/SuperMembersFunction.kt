package db

import kotlin.jvm.internal.k_2
import lookup.LookupReason
import names.SimpleName
import scopes.MemberLookup

/**
 * Kind 0 looks up functions for builtins; any other kind looks up members for super-member
 * collection.
 */
class SuperMembersFunction(val name: SimpleName, val kind: Int) : k_2(1), (Any?) -> Any? {
    fun membersOf(scope: MemberLookup): Collection<*> {
        return when (kind) {
            0 -> {
                scope.getFunctions(name, LookupReason.FROM_BUILTINS)
            }

            else -> {
                scope.getMembers(name, LookupReason.WHEN_GET_SUPER_MEMBERS)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> membersOf(p1 as MemberLookup)
            else -> membersOf(p1 as MemberLookup)
        }
    }
}
