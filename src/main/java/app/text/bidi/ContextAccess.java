/*
 * A base class that sends all access through one untyped delegate whose type depends on the
 * constructor. The delegate is an AppConfig for the getters and release, an ArrayDeque of up to 20
 * keys for obtain and recycle, a TextDirectionAlgorithm or null for isRtlText, and a Callback for
 * createRequest. Each method casts the delegate to the type it needs, so calling a method meant
 * for another constructor throws ClassCastException. Subclasses supply create, which makes new
 * pool keys, and isDefaultRtl, the direction used when nothing decides.
 */
package app.text.bidi;

import android.content.Context;

import app.auth.sim.Analytics;
import app.auth.sim.AppComponent;
import app.auth.sim.AppConfig;
import app.auth.sim.Diagnostics;
import app.auth.sim.Preferences;
import app.auth.sim.Repository;
import app.auth.sim.UploadHandler;
import app.auth.sim.Worker;

import buffers.Buffers;

import com.google.android.gms.internal.measurement.z4_2;

import java.util.ArrayDeque;
import java.util.Queue;

import pool.PoolKey;

import requests.Callback;
import requests.Request;
import requests.RequestImpl;
import requests.RequestParams;
import requests.RequestSource;

import storage.Store;

import com.google.android.gms.common.internal.Preconditions;

public abstract class ContextAccess implements RequestSource, AppComponent {

    public final Object delegate;

    @Override
    public final Request createRequest(RequestParams params) {
        // Every call builds a new RequestImpl around the delegate cast to Callback.
        return new RequestImpl(2, (Callback) this.delegate);
    }

    public final Analytics getAnalytics() {
        return ((AppConfig) this.delegate).analytics;
    }

    @Override
    public final Context getContext() {
        return ((AppConfig) this.delegate).context;
    }

    @Override
    public final Diagnostics getDiagnostics() {
        // Unlike getAnalytics and getContext, this getter and those for notifier, repository and
        // worker pass the field through an AppConfig check before returning it.
        Diagnostics diagnostics = ((AppConfig) this.delegate).diagnostics;
        AppConfig.checkNotNull(diagnostics);
        return diagnostics;
    }

    public final UploadHandler getNotifier() {
        UploadHandler uploadHandler = ((AppConfig) this.delegate).notifier;
        AppConfig.checkInitialized(uploadHandler);
        return uploadHandler;
    }

    public final Preferences getPreferences() {
        return ((AppConfig) this.delegate).preferences;
    }

    public final Repository getRepository() {
        Repository repository = ((AppConfig) this.delegate).repository;
        AppConfig.checkInitialized(repository);
        return repository;
    }

    @Override
    public final z4_2 getSettings() {
        return ((AppConfig) this.delegate).settings;
    }

    @Override
    public final Store getStore() {
        return ((AppConfig) this.delegate).store;
    }

    @Override
    public final Worker getWorker() {
        Worker worker = ((AppConfig) this.delegate).worker;
        AppConfig.checkNotNull(worker);
        return worker;
    }

    public final PoolKey obtain() {
        // poll returns null on an empty queue, and then create makes a fresh key.
        PoolKey key = (PoolKey) ((Queue) this.delegate).poll();
        return key == null ? create() : key;
    }

    public final boolean isRtlText(CharSequence charSequence, int count) {
        // count is the prefix length to inspect. It must be between 0 and the text length.
        if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
            throw new IllegalArgumentException();
        }
        TextDirectionAlgorithm algorithm = (TextDirectionAlgorithm) this.delegate;
        // With a null delegate, as in a BidiContext built with no root context, the fixed default
        // answers.
        if (algorithm == null) {
            return isDefaultRtl();
        }
        int result = algorithm.checkRtl(charSequence, count);
        // 0 means RTL and 1 means LTR. Any other result, such as 2, falls back to isDefaultRtl.
        return result != 0 ? result != 1 ? isDefaultRtl() : false : true;
    }

    public final void recycle(PoolKey key) {
        Object queue = this.delegate;
        // The pool keeps at most 20 keys
        if (((Queue) queue).size() < 20) {
            ((Queue) queue).offer(key);
        }
    }

    public abstract PoolKey create();

    public abstract boolean isDefaultRtl();

    public void release() {
        Worker worker = ((AppConfig) this.delegate).worker;
        AppConfig.checkNotNull(worker);
        // Stops the worker after the same null check that getWorker uses.
        worker.stop();
    }

    public ContextAccess(Object delegate) {
        this.delegate = delegate;
    }

    public ContextAccess(AppConfig appConfig) {
        // Rejects a null config, unlike the Object constructor, which accepts null.
        Preconditions.checkNotNull(appConfig);
        this.delegate = appConfig;
    }

    public ContextAccess() {
        char[] cArr = Buffers.CHARS;
        // The capacity hint of 20 matches the cap that recycle enforces.
        this.delegate = new ArrayDeque(20);
    }
}
