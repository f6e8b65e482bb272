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

    /** Processor.onExecuted: the work ran; whether it is to be rescheduled, by work spec id. */
    public final java.util.Map<String, Boolean> executed = new java.util.concurrent.ConcurrentHashMap<>();

    public void process(model.MultiRequest id, boolean needsReschedule) {
        // Only recorded here; Processor also drops the work from its running set and tells its
        // listeners.
        executed.put(id.workSpecId, needsReschedule);
    }
}
