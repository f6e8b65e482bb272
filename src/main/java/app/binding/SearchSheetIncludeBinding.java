package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.f_2;

/**
 * The search sheet included in the home screen: its panel.
 */
public abstract class SearchSheetIncludeBinding extends f_2 {

  public final LinearLayout container;

  public SearchSheetIncludeBinding(Object _bindingComponent, View _root, LinearLayout container) {
    super(0, _root, _bindingComponent);
    this.container = container;
  }
}
