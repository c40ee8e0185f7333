/*
 * Binds and unbinds the views of MyAlertDialogFragment for ButterKnife, which finds this class by
 * its _ViewBinding suffix when the fragment calls ButterKnife.bind. The constructor looks up each
 * id in the inflated view and stores it, cast, in the matching fragment field. unbind nulls those
 * fields and can succeed only once.
 */
package travel.mik.www;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class MyAlertDialogFragment_ViewBinding implements Unbinder {
  private MyAlertDialogFragment target;

  @UiThread
  public MyAlertDialogFragment_ViewBinding(MyAlertDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name goes into that error message.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextInputEditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", TextInputEditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    target.tilUserName = Utils.findRequiredViewAsType(source, R.id.tilUserName, "field 'tilUserName'", TextInputLayout.class);
    target.cl_infoCover = Utils.findRequiredViewAsType(source, R.id.cl_infoCover, "field 'cl_infoCover'", ConstraintLayout.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.btCancel, "field 'btCancel'", Button.class);
    target.ibInfo = Utils.findRequiredViewAsType(source, R.id.ibInfo, "field 'ibInfo'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlertDialogFragment target = this.target;
    // Clearing target marks this binding as used, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etUserName = null;
    target.tilPassword = null;
    target.tilUserName = null;
    target.cl_infoCover = null;
    target.btSubmit = null;
    target.btCancel = null;
    target.ibInfo = null;
  }
}
