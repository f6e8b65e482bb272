// kotlin-reflect's SourceElement under the name the app.reflect2 copies implement. Their attach() is the
// decompiled getContainingFile (the return was lost): runtime source elements have no source file, so the
// real member hands back SourceFile.NO_SOURCE_FILE after it.
package descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;

public interface ElementSource extends SourceElement {
    void attach();

    @Override
    default SourceFile getContainingFile() {
        attach();
        return SourceFile.NO_SOURCE_FILE;
    }
}
