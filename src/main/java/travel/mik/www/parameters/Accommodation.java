/*
 * Gson request part for one room of a search: the adult count as text and the children list, under
 * "adults" and "children". It is Serializable like the SearchParams that holds it.
 */
package travel.mik.www.parameters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Accommodation implements Serializable {

    @SerializedName("adults")
    @Expose
    private String adults;
    @SerializedName("children")
    @Expose
    private List<Child> children;

    public void setAdults(String adults) {
        this.adults = adults;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }
}
