/*
 * Fills a list with five Count entries valued "1" through "5".
 */
package travel.mik.www.rawdata;

import java.util.ArrayList;

import travel.mik.www.repository.model.Count;

public class DummyAdultCount {

    /**
     * Lives on the instance and is never cleared, so each call appends five more.
     */
    ArrayList<Count> dummyData = new ArrayList<>();

    public ArrayList<Count> getAdultCount() {

        for (int i = 1; i <= 5; i++) {
            Count MyData = new Count();
            MyData.setValue(String.valueOf(i));
            dummyData.add(MyData);
        }


        return dummyData;


    }
}
