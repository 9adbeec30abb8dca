/*
 * Resolves three layouts to their generated data-binding classes. getLayoutId turns a root view
 * tag into a layout resource id. getDataBinder maps a layout id to a local constant, checks the
 * view's tag and builds the matching binding. collectDependencies adds the base-adapters mapper so
 * its layouts resolve too.
 */
package obririo.securitas.apmsecgps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obririo.securitas.apmsecgps.databinding.ActivityMainLocationBindingImpl;
import obririo.securitas.apmsecgps.databinding.FragmentLocationUpdateBindingImpl;
import obririo.securitas.apmsecgps.databinding.FragmentPermissionRequestBindingImpl;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key. The
   * check against greater than 0 treats 0 as "not this mapper's layout".
   */
  private static final int LAYOUT_ACTIVITYMAINLOCATION = 1;

  private static final int LAYOUT_FRAGMENTLOCATIONUPDATE = 2;

  private static final int LAYOUT_FRAGMENTPERMISSIONREQUEST = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(obririo.securitas.apmsecgps.R.layout.activity_main_location, LAYOUT_ACTIVITYMAINLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(obririo.securitas.apmsecgps.R.layout.fragment_location_update, LAYOUT_FRAGMENTLOCATIONUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(obririo.securitas.apmsecgps.R.layout.fragment_permission_request, LAYOUT_FRAGMENTPERMISSIONREQUEST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag throws a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAINLOCATION: {
          // The tag must match exactly, including the "_0" suffix. Any other tag throws an
          // IllegalArgumentException.
          if ("layout/activity_main_location_0".equals(tag)) {
            return new ActivityMainLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONUPDATE: {
          if ("layout/fragment_location_update_0".equals(tag)) {
            return new FragmentLocationUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONREQUEST: {
          if ("layout/fragment_permission_request_0".equals(tag)) {
            return new FragmentPermissionRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_request is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unmapped tag yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to "_all". Any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder classes, so each table is filled only when the class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_main_location_0", obririo.securitas.apmsecgps.R.layout.activity_main_location);
      sKeys.put("layout/fragment_location_update_0", obririo.securitas.apmsecgps.R.layout.fragment_location_update);
      sKeys.put("layout/fragment_permission_request_0", obririo.securitas.apmsecgps.R.layout.fragment_permission_request);
    }
  }
}
