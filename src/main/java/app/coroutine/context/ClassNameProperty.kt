package app.coroutine.context

import kotlin.jvm.internal.PropertyReference0

/**
 * Reports the receiver's simple class name as the property value.
 */
class ClassNameProperty protected constructor() : PropertyReference0(null) {

    /** Simple class name of the receiver. */
    override fun get(): Any? = receiver.javaClass.simpleName

}
