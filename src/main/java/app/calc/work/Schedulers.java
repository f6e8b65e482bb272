/*
 * Hands eligible work to a list of Scheduler objects. Inside one database transaction it reads up
 * to the configured maxSchedulerLimit of eligible specs and marks each as scheduled with a single
 * timestamp. In the same transaction it reads up to 200 specs from a second eligibility query.
 * After the commit, the first batch goes to schedulers whose canSchedule is true and the second
 * batch to those whose canSchedule is false.
 */
package app.calc.work;

import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

public abstract class Schedulers {

    public static final String TAG;

    static {
        TAG = Logger.tagWithPrefix("Schedulers");
    }

    public static void schedule(Configuration configuration, WorkDatabase workDatabase, List list) {
        // A null or empty scheduler list returns at once without touching the database.
        if (list != null && list.size() != 0) {

            WorkSpecDao workSpecDao = workDatabase.workSpecDao();
            workDatabase.beginTransaction();

            List<WorkSpec> allWork;
            List<WorkSpec> eligible;
            try {
                eligible = workSpecDao.getEligibleWorkForScheduling(configuration.getMaxSchedulerLimit());
                allWork = workSpecDao.getAllEligibleWorkSpecsForScheduling(200);

                if (eligible.size() > 0) {
                    // Every spec in the batch is stamped with the same time.
                    long currentTimeMillis = System.currentTimeMillis();
                    Iterator<WorkSpec> iterator = eligible.iterator();

                    while (iterator.hasNext()) {
                        WorkSpec workSpec = (WorkSpec) iterator.next();
                        //noinspection ResultOfMethodCallIgnored
                        workSpecDao.markWorkSpecScheduled(workSpec.id, currentTimeMillis);
                    }
                }

                // If anything above throws, this line is skipped and endTransaction rolls back the
                // marks before the exception propagates.
                workDatabase.setTransactionSuccessful();
            }
            finally {
                workDatabase.endTransaction();
            }

            // Schedulers are called only after the transaction has ended, so they never run while
            // it is open.
            if (eligible.size() > 0) {
                WorkSpec[] workSpecs = eligible.toArray(new WorkSpec[eligible.size()]);

                for (Scheduler scheduler : (List<Scheduler>) list) {
                    if (scheduler.canSchedule())
                        scheduler.schedule(workSpecs);
                }
            }

            if (allWork.size() > 0) {
                WorkSpec[] workSpecs = allWork.toArray(new WorkSpec[allWork.size()]);

                for (Scheduler scheduler : (List<Scheduler>) list) {
                    // This loop sends the 200-limited list to the schedulers that answered false
                    // to canSchedule.
                    if (!scheduler.canSchedule())
                        scheduler.schedule(workSpecs);
                }
            }
        }
    }
}
