// Stand-in for WorkManager's WorkGenerationalId (work-runtime 2.8; this build has 2.7.1): a work spec id and
// its generation, the key app.calc.work.Coordinator is told a work ran under.
package model;

/**
 * Unlike WorkManager's data class, equal fields do not make two instances equal.
 */
public final class MultiRequest {
    public final String workSpecId;
    public final int generation;

    public MultiRequest(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }
}
