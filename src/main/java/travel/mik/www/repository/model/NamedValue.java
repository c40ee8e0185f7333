package travel.mik.www.repository.model;

import androidx.annotation.NonNull;

/**
 * A spinner option of the booking form: the name is shown (ArrayAdapter shows toString()), the
 * value is sent.
 */
public abstract class NamedValue {

    private String name;
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
