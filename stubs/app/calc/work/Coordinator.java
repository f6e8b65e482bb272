package app.calc.work;

import androidx.work.impl.WorkDatabase;

/**
 * Stands in for WorkManager's Processor (androidx.work.impl.Processor), whose work database field
 * is private: the database a work start reads its spec and tags from.
 */
public final class Coordinator {
    public final WorkDatabase database;

    public Coordinator(WorkDatabase database) {
        this.database = database;
    }
}
