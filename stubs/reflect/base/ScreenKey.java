// Stand-in for Cicerone 6's TransactionInfo under the renamed package reflect.base (the served Cicerone 7.1 has
// none): a screen in the container's back stack, its key and how it entered. Its string form is the back stack
// entry's name: the key, with a trailing '+' for an added screen.
package reflect.base;

public final class ScreenKey {
    public final String key;
    public final ScreenType type;

    public ScreenKey(String key, ScreenType type) {
        this.key = key;
        this.type = type;
    }

    @Override
    public String toString() {
        return type == ScreenType.ADD ? key + "+" : key;
    }
}
