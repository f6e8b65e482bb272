package androidx.fragment.app;

/**
 * Fragment 1.3.6's DefaultSpecialEffectsController (package-private) under its obfuscated name.
 */
public final class m_2 {
    final DefaultSpecialEffectsController controller;

    m_2(DefaultSpecialEffectsController controller) {
        this.controller = controller;
    }
}
