package callback;

import android.view.View;

/** A binding's click listener: hands the view's callback id to the binding (kind 0: a click). */
public final class ClickCallback implements View.OnClickListener {
    public final int id;
    public final int kind;
    public final ViewCallback target;

    public ClickCallback(int id, int kind, ViewCallback target) {
        this.id = id;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // kind is not read here: every kind forwards only the id to the target.
        target.handleCallback(id);
    }
}
