// Stand-in for Cicerone 6's TransactionInfo.Type under the renamed package reflect.base (the served Cicerone 7.1
// has no such type): how a screen's fragment enters the container, added over the current one or replacing it.
package reflect.base;

public enum ScreenType {
    ADD,
    REPLACE
}
