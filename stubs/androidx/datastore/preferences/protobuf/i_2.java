// Stand-in for an unidentified R8-merged internal of DataStore's shaded protobuf under its obfuscated name: the
// registration holder (app.registration.data.RegistrationDependencies) builds one with kind 6 when it is loaded and
// keeps none. It only holds its kind.
package androidx.datastore.preferences.protobuf;

public final class i_2 {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }
}
