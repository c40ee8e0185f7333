/*
 * Holds the price range shared between MyBookingFilter and its activity, plus whether the filter
 * tab is showing. The original bounds describe the full range. renderPriceSeekbar copies them into
 * the current bounds, and the seek bar listener then overwrites the current bounds with rounded
 * thumb positions. Every field starts at 0 or false until set.
 */
package travel.mik.www.mybookings;

import androidx.lifecycle.ViewModel;

public class MyBookingViewModel extends ViewModel {



    private int originalMinValue;
    private int originalMaxValue;
    private int currentMinValue;
    private int currentMaxValue;

    /**
     * MyBookingFilter sets this to true when its tab becomes visible while resumed.
     */
    private boolean filterPageStatus = false;


    private static final String TAG = "MyBookingViewModel";


    public void setCurrentMinValue(int currentMinValue) {
        this.currentMinValue = currentMinValue;
    }

    public void setCurrentMaxValue(int currentMaxValue) {
        this.currentMaxValue = currentMaxValue;
    }

    public int getCurrentMinValue() {
        return currentMinValue;
    }

    public int getCurrentMaxValue() {
        return currentMaxValue;
    }

    public int getOriginalMinValue() {
        return originalMinValue;
    }

    public void setOriginalMinValue(int originalMinValue) {
        this.originalMinValue = originalMinValue;
    }

    public int getOriginalMaxValue() {
        return originalMaxValue;
    }

    public void setOriginalMaxValue(int originalMaxValue) {
        this.originalMaxValue = originalMaxValue;
    }

    /**
     * This is true only when both current bounds equal the originals. For example, an original
     * range of 100 to 900 with a current range of 100 to 750 gives false.
     */
    public boolean compareMinAndMax() {
        if (originalMinValue == currentMinValue && originalMaxValue == currentMaxValue) {
            return true;
        } else {
            return false;
        }
    }




    //for current visible tab
    public boolean isFilterPageStatus() {
        return filterPageStatus;
    }

    public void setFilterPageStatus(boolean filterPageStatus) {
        this.filterPageStatus = filterPageStatus;
    }
}
