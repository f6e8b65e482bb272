// Stand-in for an unidentified library type (R8 merged its abstract user into app.reflect.Instantiator, whose
// writeValue takes it). Nothing in the tree calls it.
package values;

public interface ValueWriter {
}
