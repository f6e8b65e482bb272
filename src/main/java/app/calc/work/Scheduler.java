/*
 * Schedulers.schedule sends work to implementations of this contract, grouped by their canSchedule
 * answer.
 */
package app.calc.work;

import androidx.work.impl.model.WorkSpec;

public interface Scheduler {

    boolean canSchedule();

    void cancel(String workSpecId);

    void schedule(WorkSpec... workSpecs);
}
