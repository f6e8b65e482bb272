package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.f_2;

/**
 * The home screen's layout: a coordinator holding the list and the included search sheet.
 */
public abstract class BottomSheetBaseBinding extends f_2 {

  public final SearchSheetIncludeBinding bottomSheetSearch;

  public final CoordinatorLayout coordinator;

  public BottomSheetBaseBinding(Object _bindingComponent, View _root,
      SearchSheetIncludeBinding bottomSheetSearch, CoordinatorLayout coordinator) {
    super(0, _root, _bindingComponent);
    this.bottomSheetSearch = bottomSheetSearch;
    this.coordinator = coordinator;
  }
}
