// kotlin-reflect's MemberScope under the name db.SuperMembersFunction uses.
package scopes

typealias MemberLookup = kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
