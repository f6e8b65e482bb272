package app.flow2;

import functions.TernaryFunction;

import internals.CloseableUtils;

public abstract class CoroutineDefaults {

    public static final TernaryFunction DEFAULT_DISPATCHER;

    static {
        EmitFunction emitFunction = EmitFunction.INSTANCE;
        // Checks that the emit function takes three arguments before it becomes the default.
        CloseableUtils.checkArity(3, emitFunction);
        DEFAULT_DISPATCHER = emitFunction;
    }
}
