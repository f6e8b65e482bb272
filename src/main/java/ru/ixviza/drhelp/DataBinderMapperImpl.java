/*
 * Turns a layout resource ID and its inflated root view into the matching generated binding
 * object. A static table maps each of 21 layout IDs to a local constant from 1 to 21.
 * getDataBinder looks up that constant, requires the root view's tag to equal the layout's
 * expected tag string, and only then builds the binding. getLayoutId works in the other direction,
 * from a tag to a layout ID, through a map kept in LayoutMappings. collectDependencies names two
 * further mappers, and the data binding library can consult these for layouts this table does not
 * list.
 */
package ru.ixviza.drhelp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.di.LayoutMappings;

import app.binding.ActivityMainBinding;
import app.binding.BottomSheetSearchBinding;
import app.binding.CheckItemBindingImpl;
import app.binding.CalculatorDetailBinding;
import app.binding.ConstraintTextBinding;
import app.binding.CountBadgeBinding;
import app.binding.FormScreenBinding;
import app.binding.FragmentBrowserBinding;
import app.binding.FrameLoaderBindingImpl;
import app.binding.IconTextBinding;
import app.binding.ImageItemBindingImpl;
import app.binding.ItemCalculatorsEmptyBinding;
import app.binding.ItemCalculatorsShowAllBinding;
import app.binding.ItemCalculatorsTagBinding;
import app.binding.ListPanelBinding;
import app.binding.ScrollPageBindingImpl;
import app.binding.SearchBarBinding;
import app.binding.SearchSheetBinding;
import app.binding.TitleIconBinding;
import app.binding.ToolbarListBinding;
import app.binding.TwoTextBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local IDs start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout that this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_BOTTOMSHEETSEARCH = 2;

  private static final int LAYOUT_FRAGMENTBROWSER = 3;

  private static final int LAYOUT_FRAGMENTCALCS = 4;

  private static final int LAYOUT_FRAGMENTCALCSBYTAG = 5;

  private static final int LAYOUT_FRAGMENTDETAILCALC = 6;

  private static final int LAYOUT_FRAGMENTFAVORITES = 7;

  private static final int LAYOUT_FRAGMENTREPORTERROR = 8;

  private static final int LAYOUT_FRAGMENTSEARCH = 9;

  private static final int LAYOUT_FRAGMENTSETTINGS = 10;

  private static final int LAYOUT_FRAGMENTWEBCONTENT = 11;

  private static final int LAYOUT_ITEMCALCADS = 12;

  private static final int LAYOUT_ITEMCALCULATOR = 13;

  private static final int LAYOUT_ITEMCALCULATORSEMPTY = 14;

  private static final int LAYOUT_ITEMCALCULATORSSHOWALL = 15;

  private static final int LAYOUT_ITEMCALCULATORSTAG = 16;

  private static final int LAYOUT_ITEMDRAWERMENU = 17;

  private static final int LAYOUT_ITEMFAVORITESCALCULATORS = 18;

  private static final int LAYOUT_ITEMSEARCHBIGINNERADVERT = 19;

  private static final int LAYOUT_ITEMSEARCHCALCULATORS = 20;

  private static final int LAYOUT_ITEMSEARCHSMALLINNERADVERT = 21;

  /**
   * The initial capacity of 21 matches the number of entries the static block puts; adding a
   * layout means adding a constant, an entry here and a case in getDataBinder.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each key is the resource ID from R.layout, and each value is the local constant that the
    // switch in getDataBinder tests.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_search, LAYOUT_BOTTOMSHEETSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calcs, LAYOUT_FRAGMENTCALCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calcs_by_tag, LAYOUT_FRAGMENTCALCSBYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_calc, LAYOUT_FRAGMENTDETAILCALC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_error, LAYOUT_FRAGMENTREPORTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_content, LAYOUT_FRAGMENTWEBCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calc_ads, LAYOUT_ITEMCALCADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator, LAYOUT_ITEMCALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculators_empty, LAYOUT_ITEMCALCULATORSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculators_show_all, LAYOUT_ITEMCALCULATORSSHOWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculators_tag, LAYOUT_ITEMCALCULATORSTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer_menu, LAYOUT_ITEMDRAWERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorites_calculators, LAYOUT_ITEMFAVORITESCALCULATORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_big_inner_advert, LAYOUT_ITEMSEARCHBIGINNERADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_calculators, LAYOUT_ITEMSEARCHCALCULATORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_small_inner_advert, LAYOUT_ITEMSEARCHSMALLINNERADVERT);
  }

  /**
   * Returns the data binding library's base adapters mapper and the mapper of the
   * com.evbeza.dnrlogin package, in that order, in a new list of capacity 2 on each call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evbeza.dnrlogin.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view, or returns null when layoutId is not in the table.
   * The tag check runs before any binding is constructed, so a view inflated from a different
   * layout or configuration fails loudly instead of being bound to the wrong class.
   */
  @Override
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    // A missing key yields 0, which skips the whole switch and falls through to the null return at
    // the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only layouts that this mapper knows need a tag; a view without one is rejected with a
      // RuntimeException before its tag value is compared.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts just the tag string that ends in _0 for its layout; any other tag,
        // including one for another layout, goes to the IllegalArgumentException below.
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(view);
          }
          // The message names the layout and echoes the tag that was received, which is the value
          // to compare with the expected layout tag when this error is thrown.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // The binding class for each layout is fixed by its case alone; here bottom_sheet_search
        // is built as SearchSheetBinding.
        case  LAYOUT_BOTTOMSHEETSEARCH: {
          if("layout/bottom_sheet_search_0".equals(tag)) {
            return new SearchSheetBinding(view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSER: {
          if("layout/fragment_browser_0".equals(tag)) {
            return new FragmentBrowserBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
        }
        // fragment_calcs is built as BottomSheetSearchBinding, so renaming or swapping a binding
        // class means editing these cases and keeping each layout's tag string unchanged.
        case  LAYOUT_FRAGMENTCALCS: {
          if("layout/fragment_calcs_0".equals(tag)) {
            return new BottomSheetSearchBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_calcs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALCSBYTAG: {
          if("layout/fragment_calcs_by_tag_0".equals(tag)) {
            return new ToolbarListBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_calcs_by_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILCALC: {
          if("layout/fragment_detail_calc_0".equals(tag)) {
            return new CalculatorDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_calc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if("layout/fragment_favorites_0".equals(tag)) {
            return new ListPanelBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTERROR: {
          if("layout/fragment_report_error_0".equals(tag)) {
            return new FormScreenBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if("layout/fragment_search_0".equals(tag)) {
            return new SearchBarBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        // Some layouts, like this one, are bound to classes whose names end in Impl, while others
        // are bound directly to the Binding class.
        case  LAYOUT_FRAGMENTSETTINGS: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new ScrollPageBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBCONTENT: {
          if("layout/fragment_web_content_0".equals(tag)) {
            return new FrameLoaderBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALCADS: {
          if("layout/item_calc_ads_0".equals(tag)) {
            return new ImageItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_calc_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALCULATOR: {
          if("layout/item_calculator_0".equals(tag)) {
            return new CheckItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_calculator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALCULATORSEMPTY: {
          if("layout/item_calculators_empty_0".equals(tag)) {
            return new ItemCalculatorsEmptyBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_calculators_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALCULATORSSHOWALL: {
          if("layout/item_calculators_show_all_0".equals(tag)) {
            return new ItemCalculatorsShowAllBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_calculators_show_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALCULATORSTAG: {
          if("layout/item_calculators_tag_0".equals(tag)) {
            return new ItemCalculatorsTagBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_calculators_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAWERMENU: {
          if("layout/item_drawer_menu_0".equals(tag)) {
            return new TitleIconBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_drawer_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITESCALCULATORS: {
          if("layout/item_favorites_calculators_0".equals(tag)) {
            return new CountBadgeBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_favorites_calculators is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHBIGINNERADVERT: {
          if("layout/item_search_big_inner_advert_0".equals(tag)) {
            return new TwoTextBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_search_big_inner_advert is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHCALCULATORS: {
          if("layout/item_search_calculators_0".equals(tag)) {
            return new ConstraintTextBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_search_calculators is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHSMALLINNERADVERT: {
          if("layout/item_search_small_inner_advert_0".equals(tag)) {
            return new IconTextBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_search_small_inner_advert is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout ID absent from the table, since each case inside the switch either
    // returns or throws.
    return null;
  }

  /**
   * For a layout made of several root views, only the first view's tag is checked, and only when
   * the layout is in the table. No case builds a binding here, so this overload returns null for
   * every input.
   */
  @Override
  public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
    // An empty array returns null before the lookup, so views[0] below is never read from an empty
    // array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a layout tag back to its layout ID through LayoutMappings.INTEGER_MAP, returning 0 for a
   * null tag or for a tag the map does not contain.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map lookup returns null for an unknown tag; that null becomes 0 rather than being
    // unboxed, which would throw.
    Integer tmpVal = LayoutMappings.INTEGER_MAP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

}
