// kotlin-reflect's DFS.AbstractNodeHandler (a depth-first walk's node handler) under the name db.ClassListFilter
// extends: matches is beforeChildren (false stops the walk), accept is afterChildren.
package core

import kotlin.reflect.jvm.internal.impl.utils.DFS

abstract class FilterBase : DFS.AbstractNodeHandler<Any?, Any?>() {
    open fun matches(o: Any?): Boolean = true

    open fun accept(o: Any?) {
    }

    override fun beforeChildren(current: Any?): Boolean = matches(current)

    override fun afterChildren(current: Any?) = accept(current)
}
