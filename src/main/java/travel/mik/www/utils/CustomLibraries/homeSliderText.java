package travel.mik.www.utils.CustomLibraries;

/**
 * The title and description shown over one home slider image.
 */
public class homeSliderText {

    private final String title;
    private final String description;

    public homeSliderText(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
