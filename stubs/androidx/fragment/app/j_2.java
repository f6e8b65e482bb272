package androidx.fragment.app;

import androidx.core.os.CancellationSignal;

/**
 * Fragment 1.3.6's DefaultSpecialEffectsController.AnimationInfo (private there) under its
 * obfuscated name: the operation an animation belongs to and its cancellation signal; a()
 * completes that special effect.
 */
public final class j_2 {
    final SpecialEffectsController.Operation operation;
    final CancellationSignal signal;

    j_2(SpecialEffectsController.Operation operation, CancellationSignal signal) {
        this.operation = operation;
        this.signal = signal;
    }

    public void a() {
        operation.completeSpecialEffect(signal);
    }
}
