/*
 * Resolves data binding objects for this module's 28 layouts and names the other mappers the data
 * binding runtime should also consult. A layout resource id is first narrowed to a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that constant then checks the root
 * view's tag string and builds the matching binding class. The reverse path, InnerLayoutIdLookup,
 * turns such a tag back into a layout resource id, and InnerBrLookup turns a binding variable id
 * into its name. All three tables are filled in static initializers, are not changed afterwards,
 * and must list the same layouts for lookups in both directions to agree.
 */
package com.altetec.lucky;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.databinding.ActivityBaseListWithHeaderBindingImpl;
import com.altetec.lucky.databinding.ActivityHomeTabBindingImpl;
import com.altetec.lucky.databinding.ActivityLoginBindingImpl;
import com.altetec.lucky.databinding.CommDialogBindingImpl;
import com.altetec.lucky.databinding.DialogFingerSetBindingImpl;
import com.altetec.lucky.databinding.DialogRandomCopyBindingImpl;
import com.altetec.lucky.databinding.DialogRandomSetBindingImpl;
import com.altetec.lucky.databinding.DialogVipBindingImpl;
import com.altetec.lucky.databinding.DialogWheelAddItemBindingImpl;
import com.altetec.lucky.databinding.DialogWheelAddsItemBindingImpl;
import com.altetec.lucky.databinding.DialogWheelColorBindingImpl;
import com.altetec.lucky.databinding.DialogWheelSetBindingImpl;
import com.altetec.lucky.databinding.FragmentInfoBindingImpl;
import com.altetec.lucky.databinding.FragmentManagerBindingImpl;
import com.altetec.lucky.databinding.FragmentMineBindingImpl;
import com.altetec.lucky.databinding.FragmentTabFingerBindingImpl;
import com.altetec.lucky.databinding.FragmentTabRandomBindingImpl;
import com.altetec.lucky.databinding.FragmentTabWheelBindingImpl;
import com.altetec.lucky.databinding.FragmentVip2BindingImpl;
import com.altetec.lucky.databinding.FragmentWheelAddOrEditBindingImpl;
import com.altetec.lucky.databinding.FragmentWheelQuestionListBindingImpl;
import com.altetec.lucky.databinding.ItemFingerSetBindingImpl;
import com.altetec.lucky.databinding.ItemGood2BindingImpl;
import com.altetec.lucky.databinding.ItemGuideBindingImpl;
import com.altetec.lucky.databinding.ItemRandomBindingImpl;
import com.altetec.lucky.databinding.ItemWheelAddOrEditBindingImpl;
import com.altetec.lucky.databinding.ItemWheelColorBindingImpl;
import com.altetec.lucky.databinding.ItemWheelQuestionListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each overridden method answers one query from the data binding runtime. No method keeps
 * per-instance state, so every instance behaves the same and depends only on the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run from 1 to 28 with no gaps. The value 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of these
   * layouts".
   */
  public static final int LAYOUT_ACTIVITYBASELISTWITHHEADER = 1;

  public static final int LAYOUT_ACTIVITYHOMETAB = 2;

  public static final int LAYOUT_ACTIVITYLOGIN = 3;

  public static final int LAYOUT_COMMDIALOG = 4;

  public static final int LAYOUT_DIALOGFINGERSET = 5;

  public static final int LAYOUT_DIALOGRANDOMCOPY = 6;

  public static final int LAYOUT_DIALOGRANDOMSET = 7;

  public static final int LAYOUT_DIALOGVIP = 8;

  public static final int LAYOUT_DIALOGWHEELADDITEM = 9;

  public static final int LAYOUT_DIALOGWHEELADDSITEM = 10;

  public static final int LAYOUT_DIALOGWHEELCOLOR = 11;

  public static final int LAYOUT_DIALOGWHEELSET = 12;

  public static final int LAYOUT_FRAGMENTINFO = 13;

  public static final int LAYOUT_FRAGMENTMANAGER = 14;

  public static final int LAYOUT_FRAGMENTMINE = 15;

  public static final int LAYOUT_FRAGMENTTABFINGER = 16;

  public static final int LAYOUT_FRAGMENTTABRANDOM = 17;

  public static final int LAYOUT_FRAGMENTTABWHEEL = 18;

  public static final int LAYOUT_FRAGMENTVIP2 = 19;

  public static final int LAYOUT_FRAGMENTWHEELADDOREDIT = 20;

  public static final int LAYOUT_FRAGMENTWHEELQUESTIONLIST = 21;

  public static final int LAYOUT_ITEMFINGERSET = 22;

  public static final int LAYOUT_ITEMGOOD2 = 23;

  public static final int LAYOUT_ITEMGUIDE = 24;

  public static final int LAYOUT_ITEMRANDOM = 25;

  public static final int LAYOUT_ITEMWHEELADDOREDIT = 26;

  public static final int LAYOUT_ITEMWHEELCOLOR = 27;

  /**
   * At 28, this is the highest constant, and it equals the initial capacity given to both layout
   * lookup tables.
   */
  public static final int LAYOUT_ITEMWHEELQUESTIONLIST = 28;

  /**
   * Keyed by layout resource id and valued by the LAYOUT_ constants. The initial capacity of 28
   * matches the number of put calls, so filling it needs no growth.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put pairs one resource id with one constant. A layout added here also needs a case in
    // the switch of getDataBinder and a tag entry in InnerLayoutIdLookup. Without the case, no
    // binding is ever built for it; without the tag entry, its tag can't be turned back into an
    // id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_list_with_header, LAYOUT_ACTIVITYBASELISTWITHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_tab, LAYOUT_ACTIVITYHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_dialog, LAYOUT_COMMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_finger_set, LAYOUT_DIALOGFINGERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_random_copy, LAYOUT_DIALOGRANDOMCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_random_set, LAYOUT_DIALOGRANDOMSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip, LAYOUT_DIALOGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wheel_add_item, LAYOUT_DIALOGWHEELADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wheel_adds_item, LAYOUT_DIALOGWHEELADDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wheel_color, LAYOUT_DIALOGWHEELCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wheel_set, LAYOUT_DIALOGWHEELSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manager, LAYOUT_FRAGMENTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_finger, LAYOUT_FRAGMENTTABFINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_random, LAYOUT_FRAGMENTTABRANDOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_wheel, LAYOUT_FRAGMENTTABWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip2, LAYOUT_FRAGMENTVIP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wheel_add_or_edit, LAYOUT_FRAGMENTWHEELADDOREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wheel_question_list, LAYOUT_FRAGMENTWHEELQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_finger_set, LAYOUT_ITEMFINGERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_good2, LAYOUT_ITEMGOOD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide, LAYOUT_ITEMGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_random, LAYOUT_ITEMRANDOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wheel_add_or_edit, LAYOUT_ITEMWHEELADDOREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wheel_color, LAYOUT_ITEMWHEELCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wheel_question_list, LAYOUT_ITEMWHEELQUESTIONLIST);
  }

  /**
   * Builds the binding for a single root view. A layout id that is not in
   * INTERNAL_LAYOUT_ID_LOOKUP gives null rather than an exception, so a layout from elsewhere is
   * simply not answered here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, for example for a layout id from another module. The guard below
    // then skips the tag checks and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null tag throws RuntimeException before any case
      // runs, so a known layout whose root view has no tag never produces a binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: for R.layout.dialog_vip the lookup gives 8, so case LAYOUT_DIALOGVIP runs. A tag
      // equal to "layout/dialog_vip_0" then yields a DialogVipBindingImpl. Any other tag, such as
      // one with a different suffix, throws IllegalArgumentException naming the layout and the
      // received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASELISTWITHHEADER: {
          // The string literal is the receiver of equals. A tag that is not a String therefore
          // just fails the match and reaches the throw below, instead of causing a
          // ClassCastException.
          if ("layout/activity_base_list_with_header_0".equals(tag)) {
            return new ActivityBaseListWithHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_list_with_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMETAB: {
          if ("layout/activity_home_tab_0".equals(tag)) {
            return new ActivityHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMDIALOG: {
          if ("layout/comm_dialog_0".equals(tag)) {
            return new CommDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFINGERSET: {
          if ("layout/dialog_finger_set_0".equals(tag)) {
            return new DialogFingerSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_finger_set is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRANDOMCOPY: {
          if ("layout/dialog_random_copy_0".equals(tag)) {
            return new DialogRandomCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_random_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRANDOMSET: {
          if ("layout/dialog_random_set_0".equals(tag)) {
            return new DialogRandomSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_random_set is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIP: {
          if ("layout/dialog_vip_0".equals(tag)) {
            return new DialogVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWHEELADDITEM: {
          if ("layout/dialog_wheel_add_item_0".equals(tag)) {
            return new DialogWheelAddItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wheel_add_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWHEELADDSITEM: {
          if ("layout/dialog_wheel_adds_item_0".equals(tag)) {
            return new DialogWheelAddsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wheel_adds_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWHEELCOLOR: {
          if ("layout/dialog_wheel_color_0".equals(tag)) {
            return new DialogWheelColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wheel_color is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWHEELSET: {
          if ("layout/dialog_wheel_set_0".equals(tag)) {
            return new DialogWheelSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wheel_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFO: {
          if ("layout/fragment_info_0".equals(tag)) {
            return new FragmentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGER: {
          if ("layout/fragment_manager_0".equals(tag)) {
            return new FragmentManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABFINGER: {
          if ("layout/fragment_tab_finger_0".equals(tag)) {
            return new FragmentTabFingerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_finger is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABRANDOM: {
          if ("layout/fragment_tab_random_0".equals(tag)) {
            return new FragmentTabRandomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_random is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABWHEEL: {
          if ("layout/fragment_tab_wheel_0".equals(tag)) {
            return new FragmentTabWheelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_wheel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP2: {
          if ("layout/fragment_vip2_0".equals(tag)) {
            return new FragmentVip2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWHEELADDOREDIT: {
          if ("layout/fragment_wheel_add_or_edit_0".equals(tag)) {
            return new FragmentWheelAddOrEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wheel_add_or_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWHEELQUESTIONLIST: {
          if ("layout/fragment_wheel_question_list_0".equals(tag)) {
            return new FragmentWheelQuestionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wheel_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINGERSET: {
          if ("layout/item_finger_set_0".equals(tag)) {
            return new ItemFingerSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_finger_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOOD2: {
          if ("layout/item_good2_0".equals(tag)) {
            return new ItemGood2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUIDE: {
          if ("layout/item_guide_0".equals(tag)) {
            return new ItemGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANDOM: {
          if ("layout/item_random_0".equals(tag)) {
            return new ItemRandomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_random is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWHEELADDOREDIT: {
          if ("layout/item_wheel_add_or_edit_0".equals(tag)) {
            return new ItemWheelAddOrEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wheel_add_or_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWHEELCOLOR: {
          if ("layout/item_wheel_color_0".equals(tag)) {
            return new ItemWheelColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wheel_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWHEELQUESTIONLIST: {
          if ("layout/item_wheel_question_list_0".equals(tag)) {
            return new ItemWheelQuestionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wheel_question_list is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the layout id is unknown. Every case either returns a binding
    // or throws, and all 28 constants have a case, so the switch needs no default.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. A null or empty array returns null at
   * once. For a known layout, the first view must carry a tag or a RuntimeException is thrown. In
   * every other case the result is null, because this method builds no binding for any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array can't raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id through InnerLayoutIdLookup. A null or
   * unknown tag returns 0. Example: "layout/item_random_0" gives R.layout.item_random, while
   * "layout/item_random_1" gives 0 because only the _0 forms are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The boxed Integer is compared with null before unboxing. Unboxing a missing entry directly
    // would throw NullPointerException for any tag that is not in the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id from InnerBrLookup. SparseArray.get returns null for
   * a missing key, so any id outside 0 to 14 gives null. For example, 14 gives "viewModel" and 15
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns nine further mappers: the base-adapters mapper from the data binding library and eight
   * mappers from other packages. Each mapper is created new on every call, so callers receive
   * fresh instances rather than shared ones.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the number of add calls below, so the list never grows while being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The order of the add calls fixes the order of the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welsalia.base.DataBinderMapperImpl());
    result.add(new com.welsalia.common.DataBinderMapperImpl());
    result.add(new com.welsalia.qqlogin.DataBinderMapperImpl());
    result.add(new com.welsalia.share.DataBinderMapperImpl());
    result.add(new com.welsalia.statistics.DataBinderMapperImpl());
    result.add(new com.welsalia.topon.DataBinderMapperImpl());
    result.add(new com.welsalia.wechatloginpay.DataBinderMapperImpl());
    result.add(new com.rainy.dialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids and their names. After id 0, the names are in alphabetical order and
   * numbered in that order from 1 to 14.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 15 equals the number of entries put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 is "_all", the only name that does not refer to a single variable listed after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "imgRs");
      sKeys.put(2, "loadMoreState");
      sKeys.put(3, "onClickBack");
      sKeys.put(4, "onClickCancel");
      sKeys.put(5, "onClickClose");
      sKeys.put(6, "onClickConfirm");
      sKeys.put(7, "onClickJump");
      sKeys.put(8, "onItemClickListener");
      sKeys.put(9, "page");
      sKeys.put(10, "position");
      sKeys.put(11, "textUtils");
      sKeys.put(12, "title");
      sKeys.put(13, "url");
      sKeys.put(14, "viewModel");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder. Each key is the exact tag string that a case there
   * accepts, mapped to the same layout resource id that INTERNAL_LAYOUT_ID_LOOKUP uses for that
   * case.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A HashMap created with capacity 28 holds 28 entries. With the default load factor it resizes
     * once while being filled, which only affects the cost of class initialization.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Keys follow the pattern "layout/" + layout name + "_0". A layout added to the class needs
      // its entry here as well, using the same string as its case in getDataBinder, or getLayoutId
      // returns 0 for it.
      sKeys.put("layout/activity_base_list_with_header_0", R.layout.activity_base_list_with_header);
      sKeys.put("layout/activity_home_tab_0", R.layout.activity_home_tab);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/comm_dialog_0", R.layout.comm_dialog);
      sKeys.put("layout/dialog_finger_set_0", R.layout.dialog_finger_set);
      sKeys.put("layout/dialog_random_copy_0", R.layout.dialog_random_copy);
      sKeys.put("layout/dialog_random_set_0", R.layout.dialog_random_set);
      sKeys.put("layout/dialog_vip_0", R.layout.dialog_vip);
      sKeys.put("layout/dialog_wheel_add_item_0", R.layout.dialog_wheel_add_item);
      sKeys.put("layout/dialog_wheel_adds_item_0", R.layout.dialog_wheel_adds_item);
      sKeys.put("layout/dialog_wheel_color_0", R.layout.dialog_wheel_color);
      sKeys.put("layout/dialog_wheel_set_0", R.layout.dialog_wheel_set);
      sKeys.put("layout/fragment_info_0", R.layout.fragment_info);
      sKeys.put("layout/fragment_manager_0", R.layout.fragment_manager);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_tab_finger_0", R.layout.fragment_tab_finger);
      sKeys.put("layout/fragment_tab_random_0", R.layout.fragment_tab_random);
      sKeys.put("layout/fragment_tab_wheel_0", R.layout.fragment_tab_wheel);
      sKeys.put("layout/fragment_vip2_0", R.layout.fragment_vip2);
      sKeys.put("layout/fragment_wheel_add_or_edit_0", R.layout.fragment_wheel_add_or_edit);
      sKeys.put("layout/fragment_wheel_question_list_0", R.layout.fragment_wheel_question_list);
      sKeys.put("layout/item_finger_set_0", R.layout.item_finger_set);
      sKeys.put("layout/item_good2_0", R.layout.item_good2);
      sKeys.put("layout/item_guide_0", R.layout.item_guide);
      sKeys.put("layout/item_random_0", R.layout.item_random);
      sKeys.put("layout/item_wheel_add_or_edit_0", R.layout.item_wheel_add_or_edit);
      sKeys.put("layout/item_wheel_color_0", R.layout.item_wheel_color);
      sKeys.put("layout/item_wheel_question_list_0", R.layout.item_wheel_question_list);
    }
  }
}
