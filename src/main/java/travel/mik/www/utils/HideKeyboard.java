/*
 * Asks the input method manager to hide the soft keyboard of the window the given view belongs to.
 * Both public methods route to the same helper and differ only in the activity type they accept.
 */
package travel.mik.www.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

/**
 * Hides the soft keyboard from the window that holds the given view.
 */
public class HideKeyboard {

    public void hideKeyBoardFragment(Activity activity, View view) {
        hide(activity, view);
    }

    public void hideKeyBoardAutoCompleteTextView(FragmentActivity activity, View view) {
        hide(activity, view);
    }

    private void hide(Activity activity, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the view, so the view must be attached to the window whose keyboard
        // should close.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
