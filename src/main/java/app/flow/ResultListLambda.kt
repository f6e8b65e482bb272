/*
 * Two no-argument callbacks share this class, and each constructor fixes switchingField and the
 * meaning of receiver and argument. Branch 0 forwards the state, entry and flag to o_2.e. Branch 1
 * loads the annotations of a property's delegate or backing field and never returns null.
 */
package app.flow

import androidx.navigation.NavBackStackEntry
import app.flow.o_2
import kotlin.jvm.internal.Lambda

class ResultListLambda : Lambda<Any?>, Function0<Any?> {
    @JvmField val switchingField: Int
    @JvmField val receiver: Any?
    @JvmField val argument: Any?
    @JvmField val flag: Boolean

    /**
     * Sets switchingField to 0, with the state as receiver and the entry as argument.
     */
    constructor(state: o_2, entry: NavBackStackEntry, flag: Boolean) : super(0) {
        switchingField = 0
        receiver = state
        argument = entry
        this.flag = flag
    }

    /**
     * Sets switchingField to 1, with the member scope as receiver and the property proto as
     * argument.
     */
    constructor(memberScope: oc.t_2, flag: Boolean, proto: kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property) : super(0) {
        switchingField = 1
        receiver = memberScope
        this.flag = flag
        argument = proto
    }

    override fun invoke(): Any? {
        when (switchingField) {
            0 -> {
                o_2.e(receiver as o_2, argument as NavBackStackEntry, flag)
                return Unit
            }
            else -> {
                val queryContext = receiver as oc.t_2
                // With a null container no lookup is made, and the caller gets an empty list rather than
                // null.
                val container = queryContext.a(queryContext.b.containingDeclaration)
                val list = if (container != null) {
                    // A true flag loads the delegate-field annotations and a false one the
                    // backing-field annotations; either result is copied into a new list.
                    val context = queryContext.b
                    ((if (flag) context.components.annotationAndConstantLoader.loadPropertyDelegateFieldAnnotations(container, argument as kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property) else context.components.annotationAndConstantLoader.loadPropertyBackingFieldAnnotations(container, argument as kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property)) as Iterable<*>).toList()
                } else {
                    null
                }
                return list ?: emptyList<Any?>()
            }
        }
    }
}
