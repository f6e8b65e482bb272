/*
 * Static lookup table from layout key strings to generated layout resource ids, filled once when
 * the class is first initialised; the class is abstract and only holds this map.
 */
package app.di;

import java.util.HashMap;

public abstract class LayoutMappings {
  
    /**
     * HashMap rounds capacity 21 up to 32, with a resize threshold of 24, so the 21 entries below
     * fit without rehashing; the map is public and shared by every caller.
     */
    public static final HashMap<String, Integer> INTEGER_MAP = new HashMap<String, Integer>(21);
  
      static {
    // Each key is "layout/" plus the layout name plus a "_0" suffix, and its value is the matching
    // R.layout id, so a lookup for an unlisted name returns null rather than failing.
    INTEGER_MAP.put("layout/activity_main_0", ru.ixviza.drhelp.R.layout.activity_main);
    INTEGER_MAP.put("layout/bottom_sheet_search_0", ru.ixviza.drhelp.R.layout.bottom_sheet_search);
    INTEGER_MAP.put("layout/fragment_browser_0", ru.ixviza.drhelp.R.layout.fragment_browser);
    INTEGER_MAP.put("layout/fragment_calcs_0", ru.ixviza.drhelp.R.layout.fragment_calcs);
    INTEGER_MAP.put("layout/fragment_calcs_by_tag_0", ru.ixviza.drhelp.R.layout.fragment_calcs_by_tag);
    INTEGER_MAP.put("layout/fragment_detail_calc_0", ru.ixviza.drhelp.R.layout.fragment_detail_calc);
    INTEGER_MAP.put("layout/fragment_favorites_0", ru.ixviza.drhelp.R.layout.fragment_favorites);
    INTEGER_MAP.put("layout/fragment_report_error_0", ru.ixviza.drhelp.R.layout.fragment_report_error);
    INTEGER_MAP.put("layout/fragment_search_0", ru.ixviza.drhelp.R.layout.fragment_search);
    INTEGER_MAP.put("layout/fragment_settings_0", ru.ixviza.drhelp.R.layout.fragment_settings);
    INTEGER_MAP.put("layout/fragment_web_content_0", ru.ixviza.drhelp.R.layout.fragment_web_content);
    INTEGER_MAP.put("layout/item_calc_ads_0", ru.ixviza.drhelp.R.layout.item_calc_ads);
    INTEGER_MAP.put("layout/item_calculator_0", ru.ixviza.drhelp.R.layout.item_calculator);
    INTEGER_MAP.put("layout/item_calculators_empty_0", ru.ixviza.drhelp.R.layout.item_calculators_empty);
    INTEGER_MAP.put("layout/item_calculators_show_all_0", ru.ixviza.drhelp.R.layout.item_calculators_show_all);
    INTEGER_MAP.put("layout/item_calculators_tag_0", ru.ixviza.drhelp.R.layout.item_calculators_tag);
    INTEGER_MAP.put("layout/item_drawer_menu_0", ru.ixviza.drhelp.R.layout.item_drawer_menu);
    INTEGER_MAP.put("layout/item_favorites_calculators_0", ru.ixviza.drhelp.R.layout.item_favorites_calculators);
    INTEGER_MAP.put("layout/item_search_big_inner_advert_0", ru.ixviza.drhelp.R.layout.item_search_big_inner_advert);
    INTEGER_MAP.put("layout/item_search_calculators_0", ru.ixviza.drhelp.R.layout.item_search_calculators);
    INTEGER_MAP.put("layout/item_search_small_inner_advert_0", ru.ixviza.drhelp.R.layout.item_search_small_inner_advert);
  }
}
