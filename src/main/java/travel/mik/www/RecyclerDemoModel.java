/*
 * Holds one room's state for the demo screen: the adult count as text, its child records, and
 * flags that steer the spinner listeners. RecyclerViewDemo keeps one instance per room, at the
 * same index as the room's adapter row.
 */
package travel.mik.www;

import java.util.List;

public class RecyclerDemoModel {
    String adult;
    String child;
    List<RecyclerDemoChildModel> childList;
    /**
     * These Boolean wrappers start null; the activity sets both to false before adding a room,
     * because its listeners unbox them.
     */
    Boolean listStatus;
    Boolean adultCountChange;
    /**
     * Starts at 1 for a new room; the first adult spinner callback sets it to 2, and only later
     * selections are recorded.
     */
    int adultIncrementer;

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public List<RecyclerDemoChildModel> getChildList() {
        return childList;
    }

    public void setChildList(List<RecyclerDemoChildModel> childList) {
        this.childList = childList;
    }


    public Boolean getListStatus() {
        return listStatus;
    }

    public void setListStatus(Boolean listStatus) {
        this.listStatus = listStatus;
    }

    public Boolean getAdultCountChange() {
        return adultCountChange;
    }

    public void setAdultCountChange(Boolean adultCountChange) {
        this.adultCountChange = adultCountChange;
    }

    public int getAdultIncrementer() {
        return adultIncrementer;
    }

    public void setAdultIncrementer(int adultIncrementer) {
        this.adultIncrementer = adultIncrementer;
    }
}
