// kotlin-reflect's Name (name.Name) under the name db.SuperMembersFunction uses.
package names

typealias SimpleName = kotlin.reflect.jvm.internal.impl.name.Name
