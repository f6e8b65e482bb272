package app.coroutine.context

import kotlin.jvm.internal.o_2

/**
 * Reports the receiver's simple class name as the property value.
 */
class ClassNameProperty protected constructor() : o_2(null) {

    /** Simple class name of the receiver. */
    override fun l(): Any? = receiver.javaClass.simpleName

}
