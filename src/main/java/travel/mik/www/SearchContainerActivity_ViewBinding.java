/*
 * ButterKnife binding for the activity: the constructors find btSearchButton in the given view,
 * the decor view by default, and assign it to the activity's field. unbind clears that field and
 * drops the target.
 */
package travel.mik.www;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchContainerActivity_ViewBinding implements Unbinder {
  private SearchContainerActivity target;

  @UiThread
  public SearchContainerActivity_ViewBinding(SearchContainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContainerActivity_ViewBinding(SearchContainerActivity target, View source) {
    this.target = target;

    target.btSearchButton = Utils.findRequiredViewAsType(source, R.id.btSearchButton, "field 'btSearchButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContainerActivity target = this.target;
    // Clearing target on the first unbind makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSearchButton = null;
  }
}
