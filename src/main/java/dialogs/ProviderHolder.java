/*
 * Holds a single StringProvider in a final field set at construction.
 */
package dialogs;

public final class ProviderHolder {
    public final StringProvider provider;

    public ProviderHolder(StringProvider stringProvider) {
        this.provider = stringProvider;
    }
}
