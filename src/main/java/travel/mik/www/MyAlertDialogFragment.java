/*
 * Shows a non-cancelable sign-in dialog that asks for an email id and an access key, checks both,
 * and hands them to the target fragment. onCreate sets the untitled dialog style. onCreateView
 * inflates the layout and binds its views through ButterKnife, then wires the password visibility
 * toggle, the submit and cancel buttons, an information pop-up and the back key. Submitting passes
 * data only through PassAccessKey on getTargetFragment(), so the caller must set a target fragment
 * that implements that interface before showing the dialog. Cancel and back both finish the
 * hosting activity rather than only closing the dialog.
 */
package travel.mik.www;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class MyAlertDialogFragment extends DialogFragment {
    @BindView(R.id.etPassword)
    TextInputEditText etPassword;
    @BindView(R.id.etUserName)
    TextInputEditText etUserName;
    @BindView(R.id.tilPassword)
    TextInputLayout tilPassword;
    @BindView(R.id.tilUserName)
    TextInputLayout tilUserName;
    @BindView(R.id.cl_infoCover)
    ConstraintLayout cl_infoCover;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.btCancel)
    Button btCancel;
    @BindView(R.id.ibInfo)
    ImageButton ibInfo;


    Unbinder unbinder;
    private PassAccessKey passInterface;

    /**
     * True while the password is masked; each tap on the right-hand drawable flips it along with
     * the transformation method.
     */
    private boolean passtext = true;

    /**
     * Receives the result of a valid submit: the access key comes first, then the user name, and
     * both are trimmed.
     */
    public interface PassAccessKey {
        void setAccessKey(String accesskey, String userName);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        Toast.makeText(getActivity(), "click", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies when the dialog is built; STYLE_NO_TITLE removes
        // the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_my_booking, container, false);
        // Fills the @BindView fields, which stay null until this call, so all the listener setup
        // below must come after it.
        unbinder = ButterKnife.bind(this, view);

        // tapping the right-hand drawable toggles password visibility
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The tap counts only when its X, in the field's own coordinates, falls on the
                    // right-hand compound drawable or the padding beside it.
                    if (event.getX() >= etPassword.getWidth() - etPassword.getTotalPaddingRight()) {
                        if (passtext) {
                            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            passtext = false;
                        } else {
                            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            passtext = true;
                        }
                    }
                }
                // Returning false leaves the event to the field itself, so focus and cursor
                // placement still work after a toggle tap.
                return false;
            }
        });

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check uses the raw text but the pattern check uses the trimmed text,
                // so input of only spaces fails the pattern and shows the email error. This branch
                // clears the password error, so only one field shows an error at a time.
                if (etUserName.getText().toString().equals("") || !Patterns.EMAIL_ADDRESS.matcher(etUserName.getText().toString().trim()).matches()) {
                    tilUserName.setError("Enter a valid email id.");
                    etUserName.requestFocus();
                    tilPassword.setError(null);
                    tilPassword.setErrorEnabled(false);
                } else if (etPassword.getText().toString().trim().equals("")) {
                    tilUserName.setError(null);
                    tilUserName.setErrorEnabled(false);
                    tilPassword.setErrorEnabled(true);
                    etPassword.requestFocus();
                    tilPassword.setError("Enter a valid access key.");
                } else {
                    // Both fields passed: clear the password error, send the trimmed values to the
                    // target fragment, then dismiss the dialog.
                    tilPassword.setError(null);
                    tilPassword.setErrorEnabled(false);
                    ( (PassAccessKey) getTargetFragment() ).setAccessKey(etPassword.getText().toString().trim(),
                            etUserName.getText().toString().trim());
                    dismiss();
                }

            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel ends the whole hosting activity, not just the dialog.
                getActivity().finish();
            }
        });

        cl_infoCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a second AlertDialog on top of this one with entry instructions; its OK
                // button only dismisses that pop-up.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Information")
                        .setMessage("- Please enter the same email id you used for booking.\n\n" +
                                " - Please enter the access key that you received in your email inbox with the package booking confirmation.")
                        .setPositiveButton("OK", (dialog, id) -> dialog.dismiss());
                builder.show();
            }
        });

        // Turns off cancelling by back press or outside touch, so the dialog closes through the
        // buttons or the key listener below.
        setCancelable(false);

        // The key listener still receives the back key while cancelling is off; it finishes the
        // activity and returns true to consume the key.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                getActivity().finish();
                return true;
            } else {
                return false;
            }
        });

        return view;
    }
}
