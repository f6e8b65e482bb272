package app.data.dao;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.j_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.y1_2;

import app.multi.ScopedFactory;

import cancellation.CancelSignal;

import java.util.List;

import report.ExceptionInfo;
import report.Frame;
import report.ProcessInfo;
import report.Signal;
import report.SignalInfo;

import ru.ixviza.drhelp.data.source.db.AppDatabase;

import text.StringUtils;

/**
 * Untyped slots reused per constructor; each builder casts them to the types its own constructor
 * stored.
 */
public final class CalcInfoDaoHolder implements CancelSignal {
    public Object fragmentInfo;
    public Object view;
    public Object container;
    public Object callback;
    public Object operation;

    public CalcInfoDaoHolder(View view, ViewGroup viewGroup, j_2 animationInfo, m_2 controller, y1_2 operation) {
        this.fragmentInfo = controller;
        this.view = view;
        this.container = viewGroup;
        this.callback = animationInfo;
        this.operation = operation;
    }

    /**
     * Only signal and binaries are required; view, container and callback may be null and are
     * passed as they are.
     */
    public final Signal buildSignal() {
        String str = "";
        if (((SignalInfo) this.operation) == null) {
            str = " signal";
        }
        if (((List) this.fragmentInfo) == null) {
            str = str.concat(" binaries");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new Signal((List) this.view, (ProcessInfo) this.container, (ExceptionInfo) this.callback, (SignalInfo) this.operation, (List) this.fragmentInfo);
    }

    /**
     * pc, symbol, offset and importance are required; the second value in the constructor may stay
     * null.
     */
    public final Frame buildFrame() {
        String str = "";
        if (((Long) this.view) == null) {
            str = " pc";
        }
        if (((String) this.container) == null) {
            str = str.concat(" symbol");
        }
        if (((Long) this.operation) == null) {
            str = StringUtils.concat(str, " offset");
        }
        if (((Integer) this.fragmentInfo) == null) {
            str = StringUtils.concat(str, " importance");
        }
        if (str.isEmpty()) {
            return new Frame((Long) this.view, (String) this.container, (String) this.callback, (Long) this.operation, (Integer) this.fragmentInfo);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    @Override // cancellation.CancelSignal
    public final void onCancel() {
        ((View) this.view).clearAnimation();
        ((ViewGroup) this.container).endViewTransition((View) this.view);
        ((j_2) this.callback).a();
        // Level 2 is verbose; the message is built only when that logging is enabled.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animation from operation " + ((y1_2) this.operation) + " has been cancelled.");
        }
    }

    /**
     * Field slots hold the database, a factory and statements of kinds 0, 1 and 2 for deprecate,
     * unstable and delete.
     */
    public CalcInfoDaoHolder(AppDatabase appDatabase) {
        this.view = appDatabase;
        this.container = new ScopedFactory(this, appDatabase, 8);
        this.callback = new CalcInfoStatusQuery(appDatabase, 0);
        this.operation = new CalcInfoStatusQuery(appDatabase, 1);
        this.fragmentInfo = new CalcInfoStatusQuery(appDatabase, 2);
    }
}
