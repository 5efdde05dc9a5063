/*
 * Binds FlagSearchActivity's four fields to views found by id under a root view, and nulls them
 * again on unbind.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FlagSearchActivity_ViewBinding implements Unbinder {
  public FlagSearchActivity target;

  @UiThread
  public FlagSearchActivity_ViewBinding(FlagSearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlagSearchActivity_ViewBinding(FlagSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.txtCountryName = Utils.findRequiredViewAsType(source, R.id.txtCountryName, "field 'txtCountryName'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.rvListItem = Utils.findRequiredViewAsType(source, R.id.rvListItem, "field 'rvListItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlagSearchActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtCountryName = null;
    target.rlToolbar = null;
    target.rvListItem = null;
  }
}
