// Stand-ins for kotlin-reflect's package and class scopes under the obfuscated eb names that
// app.dispatch.DispatchFunction's kinds 22 and 23 use: v_2 is a module whose J finds a package view; l0_2 is
// ScopesHolderForClass (c its scope factory, d the type refiner of its owner module).
package eb

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class v_2(private val module: ModuleDescriptor) {
    fun J(fqName: FqName): PackageViewDescriptor = module.getPackage(fqName)
}

class l0_2(@JvmField val c: (KotlinTypeRefiner) -> MemberScope, @JvmField val d: KotlinTypeRefiner)
