package travel.mik.www.repository.model;

/**
 * One spinner entry of CountAdapter: a number as text, or "Select".
 */
public class Count {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
