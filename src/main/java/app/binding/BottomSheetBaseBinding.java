package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The home screen's layout: a coordinator holding the list and the included search sheet.
 */
public abstract class BottomSheetBaseBinding extends ViewDataBinding {

  /**
   * This holds the included sheet's own binding, not a plain view.
   */
  public final SearchSheetIncludeBinding bottomSheetSearch;

  public final CoordinatorLayout coordinator;

  public BottomSheetBaseBinding(Object _bindingComponent, View _root,
      SearchSheetIncludeBinding bottomSheetSearch, CoordinatorLayout coordinator) {
    // The 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.bottomSheetSearch = bottomSheetSearch;
    this.coordinator = coordinator;
  }
}
