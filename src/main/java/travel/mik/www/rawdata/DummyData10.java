/*
 * Fills a list with ten Count entries valued "1" through "10".
 */
package travel.mik.www.rawdata;

import java.util.ArrayList;

import travel.mik.www.repository.model.Count;

public class DummyData10 {

    /**
     * Lives on the instance and is never cleared, so each call appends ten more.
     */
    ArrayList<Count> dummyData = new ArrayList<>();

    public ArrayList<Count> getDummyData() {

        for (int i = 1; i <= 10; i++) {
            Count MyData = new Count();
            MyData.setValue(String.valueOf(i));
            dummyData.add(MyData);
        }


        return dummyData;


    }
}
