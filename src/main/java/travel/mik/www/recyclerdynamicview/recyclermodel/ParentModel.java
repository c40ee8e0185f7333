/*
 * Mutable state of one room row. roomCount is the room's 1-based number, which the view model
 * renumbers when an earlier room is removed. childCount is kept beside childList and set to its
 * size by updateChildList, so changing the list directly leaves the count stale.
 */
package travel.mik.www.recyclerdynamicview.recyclermodel;

import java.util.ArrayList;

/**
 * One room of RecyclerViewInset: its id, room number, adult count and children.
 */
public class ParentModel {
    /**
     * Separate from roomCount: removing a room renumbers the rooms after it but leaves their ids
     * unchanged.
     */
    private int id;
    private int roomCount;
    private int adultCount;
    private int childCount;
    /**
     * Null until set. It must be set before the view model writes the rooms as JSON, because that
     * loop reads it.
     */
    private ArrayList<ChildModel> childList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public ArrayList<ChildModel> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<ChildModel> childList) {
        this.childList = childList;
    }
}
