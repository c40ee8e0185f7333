/*
 * Only the id comes through the constructor; every other value is set one by one, and unset ints
 * stay 0, which as an ARGB colour is fully transparent and as a size is zero width.
 */
package travel.mik.www.timeline;

import android.graphics.Bitmap;

import java.util.Date;

/**
 * One row of TimelineViewAdapter. Sizes are in dp and colours are ARGB ints; the image may be
 * null, and then only its round background shows.
 */
public class TimelineRow {
    /**
     * Stored but never read back, since no getter exists.
     */
    private int id;
    /**
     * Must be set before the row is shown: the adapter formats it and, when ordering, compares it,
     * so a null date fails there.
     */
    private Date date;
    private String title;
    private String description;
    private Bitmap image;
    private int bellowLineColor;
    /**
     * Width of the line under the row in dp; for example 2 dp at density 1.5 becomes 3 px in the
     * adapter.
     */
    private int bellowLineSize;
    /**
     * One value serves as both width and height of the image.
     */
    private int imageSize;
    private int backgroundColor;
    /**
     * Minimum width and height of the oval behind the image, also in dp.
     */
    private int backgroundSize;
    /**
     * Text colours of the three labels; left at 0 they draw fully transparent text.
     */
    private int dateColor;
    private int titleColor;
    private int descriptionColor;

    public TimelineRow(int id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public int getBellowLineColor() {
        return bellowLineColor;
    }

    public void setBellowLineColor(int bellowLineColor) {
        this.bellowLineColor = bellowLineColor;
    }

    public int getBellowLineSize() {
        return bellowLineSize;
    }

    public void setBellowLineSize(int bellowLineSize) {
        this.bellowLineSize = bellowLineSize;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundSize() {
        return backgroundSize;
    }

    public void setBackgroundSize(int backgroundSize) {
        this.backgroundSize = backgroundSize;
    }

    public int getDateColor() {
        return dateColor;
    }

    public void setDateColor(int dateColor) {
        this.dateColor = dateColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getDescriptionColor() {
        return descriptionColor;
    }

    public void setDescriptionColor(int descriptionColor) {
        this.descriptionColor = descriptionColor;
    }
}
