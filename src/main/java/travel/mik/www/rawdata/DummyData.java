/*
 * Fills a list with six Count entries valued "0" through "5".
 */
package travel.mik.www.rawdata;

import java.util.ArrayList;

import travel.mik.www.repository.model.Count;

public class DummyData {

    /**
     * Lives on the instance and is never cleared, so each call appends six more.
     */
    ArrayList<Count> dummyData = new ArrayList<>();

    public ArrayList<Count> getDummyData() {

        for (int i = 0; i <= 5; i++) {
            Count MyData = new Count();
            MyData.setValue(String.valueOf(i));
            dummyData.add(MyData);
        }


        return dummyData;


    }
}
