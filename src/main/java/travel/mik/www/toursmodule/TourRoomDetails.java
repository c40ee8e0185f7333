/*
 * Groups the views and values of one room entry: a root view, a list of child views, a close icon,
 * a count kept as a String, and adult and child spinners. Each setter only stores the given
 * reference, each getter returns the stored reference, and any field never set is null.
 */
package travel.mik.www.toursmodule;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.ArrayList;

public class TourRoomDetails {
  View mainView;
  ArrayList<View> childViews;
  ImageView icClose;
  String count;
  Spinner adult,child;

  public View getMainView() {
    return mainView;
  }

  public void setMainView(View mainView) {
    this.mainView = mainView;
  }

  public ArrayList<View> getChildViews() {
    return childViews;
  }

  public void setChildViews(ArrayList<View> childViews) {
    this.childViews = childViews;
  }

  public ImageView getIcClose() {
    return icClose;
  }

  public void setIcClose(ImageView icClose) {
    this.icClose = icClose;
  }

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }

  public Spinner getChild() {
    return child;
  }

  public void setChild(Spinner child) {
    this.child = child;
  }

  public Spinner getAdult() {
    return adult;
  }

  public void setAdult(Spinner adult) {
    this.adult = adult;
  }
}
