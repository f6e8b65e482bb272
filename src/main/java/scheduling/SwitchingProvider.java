package scheduling;

import android.content.Context;

import factory.SourceFactory;

import java.util.concurrent.Executor;

import persistence.Clock;

import provider.InstanceSource;

import sync.WorkScheduler;

import timing.TimeSource;

import work.ContextScheduler;
import work.EventStore;
import work.SchedulingOptions;
import work.WorkStarter;

/**
 * The index chosen at construction fixes what get() builds. Each call creates a new instance from
 * freshly fetched dependencies.
 */
public final class SwitchingProvider implements SourceFactory {
    public final int index;
    public final InstanceSource firstProvider;
    public final InstanceSource secondProvider;
    public final InstanceSource thirdProvider;
    public final InstanceSource fourthProvider;

    public SwitchingProvider(InstanceSource firstProvider, InstanceSource secondProvider, SourceFactory thirdProvider, InstanceSource fourthProvider, int index) {
        this.index = index;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        int i = this.index;
        InstanceSource fourth = this.fourthProvider;
        InstanceSource third = this.thirdProvider;
        InstanceSource second = this.secondProvider;
        InstanceSource first = this.firstProvider;
        switch (i) {
            // Index 0 expects the sources to supply Context, Clock, SchedulingOptions and
            // TimeSource, in that order, or a cast fails.
            case 0:
                Context context = (Context) first.get();
                Clock clock = (Clock) second.get();
                SchedulingOptions options = (SchedulingOptions) third.get();
                TimeSource timeSource = (TimeSource) fourth.get();
                return new ContextScheduler(context, clock, options);
            // Any index other than 0 builds a WorkStarter. For it the sources must supply
            // Executor, Clock, EventStore and WorkScheduler, in that order.
            default:
                return new WorkStarter((Executor) first.get(), (Clock) second.get(), (EventStore) third.get(), (WorkScheduler) fourth.get());
        }
    }
}
