// Stand-in for kotlin-stdlib's DefaultConstructorMarker (the marker parameter of synthetic constructors) under the
// name app.reflect.Instantiator's constructor takes.
package app.reflect;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
