package userx;

import java.io.File;

/** Accepts session files with the given prefix, except the file of the excluded session. */
public final class FileFilter implements java.io.FileFilter {
    private final String prefix;
    private final String excludeTag;
    private final File excludedFile;

    public FileFilter(String prefix, String excludeTag, File excludedFile) {
        this.prefix = prefix;
        this.excludeTag = excludeTag;
        this.excludedFile = excludedFile;
    }

    @Override
    public boolean accept(File file) {
        if (!file.getName().startsWith(prefix)) {
            return false;
        }
        // When excludeTag is null nothing is excluded and excludedFile is never read. Files are
        // matched by name only.
        return excludeTag == null || !file.getName().equals(excludedFile.getName());
    }
}
