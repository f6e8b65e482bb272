/*
 * Serves as one Dagger factory for two different types, choosing between them by the index fixed
 * at construction. Each call to get reads all four providers and builds a new object, so nothing
 * is cached between calls.
 */
package scheduling;

import android.content.Context;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import persistence.Clock;

import javax.inject.Provider;

import sync.WorkScheduler;

import timing.TimeSource;

import work.ContextScheduler;
import work.EventStore;
import work.SchedulingOptions;
import work.WorkStarter;

public final class SwitchingProvider implements Factory {
    public final int index;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    public SwitchingProvider(Provider firstProvider, Provider secondProvider, Factory thirdProvider, Provider fourthProvider, int index) {
        this.index = index;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        int i = this.index;
        Provider fourth = this.fourthProvider;
        Provider third = this.thirdProvider;
        Provider second = this.secondProvider;
        Provider first = this.firstProvider;
        // Index 0 yields a ContextScheduler from the first three providers' values in order; every
        // other index, negatives included, yields a WorkStarter from an executor, clock, event
        // store and work scheduler in that order. A provider that returns the wrong type fails
        // here with a ClassCastException.
        switch (i) {
            case 0:
                Context context = (Context) first.get();
                Clock clock = (Clock) second.get();
                SchedulingOptions options = (SchedulingOptions) third.get();
                TimeSource timeSource = (TimeSource) fourth.get();
                return new ContextScheduler(context, clock, options);
            default:
                return new WorkStarter((Executor) first.get(), (Clock) second.get(), (EventStore) third.get(), (WorkScheduler) fourth.get());
        }
    }
}
