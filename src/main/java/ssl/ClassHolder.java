package ssl;

/**
 * Only the first class reaches the superclass; viewModelClass and componentClass are accepted but
 * not used.
 */
public final class ClassHolder extends ReflectiveTlsAdapter {
    public ClassHolder(Class viewBindingClass, Class viewModelClass, Class componentClass) {
        super(viewBindingClass);
    }
}
