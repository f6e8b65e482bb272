/*
 * Holds a log tag and the three name suffixes, -journal, -shm and -wal, of SQLite's companion
 * files.
 */
package app.calc.work;

import androidx.work.Logger;

public abstract class WorkDbPathHelper {

    public static final String TAG;
    public static final String[] SUFFIXES;

    static {
        TAG = Logger.tagWithPrefix("WrkDbPathHelper");

        SUFFIXES = new String[] {"-journal", "-shm", "-wal"};
    }
}
