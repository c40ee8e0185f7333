/*
 * Values are set once by the constructor and only read afterwards, as no setters exist; day is
 * kept as text, not a number.
 */
package travel.mik.www.repository.model;

/**
 * One day of a tour package's day-by-day plan.
 */
public class TourPlanTimeline {

    private String day;
    private String title;
    private String description;

    public TourPlanTimeline(String day, String title, String description) {
        this.day = day;
        this.title = title;
        this.description = description;
    }

    public String getDay() {
        return day;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
