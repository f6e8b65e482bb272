/*
 * Holds one shared three-argument function, EmitFunction.INSTANCE, exposed as DEFAULT_DISPATCHER.
 */
package app.flow2;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.TypeIntrinsics;

public abstract class CoroutineDefaults {

    public static final Function3 DEFAULT_DISPATCHER;

    static {
        EmitFunction emitFunction = EmitFunction.INSTANCE;
        // Checks that the instance is a function of arity three before it is stored.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(emitFunction, 3);
        DEFAULT_DISPATCHER = emitFunction;
    }
}
