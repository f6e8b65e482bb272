package sequences;

import java.io.File;
import java.util.zip.ZipEntry;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The archive import's steps over (zip entry, target file) pairs: createParentDirs makes the
 * target's folders, isFileEntry keeps the entries that are files rather than folders.
 */
public final class SequenceFunctions implements Function1 {
    public static final SequenceFunctions createParentDirs = new SequenceFunctions(0);
    public static final SequenceFunctions isFileEntry = new SequenceFunctions(1);

    public final int kind;

    public SequenceFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        // Kind 0 returns Unit, so it works as a side-effect step. Any other kind works as the
        // filter.
        if (this.kind == 0) {
            File parent = ((File) pair.getSecond()).getParentFile();
            // A bare file name has no parent. The mkdirs result is ignored, so a folder that
            // cannot be made only shows up later, when the file is written.
            if (parent != null) {
                parent.mkdirs();
            }
            return Unit.INSTANCE;
        }
        // Returns true for file entries, so directory entries are dropped.
        return !((ZipEntry) pair.getFirst()).isDirectory();
    }
}
