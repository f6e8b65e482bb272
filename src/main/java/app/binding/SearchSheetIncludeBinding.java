package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * The search sheet included in the home screen: its panel.
 */
public abstract class SearchSheetIncludeBinding extends ViewDataBinding {

  public final LinearLayout container;

  public SearchSheetIncludeBinding(Object _bindingComponent, View _root, LinearLayout container) {
    // The 0 tells ViewDataBinding this binding watches no observable fields.
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
