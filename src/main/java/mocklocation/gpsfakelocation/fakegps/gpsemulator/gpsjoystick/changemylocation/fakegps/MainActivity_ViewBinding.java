/*
 * Connects each view field of MainActivity to its view in the layout, and later clears those
 * fields again, in the ButterKnife Unbinder pattern. The constructor looks up every id under a
 * root view and assigns the result to the activity's field. Calling unbind once nulls all those
 * fields and detaches the target. A second call throws. The field set in the constructor and the
 * one in unbind must be kept in step when views are added or removed.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards, and that null is how a repeated
   * unbind is detected.
   */
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id below must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The target is stored first so unbind can reach the same activity later.
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view is not of the given class, so a layout change fails at bind time rather than later.
    target.txtlocationname = Utils.findRequiredViewAsType(source, R.id.txtlocationname, "field 'txtlocationname'", TextView.class);
    target.btnmock = Utils.findRequiredViewAsType(source, R.id.btnmock, "field 'btnmock'", Button.class);
    target.btnsatellite = Utils.findRequiredViewAsType(source, R.id.btnsatellite, "field 'btnsatellite'", ImageView.class);
    target.btnroadmap = Utils.findRequiredViewAsType(source, R.id.btnroadmap, "field 'btnroadmap'", ImageView.class);
    target.btnterrain = Utils.findRequiredViewAsType(source, R.id.btnterrain, "field 'btnterrain'", ImageView.class);
    target.btnhybrid = Utils.findRequiredViewAsType(source, R.id.btnhybrid, "field 'btnhybrid'", ImageView.class);
    target.btnview = Utils.findRequiredViewAsType(source, R.id.btnview, "field 'btnview'", FloatingActionButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtsearch = Utils.findRequiredViewAsType(source, R.id.edtsearch, "field 'edtsearch'", EditText.class);
    target.imgclear = Utils.findRequiredViewAsType(source, R.id.imgclear, "field 'imgclear'", ImageView.class);
    target.searchOpenedView = Utils.findRequiredViewAsType(source, R.id.search_opened_view, "field 'searchOpenedView'", RelativeLayout.class);
    target.imgsearch = Utils.findRequiredViewAsType(source, R.id.imgsearch, "field 'imgsearch'", ImageView.class);
    target.cardsearch = Utils.findRequiredViewAsType(source, R.id.cardsearch, "field 'cardsearch'", CardView.class);
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // back_drop uses findRequiredView with no class check, so the field only gets a plain View.
    target.back_drop = Utils.findRequiredView(source, R.id.back_drop, "field 'back_drop'");
    target.contact_card = Utils.findRequiredViewAsType(source, R.id.contact_card, "field 'contact_card'", LinearLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.llSatelite = Utils.findRequiredViewAsType(source, R.id.llSatelite, "field 'llSatelite'", LinearLayout.class);
    target.llRoadMap = Utils.findRequiredViewAsType(source, R.id.llRoadMap, "field 'llRoadMap'", LinearLayout.class);
    target.llTerrin = Utils.findRequiredViewAsType(source, R.id.llTerrin, "field 'llTerrin'", LinearLayout.class);
    target.llHybrid = Utils.findRequiredViewAsType(source, R.id.llHybrid, "field 'llHybrid'", LinearLayout.class);
    target.txtSatelite = Utils.findRequiredViewAsType(source, R.id.txtSatelite, "field 'txtSatelite'", TextView.class);
    target.txtRoadMap = Utils.findRequiredViewAsType(source, R.id.txtRoadMap, "field 'txtRoadMap'", TextView.class);
    target.txtTerrine = Utils.findRequiredViewAsType(source, R.id.txtTerrine, "field 'txtTerrine'", TextView.class);
    target.txtHybrid = Utils.findRequiredViewAsType(source, R.id.txtHybrid, "field 'txtHybrid'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.cvMain = Utils.findRequiredViewAsType(source, R.id.cvMain, "field 'cvMain'", CardView.class);
    // Every field assigned above needs a matching null in unbind; a field left out there would
    // keep its view referenced after unbinding.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity.
    MainActivity target = this.target;
    // A null target means unbind already ran; this call then throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the views makes any later unbind call hit the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they are not held once
    // the bindings are cleared.
    target.txtlocationname = null;
    target.btnmock = null;
    target.btnsatellite = null;
    target.btnroadmap = null;
    target.btnterrain = null;
    target.btnhybrid = null;
    target.btnview = null;
    target.toolbar = null;
    target.edtsearch = null;
    target.imgclear = null;
    target.searchOpenedView = null;
    target.imgsearch = null;
    target.cardsearch = null;
    target.contentMain = null;
    target.drawerLayout = null;
    target.back_drop = null;
    target.contact_card = null;
    target.rl1 = null;
    target.llSatelite = null;
    target.llRoadMap = null;
    target.llTerrin = null;
    target.llHybrid = null;
    target.txtSatelite = null;
    target.txtRoadMap = null;
    target.txtTerrine = null;
    target.txtHybrid = null;
    target.rl2 = null;
    target.txt = null;
    target.img = null;
    target.cvMain = null;
    // The last field cleared here matches the last field bound in the constructor, keeping both
    // lists the same length.
    target.rlMain = null;
  }
}
