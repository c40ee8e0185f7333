package travel.mik.www.recyclerdynamicview.recyclermodel;

/**
 * One child of a room: date of birth as shown ("dd.MM.yyyy" once picked) and the extra-bed choice.
 */
public class ChildModel {
    private boolean bedStatus;
    private String childDOB;

    public boolean getBedStatus() {
        return bedStatus;
    }

    public void setBedStatus(boolean bedStatus) {
        this.bedStatus = bedStatus;
    }

    public String getChildDOB() {
        return childDOB;
    }

    public void setChildDOB(String childDOB) {
        this.childDOB = childDOB;
    }
}
