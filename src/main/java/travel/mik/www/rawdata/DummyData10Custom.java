/*
 * Builds eleven Count entries: "Select" first, then "1" through "10", so value n sits at index n.
 */
package travel.mik.www.rawdata;

import java.util.ArrayList;

import travel.mik.www.repository.model.Count;

public class DummyData10Custom {

    /**
     * Lives on the instance, so every call appends eleven more entries.
     */
    ArrayList<Count> dummyData = new ArrayList<>();

    public ArrayList<Count> getDummyData() {

        Count MyData1 = new Count();
        MyData1.setValue("Select");
        dummyData.add(MyData1);

        for (int i = 1; i <= 10; i++) {
            Count MyData = new Count();
            MyData.setValue(String.valueOf(i));
            dummyData.add(MyData);
        }


        return dummyData;


    }
}
