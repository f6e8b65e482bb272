// Stand-in for kotlin-reflect's GivenFunctionsMemberScope fake-override strategy (createFakeOverrides' object,
// package-private in the real jar) under its obfuscated name hb.u_2: collects fake overrides into result and
// fails on a conflict, as the real one does.
package hb

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil

class u_2(private val scope: lc.h_2, private val result: ArrayList<Any?>) : NonReportingOverrideStrategy() {
    override fun addFakeOverride(fakeOverride: CallableMemberDescriptor) {
        OverridingUtil.resolveUnknownVisibilityForMember(fakeOverride, null)
        result.add(fakeOverride)
    }

    override fun conflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor) {
        error("Conflict in scope of ${scope.c}: $fromSuper vs $fromCurrent")
    }
}
