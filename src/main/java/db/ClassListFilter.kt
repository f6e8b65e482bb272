/*
 * Wraps three kinds of search state behind one FilterBase. Kind 0 sorts a ClassDescriptor by its
 * signature into the hidden, visible or drop-list sets of JvmBuiltInsSignatures and records a
 * Scheduler. Kind 1 keeps the first CallableMemberDescriptor passed to accept that satisfies the
 * predicate. Every other kind latches a flag once the predicate holds. In all kinds, matches
 * returns true only while nothing has been recorded, and result reads the same state back.
 */
package db

import core.FilterBase
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsSignatures
import signatures.SignatureUtil

/**
 * The type of state depends on kind: a Ref.ObjectRef of Scheduler for kind 0, a Ref.ObjectRef of
 * the found descriptor for kind 1, and a BooleanArray whose element 0 is the flag for the rest; a
 * mismatch fails with ClassCastException.
 */
class ClassListFilter : FilterBase {
    val kind: Int
    /**
     * Holds the descriptor string for kind 0 and the predicate for every other kind.
     */
    val context: Any?
    val state: Serializable?

    constructor(context: Serializable?, state: Serializable?, kind: Int) : super() {
        this.kind = kind
        this.context = context
        this.state = state
    }

    /**
     * The ObjectRef stored here is the caller's own holder, so a descriptor stored by accept is
     * visible through it as well as through result.
     */
    constructor(state: Ref.ObjectRef<CallableMemberDescriptor?>?, predicate: ((Any?) -> Any?)?) : super() {
        this.kind = 1
        this.state = state
        this.context = predicate
    }

    override fun matches(o: Any?): Boolean {
        when (kind) {
            1 -> {
                o as CallableMemberDescriptor
                // The predicate is not consulted here; this turns false as soon as accept has
                // stored an element.
                return if ((state as Ref.ObjectRef<CallableMemberDescriptor?>).element != null) false else true
            }

            0 -> {
                val javaClassDescriptor = o as ClassDescriptor

                val signature = SignatureUtil.signature(javaClassDescriptor, context as String)
                when {
                    // The sets are tried in the order hidden, visible, drop list, so a signature
                    // in more than one set gets the first set's Scheduler, and one in no set
                    // leaves element unchanged.
                    JvmBuiltInsSignatures.INSTANCE.getHIDDEN_METHOD_SIGNATURES().contains(signature) -> {
                        (state as Ref.ObjectRef<Scheduler?>).element = Scheduler.BLACK_LIST
                    }

                    JvmBuiltInsSignatures.INSTANCE.getVISIBLE_METHOD_SIGNATURES().contains(signature) -> {
                        (state as Ref.ObjectRef<Scheduler?>).element = Scheduler.WHITE_LIST
                    }

                    JvmBuiltInsSignatures.INSTANCE.getDROP_LIST_METHOD_SIGNATURES().contains(signature) -> {
                        (state as Ref.ObjectRef<Scheduler?>).element = Scheduler.DROP
                    }
                }
                // A decision stored by an earlier call keeps this false even when the current
                // signature matches no set.
                return ((state as Ref.ObjectRef<Scheduler?>).element == null)
            }

            else -> {
                if ((context as (Any?) -> Any?).invoke(o) as Boolean) {
                    (state as BooleanArray)[0] = true
                }

                // The flag is never cleared, so once one element passes the predicate, this call
                // and every later one return false.
                return !(state as BooleanArray)[0]
            }
        }
    }

    override fun accept(o: Any?) {
        when (kind) {
            1 -> {
                val current = o as CallableMemberDescriptor

                val value = state as Ref.ObjectRef<CallableMemberDescriptor?>
                // The null check keeps the first match: a later descriptor that passes the
                // predicate does not replace it.
                if (value.element == null && (context as (Any?) -> Any?).invoke(current) as Boolean) {
                    value.element = current
                }
            }
        }
    }

    override fun result(): Any? {
        when (kind) {
            0 -> {
                val decision = (state as Ref.ObjectRef<Scheduler?>).element
                // When no signature matched any set, NOT_CONSIDERED is returned instead of null.
                return decision ?: Scheduler.NOT_CONSIDERED
            }

            1 -> {
                return (state as Ref.ObjectRef<CallableMemberDescriptor?>).element as CallableMemberDescriptor?
            }
        }

        // Reached for every kind except 0 and 1, returning the latched flag as a Boolean.
        return (state as BooleanArray)[0]
    }
}
