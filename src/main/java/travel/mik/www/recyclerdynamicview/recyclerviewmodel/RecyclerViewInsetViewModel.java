package travel.mik.www.recyclerdynamicview.recyclerviewmodel;

import androidx.lifecycle.ViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import travel.mik.www.recyclerdynamicview.recyclermodel.ChildModel;
import travel.mik.www.recyclerdynamicview.recyclermodel.ParentModel;

/**
 * The rooms of RecyclerViewInset, indexed like its adapter's list.
 */
public class RecyclerViewInsetViewModel extends ViewModel {
    private final ArrayList<ParentModel> parentList = new ArrayList<>();

    public void addParentNode(ParentModel parentModel) {
        parentList.add(parentModel);
    }

    /** A copy of the list of rooms kept so far, empty before the screen's first start. */
    public ArrayList<ParentModel> getParentNodes() {
        return new ArrayList<>(parentList);
    }

    /** The rooms after the removed one are numbered again, as their titles are. */
    public void removeParentNode(int position) {
        parentList.remove(position);
        for (int i = position; i < parentList.size(); i++) {
            parentList.get(i).setRoomCount(i + 1);
        }
    }

    public void updateAdultCount(int count, int position) {
        parentList.get(position).setAdultCount(count);
    }

    public void updateChildList(int position, ArrayList<ChildModel> childList) {
        parentList.get(position).setChildList(childList);
        parentList.get(position).setChildCount(childList.size());
    }

    /**
     * The rooms as a JSON array: room number, id, adults, children and each child's date of
     * birth and extra bed.
     */
    public JSONArray getParentlList() throws JSONException {
        JSONArray rooms = new JSONArray();
        for (ParentModel parent : parentList) {
            JSONArray children = new JSONArray();
            for (ChildModel child : parent.getChildList()) {
                children.put(new JSONObject().put("dob", child.getChildDOB()).put("extra_bed", child.getBedStatus()));
            }
            rooms.put(new JSONObject().put("room", parent.getRoomCount()).put("id", parent.getId())
                    .put("adults", parent.getAdultCount()).put("children", parent.getChildCount())
                    .put("child_list", children));
        }
        return rooms;
    }
}
