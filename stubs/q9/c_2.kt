// Stand-in for the obfuscated facade q9.c_2 (R8 merged statics): H is kotlin-reflect's ResolutionScope default
// getContributedDescriptors (the name filter is MemberScope.ALL_NAME_FILTER's accept-all), handing on to the real function.
package q9

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope

object c_2 {
    /** getContributedDescriptors with the default kind and name filters (mask 3: both defaulted). */
    @JvmStatic
    fun H(scope: ResolutionScope, kindFilter: DescriptorKindFilter?, mask: Int): Collection<DeclarationDescriptor> =
        scope.getContributedDescriptors(
            if (mask and 1 != 0 || kindFilter == null) DescriptorKindFilter.ALL else kindFilter,
            { true }
        )
}
