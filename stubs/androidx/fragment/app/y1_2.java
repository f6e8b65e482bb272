package androidx.fragment.app;

/**
 * Fragment 1.3.6's SpecialEffectsController.Operation (package-private) under its obfuscated
 * name; it prints as the operation it holds.
 */
public final class y1_2 {
    final SpecialEffectsController.Operation operation;

    y1_2(SpecialEffectsController.Operation operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        return operation.toString();
    }
}
