/*
 * Per-child record; the demo screen creates one empty instance per selected child.
 */
package travel.mik.www;

public class RecyclerDemoChildModel {
    String bed;
    String dob;

}
