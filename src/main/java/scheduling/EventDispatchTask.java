package scheduling;

import transport.TransportEvent;
import transport.TransportContext;

/**
 * DefaultScheduler's critical section (datatransport; kind 0 of UiUpdateRunnable): stores the
 * decorated event, then schedules its backend's upload.
 */
public final class EventDispatchTask implements Runnable {
    public final DefaultScheduler scheduler;
    public final TransportContext target;
    public final TransportEvent event;
    public final int kind;

    public EventDispatchTask(DefaultScheduler scheduler, TransportContext target, TransportEvent event, int kind) {
        this.scheduler = scheduler;
        this.target = target;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The event is persisted first, so the upload scheduled next finds it in the store.
        scheduler.eventStore.persist(target, event);
        scheduler.workScheduler.schedule(target, 1);
    }
}
