/*
 * Packs twenty-one numbered actions plus a default into one Runnable: kind picks the branch in
 * run, target and arg supply its inputs, and each branch's casts fix the types those must be.
 * Several branches drive x5 tasks: they run a continuation on a finished Task and settle a
 * dependent o_2 with its value or exception, chain onto a Task the continuation returns, or
 * deliver a completion, failure or success listener under that listener's lock. Others remove text
 * watchers, resume a coroutine with a failure, drain a work queue in batches, or start a thread
 * for a login fragment.
 */
package t5;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import ru.ixviza.drhelp.presentation.login.LoginPhoneCallAuthFragment;

import x5.Task;

// Runs one of several unrelated tasks, selected by kind.
public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run and toString; values 0 to 20 have their own cases and any other
     * value goes to the login-fragment branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Left mutable because kind 19 replaces it with each next queued Runnable, so a re-dispatched
     * instance resumes with the pending task.
     */
    public Object arg;

    public TaskRunnable(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Sets the same fields as the other constructor with the parameters in a different order.
     */
    public TaskRunnable(Object arg, Object target, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final String toString() {
        // Only kind 12 gets a custom string, the class's simple name followed by the m4_2 trigger;
        // every other kind falls back to Object's default.
        switch (this.kind) {
            case 12: {
                z6.d_2 helper = new z6.d_2(TaskRunnable.class.getSimpleName());
                com.google.android.gms.internal.measurement.m4_2 trigger = (com.google.android.gms.internal.measurement.m4_2) this.target;
                // Append the trigger as an unnamed value
                le.e_2 holder = new le.e_2(0);
                // Links the new holder after the current tail, then makes it the tail, so the
                // trigger becomes the last value in the helper's chain.
                helper.c.c = holder;
                helper.c = holder;
                holder.b = trigger;
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Only kind 19 uses this counter, to cap one uninterrupted batch at 16 queued tasks.
        int iterations = 0;
        Object obj = this.target;
        switch (i) {
            case 0: {
                // Each new sub-component gets v() before it is stored on the u6, so later steps,
                // including B(), find them all set.
                u6 appComponent = (u6) obj;
                appComponent.b().q();
                appComponent.k = new b4_2(appComponent);
                j_2 scheduler = new j_2(appComponent);
                scheduler.v();
                appComponent.c = scheduler;
                f_2 configHolder = appComponent.N();
                d4_2 settings = appComponent.a;
                com.google.android.gms.common.internal.Preconditions.checkNotNull(settings);
                configHolder.c = settings;

                h6_2 tracker = new h6_2(appComponent);
                tracker.v();
                appComponent.i = tracker;
                e7_2 monitor = new e7_2(appComponent);
                monitor.v();
                appComponent.f = monitor;
                t5_2 reporter = new t5_2(appComponent);
                reporter.v();
                appComponent.h = reporter;
                p6_2 uploader = new p6_2(appComponent);
                uploader.v();
                appComponent.e = uploader;
                appComponent.d = new u3_2(appComponent);
                // A mismatch between r and s is only logged through the diagnostics f logger;
                // startup carries on regardless.
                if (appComponent.r != appComponent.s) {
                    n3_2 diagnostics = appComponent.c();
                    Integer num = appComponent.r;
                    Integer num2 = appComponent.s;
                    diagnostics.f.b(num, num2, "Not all upload components initialized");
                }
                appComponent.m = true;
                appComponent.b().q();
                j_2 scheduler2 = appComponent.c;
                u6.v(scheduler2);
                scheduler2.n0();
                // A stored time of zero counts as unset and is replaced with the current
                // wall-clock millis; a non-zero value is kept.
                if (appComponent.i.g.a() == 0L) {
                    y3_2 timestamp = appComponent.i.g;
                    appComponent.i().getClass();
                    timestamp.b(System.currentTimeMillis());
                }
                appComponent.B();
                return;
            }
            case 1: {
                // If the o_2 in arg has its d flag set, d.n() is called and continuation c never
                // runs; otherwise d is settled with c's result or exception.
                x5.l_2 continuation = (x5.l_2) obj;
                if (((x5.o_2) this.arg).d) {
                    continuation.d.n();
                    return;
                }
                Object result;
                try {
                    result = continuation.c.m((Task) this.arg);
                } catch (x5.RuntimeExecutionException e) {
                    // A RuntimeExecutionException is unwrapped so d receives its cause when that
                    // cause is an Exception; otherwise the wrapper itself is passed.
                    if (e.getCause() instanceof Exception) {
                        continuation.d.l((Exception) e.getCause());
                        return;
                    }
                    continuation.d.l(e);
                    return;
                } catch (Exception ex) {
                    continuation.d.l(ex);
                    return;
                }
                continuation.d.m(result);
                return;
            }
            case 2: {
                // Like kind 1, but c returns a Task to chain on, and a null return fails the
                // continuation with a NullPointerException.
                x5.l_2 continuation = (x5.l_2) obj;
                Task task;
                try {
                    task = (Task) continuation.c.m((Task) this.arg);
                } catch (x5.RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        continuation.d.l((Exception) e.getCause());
                        return;
                    } else {
                        continuation.d.l(e);
                        return;
                    }
                } catch (Exception ex) {
                    continuation.d.l(ex);
                    return;
                }
                if (task == null) {
                    continuation.h(new NullPointerException("Continuation returned null"));
                    return;
                }
                // Chain onto the task returned by the continuation
                Executor executor = x5.j_2.b;
                task.b(executor, continuation);
                task.a(executor, continuation);
                x5.o_2 chained = (x5.o_2) task;
                x5.m_2 listener = new x5.m_2(executor, (x5.c_2) continuation);
                chained.b.f(listener);
                chained.p();
                return;
            }
            case 3:
                // Kinds 3 to 5 hand the Task in arg to the listener in the m_2's field d while
                // holding its lock object c; a null listener means nothing is delivered.
                synchronized (((x5.m_2) obj).c) {
                    x5.OnCompleteListener listener = (x5.OnCompleteListener) ((x5.m_2) obj).d;
                    if (listener != null) {
                        listener.onComplete((Task) this.arg);
                    }
                }
                return;
            case 4:
                synchronized (((x5.m_2) obj).c) {
                    x5.OnFailureListener listener = (x5.OnFailureListener) ((x5.m_2) obj).d;
                    if (listener != null) {
                        Exception exception = ((Task) this.arg).getException();
                        // The failure path needs a non-null exception, so checkNotNull throws if
                        // the task reports none.
                        com.google.android.gms.common.internal.Preconditions.checkNotNull(exception);
                        listener.onFailure(exception);
                    }
                }
                return;
            case 5:
                synchronized (((x5.m_2) obj).c) {
                    x5.OnSuccessListener listener = (x5.OnSuccessListener) ((x5.m_2) obj).d;
                    if (listener != null) {
                        listener.onSuccess(((Task) this.arg).getResult());
                    }
                }
                return;
            case 6: {
                // The h_2 in c maps the task's result to a new o_2; getResult sits inside the try,
                // so its own exceptions are routed too, with a cancellation going to e() and other
                // failures to h.
                x5.m_2 continuation = (x5.m_2) obj;
                x5.o_2 next;
                try {
                    next = ((x5.h_2) continuation.c).k(((Task) this.arg).getResult());
                } catch (x5.RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        continuation.h((Exception) e.getCause());
                        return;
                    } else {
                        continuation.h(e);
                        return;
                    }
                } catch (CancellationException e) {
                    continuation.e();
                    return;
                } catch (Exception ex) {
                    continuation.h(ex);
                    return;
                }

                // A non-null next task is chained exactly as in kind 2.
                if (next != null) {
                    Executor executor = x5.j_2.b;
                    next.b(executor, continuation);
                    next.a(executor, continuation);
                    x5.m_2 listener = new x5.m_2(executor, (x5.c_2) continuation);
                    next.b.f(listener);
                    next.p();
                    return;
                }
                continuation.h(new NullPointerException("Continuation returned null"));
                return;
            }
            case 7:
                // Completes the o_2 in arg with the Callable's value; an Exception fails it
                // directly, while any other Throwable is wrapped in a RuntimeException first.
                try {
                    ((x5.o_2) this.arg).m(((Callable) obj).call());
                } catch (Exception e) {
                    ((x5.o_2) this.arg).l(e);
                } catch (Throwable th) {
                    ((x5.o_2) this.arg).l(new RuntimeException(th));
                }
                return;
            case 8:
                ((EditText) this.arg).removeTextChangedListener(((s6.e_2) ((s6.b_2) obj).b).d);
                return;
            case 9: {
                // The popup state is read once, passed to f, then stored in field i.
                boolean popupShowing = ((AutoCompleteTextView) this.arg).isPopupShowing();
                s6.h_2 holder = (s6.h_2) obj;
                ((s6.l_2) holder.b).f(popupShowing);
                ((s6.l_2) holder.b).i = popupShowing;
                return;
            }
            case 10:
                ((AutoCompleteTextView) this.arg).removeTextChangedListener(((s6.l_2) ((s6.b_2) obj).b).d);
                return;
            case 11:
                ((EditText) this.arg).removeTextChangedListener(((s6.q) ((s6.b_2) obj).b).d);
                return;
            case 12: {
                com.google.android.gms.internal.measurement.m4_2 trigger = (com.google.android.gms.internal.measurement.m4_2) obj;
                try {
                    // Blocks on the Future in arg without giving way to interrupts; success and
                    // failure alike clear flag i and call T() before logging.
                    com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly((Future) this.arg);
                } catch (ExecutionException | RuntimeException | Error e) {
                    // An ExecutionException is unwrapped to its cause, while a RuntimeException or
                    // Error is logged as itself.
                    Throwable cause = e instanceof ExecutionException ? e.getCause() : e;
                    e5_2 service = (e5_2) trigger.b;
                    service.q();
                    service.i = false;
                    service.T();
                    service.c().f.c(cause, "registerTriggerAsync failed with throwable");
                    return;
                }
                e5_2 service = (e5_2) trigger.b;
                service.q();
                service.i = false;
                service.T();
                n3_2 diagnostics = service.c();
                String uri = ((o6_2) trigger.a).a;
                diagnostics.m.c(uri, "registerTriggerAsync ran. uri");
                return;
            }
            case 13:
                n7.s_2.a((n7.s_2) obj, (p7.c0_2) this.arg);
                return;
            case 14:
                ((o9.f_2) ((z9.d0_2) obj).a).f((z9.c0_2) this.arg);
                return;
            case 15: {
                ca.e_2 source = (ca.e_2) this.arg;
                s9.d_2 target = source.b;
                p9.c_2 value = ((ca.i_2) obj).b(source);
                // getClass() throws if the source's b is null, before the computed value is handed
                // to s9.a_2.d.
                target.getClass();
                s9.a_2.d(target, value);
                return;
            }
            case 16:
                ((ca.v_2) this.arg).getClass();
                ((ca.w_2) obj).getClass();
                throw null;
            case 17:
                ((ed.g_2) obj).c((kotlinx.coroutines.CoroutineDispatcher) this.arg);
                return;
            case 18:
                ((ed.g_2) this.arg).c((fd.c_2) obj);
                return;
            case 19: {
                // Run queued tasks; after 16 of them hand the rest back when c says a dispatch is needed
                jd.k_2 worker;
                do {
                    try {
                        ((Runnable) this.arg).run();
                    } catch (Throwable th) {
                        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, th);
                    }
                    worker = (jd.k_2) obj;
                    AtomicIntegerFieldUpdater updater = jd.k_2.h;
                    Runnable next = worker.g0();
                    // An empty queue ends the run without re-dispatching.
                    if (next == null) {
                        return;
                    }
                    this.arg = next;
                } while (++iterations < 16 || !worker.c.isDispatchNeeded(worker));
                // Dispatching this same object lets the drain resume later with arg as its first
                // task.
                worker.c.dispatch(worker, this);
                return;
            }
            case 20:
                // The continuation in arg resumes with a failed Result carrying the Exception held
                // in target.
                kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted((kotlin.coroutines.Continuation) this.arg).resumeWith(kotlin.ResultKt.createFailure((Exception) obj));
                return;
            default: {
                LoginPhoneCallAuthFragment fragment = (LoginPhoneCallAuthFragment) this.arg;
                // A thread starts only when the fragment is attached and verification has not
                // begun; it gets the fragment, the string in target, this runnable and the
                // constant 8.
                if (fragment.isAdded() && !fragment.verificationStarted) {
                    new Thread(new o1.t_2(fragment, (String) obj, this, 8)).start();
                }
                return;
            }
        }
    }
}
