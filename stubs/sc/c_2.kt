// Stand-in for kotlin-reflect's ScopeUtilsKt under the obfuscated name sc.c_2 that app.dispatch.DispatchFunction's
// kind 27 calls: F is listOfNonEmptyScopes.
package sc

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt

object c_2 {
    @JvmStatic
    fun F(scopes: Iterable<MemberScope?>): List<MemberScope> = ScopeUtilsKt.listOfNonEmptyScopes(scopes)
}
