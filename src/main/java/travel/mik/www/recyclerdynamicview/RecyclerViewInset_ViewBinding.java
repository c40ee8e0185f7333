/*
 * ButterKnife binding for RecyclerViewInset. The constructor finds the five annotated views by id
 * under a root view and assigns them to the activity's fields. unbind sets those fields back to
 * null. The one-argument constructor uses the window's decor view as the root, so it needs the
 * content view to be set already.
 */
package travel.mik.www.recyclerdynamicview;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import travel.mik.www.R;

public class RecyclerViewInset_ViewBinding implements Unbinder {
  private RecyclerViewInset target;

  @UiThread
  public RecyclerViewInset_ViewBinding(RecyclerViewInset target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecyclerViewInset_ViewBinding(RecyclerViewInset target, View source) {
    this.target = target;

    // The lookup throws, naming the field, when the id is absent or the view is of another type,
    // so a layout change can break creation.
    target.rv_demo = Utils.findRequiredViewAsType(source, R.id.rv_demo, "field 'rv_demo'", RecyclerView.class);
    target.rl_addroom = Utils.findRequiredViewAsType(source, R.id.rl_addroom, "field 'rl_addroom'", RelativeLayout.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.tv_output = Utils.findRequiredViewAsType(source, R.id.tv_output, "field 'tv_output'", TextView.class);
    target.rl_progress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewInset target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw rather than run again.
    this.target = null;

    target.rv_demo = null;
    target.rl_addroom = null;
    target.bt_submit = null;
    target.tv_output = null;
    target.rl_progress = null;
  }
}
