/*
 * Maps layout resource ids and root-view tags to binding classes for the androidx data binding
 * framework. getDataBinder turns a layout id into a local code from 1 to 8 through
 * layoutIdByViewId, checks that the root view's tag is the expected "layout/<name>_0" string, and
 * then builds the matching binding. getLayoutId does the reverse, turning a tag string into a
 * layout id through InnerLayoutIdLookup. convertBrIdToString turns small binding ids into property
 * names, and collectDependencies hands the framework the library's base-adapter mapper as well.
 */
package com.peldezo.android.storyline;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldezo.android.storyline.databinding.EditProfileBindingImpl;
import com.peldezo.android.storyline.databinding.ButtonBinding;
import com.peldezo.android.storyline.databinding.IdentityProofBinding;
import com.peldezo.android.storyline.databinding.ProfileBindingImpl;
import com.peldezo.android.storyline.databinding.ProfileStatsBinding;
import com.peldezo.android.storyline.databinding.ProfileStatusBindingImpl;
import com.peldezo.android.storyline.databinding.SelectSpecialtyBinding2;
import com.peldezo.android.storyline.databinding.SpecialtyDisplayBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here (the check in getDataBinder relies on this).
   */
  private static final int LAYOUT_ACTIVITYEDITPROFILE = 1;

  private static final int LAYOUT_ACTIVITYIDENTITYPROOF = 2;

  private static final int LAYOUT_ACTIVITYPROFILE = 3;

  private static final int LAYOUT_ACTIVITYSELECTSPECIALTY = 4;

  private static final int LAYOUT_ACTIVITYSPECIALTY = 5;

  private static final int LAYOUT_INCLUDEACTIVITYPROFILESTORYLINESUMMARY = 6;

  private static final int LAYOUT_INCLUDEBOTTOMBUTTON = 7;

  private static final int LAYOUT_ITEMDIALOGSETSTATUS = 8;

  /**
   * Keyed by LayoutIds constants; adding a layout means adding an entry here, a case in the switch
   * and a tag in InnerLayoutIdLookup, all with the same spelling.
   */
  private static final SparseIntArray layoutIdByViewId = new SparseIntArray(8);

  static {
    layoutIdByViewId.put(LayoutIds.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    layoutIdByViewId.put(LayoutIds.activity_identity_proof, LAYOUT_ACTIVITYIDENTITYPROOF);
    layoutIdByViewId.put(LayoutIds.activity_profile, LAYOUT_ACTIVITYPROFILE);
    layoutIdByViewId.put(LayoutIds.activity_select_specialty, LAYOUT_ACTIVITYSELECTSPECIALTY);
    layoutIdByViewId.put(LayoutIds.activity_specialty, LAYOUT_ACTIVITYSPECIALTY);
    layoutIdByViewId.put(LayoutIds.include_activity_profile_storyline_summary, LAYOUT_INCLUDEACTIVITYPROFILESTORYLINESUMMARY);
    layoutIdByViewId.put(LayoutIds.include_bottom_button, LAYOUT_INCLUDEBOTTOMBUTTON);
    layoutIdByViewId.put(LayoutIds.item_dialog_set_status, LAYOUT_ITEMDIALOGSETSTATUS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The one dependency is the data binding library's own mapper, returned so the framework can
    // also consult it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 5.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, LayoutIds.activity_profile gives 3 and reaches the ProfileBindingImpl case; an
    // unlisted id gives 0, skips the whole block and ends at the null return.
    int localizedLayoutId = layoutIdByViewId.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout with an untagged root throws instead of returning null, since the tag is
      // the only check that the view came from the expected layout.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          // Only the exact "_0" tag is accepted; any other tag for a known layout throws
          // IllegalArgumentException naming the layout and the tag it received.
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new EditProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDENTITYPROOF: {
          if ("layout/activity_identity_proof_0".equals(tag)) {
            return new IdentityProofBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_identity_proof is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSPECIALTY: {
          if ("layout/activity_select_specialty_0".equals(tag)) {
            return new SelectSpecialtyBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_specialty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPECIALTY: {
          if ("layout/activity_specialty_0".equals(tag)) {
            return new SpecialtyDisplayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_specialty is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACTIVITYPROFILESTORYLINESUMMARY: {
          if ("layout/include_activity_profile_storyline_summary_0".equals(tag)) {
            return new ProfileStatsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_activity_profile_storyline_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBOTTOMBUTTON: {
          if ("layout/include_bottom_button_0".equals(tag)) {
            return new ButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_bottom_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGSETSTATUS: {
          if ("layout/item_dialog_set_status_0".equals(tag)) {
            return new ProfileStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_set_status is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIdByViewId.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry; for example,
    // "layout/include_bottom_button_0" gives LayoutIds.include_bottom_button, while an unknown
    // string gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if (views == null || views.length == 0) {
      return null;
    }
    final int localizedLayoutId = layoutIdByViewId.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view is inspected: for a listed layout a missing tag throws, and a present
      // tag falls through to the null return.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is bound from several root views; only the tag is checked.
    return null;
  }

  /**
   * As a nested class it is initialised on first access, so this table is built only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "enabled");
      sKeys.put(2, "isLast");
      sKeys.put(3, "status");
      sKeys.put(4, "text");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Keys must equal the tag strings compared in getDataBinder character for character, or
   * getLayoutId returns 0 for a tag the switch would accept.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_edit_profile_0", com.peldezo.android.storyline.LayoutIds.activity_edit_profile);
      sKeys.put("layout/activity_identity_proof_0", com.peldezo.android.storyline.LayoutIds.activity_identity_proof);
      sKeys.put("layout/activity_profile_0", com.peldezo.android.storyline.LayoutIds.activity_profile);
      sKeys.put("layout/activity_select_specialty_0", com.peldezo.android.storyline.LayoutIds.activity_select_specialty);
      sKeys.put("layout/activity_specialty_0", com.peldezo.android.storyline.LayoutIds.activity_specialty);
      sKeys.put("layout/include_activity_profile_storyline_summary_0", com.peldezo.android.storyline.LayoutIds.include_activity_profile_storyline_summary);
      sKeys.put("layout/include_bottom_button_0", com.peldezo.android.storyline.LayoutIds.include_bottom_button);
      sKeys.put("layout/item_dialog_set_status_0", com.peldezo.android.storyline.LayoutIds.item_dialog_set_status);
    }
  }
}
