package mappers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

import livedata.LiveDataExtensionsKt;

/**
 * Helpers of the list rows and toolbars: a row's data binding, made on first use, and tinted
 * drawables.
 */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** The data binding of the holder's row (the one its layout's root tag names), made on first use. */
    public static Lazy bindingOf(RecyclerView.ViewHolder holder) {
        // Binding happens on the first read of the Lazy, not when the holder is built. Later reads
        // return the same binding.
        return LazyKt.lazy(() -> DataBindingUtil.bind(holder.itemView));
    }

    /** The drawable, mutated and tinted with the colour resource; alpha 0..255 if given. */
    public static Drawable tintDrawable(Drawable drawable, Context context, int colorRes, Integer alpha) {
        // mutate() gives this drawable its own state. Without it, the tint could reach other
        // drawables loaded from the same resource.
        Drawable tinted = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(tinted, ContextCompat.getColor(context, colorRes));
        // A null alpha leaves the drawable's current alpha as it is.
        if (alpha != null) {
            tinted.setAlpha(alpha);
        }
        return tinted;
    }

    /** Publishes the value: set on the main thread, posted from others. */
    public static <T> void postValue(MutableLiveData<T> liveData, T value) {
        LiveDataExtensionsKt.publish(liveData, value);
    }

    /** Clears the state: publishes null. */
    public static <T> void reset(MutableLiveData<T> liveData) {
        // Observers receive null and must handle it as the cleared state.
        LiveDataExtensionsKt.publish(liveData, null);
    }
}
