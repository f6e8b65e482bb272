// Stand-in for the data binding runtime's androidx.databinding.DataBinderMapper (not served by
// Maven Central), under the member names the app's generated mapper overrides:
// b = getDataBinder(view, layoutId), c = getDataBinder(views, layoutId).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding b(View view, int layoutId);

    public abstract ViewDataBinding c(View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
