// Stand-in for kotlin-reflect's LazyPackageViewDescriptorImpl under the obfuscated name hb.c0_2 as
// app.dispatch.DispatchFunction's kind 22 reads it: d is its member scope.
package hb

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class c0_2(@JvmField val d: MemberScope)
