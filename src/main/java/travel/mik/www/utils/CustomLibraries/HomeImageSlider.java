/*
 * Supplies the pages of a ViewPager. Each page is inflated from one layout, filled from the image
 * and text lists at its position, and added to the container; the pager later removes it again.
 * The page view itself serves as the key object, which isViewFromObject compares by identity.
 */
package travel.mik.www.utils.CustomLibraries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import travel.mik.www.R;

/**
 * The home slider's pages: page i shows image i with text i (title and description) over it.
 */
public class HomeImageSlider extends PagerAdapter {

    /**
     * Both lists are read by the same index, so texts needs at least as many entries as images.
     * getCount looks only at images, and a shorter texts list fails with an index error when its
     * missing page is built.
     */
    private final ArrayList<Integer> images;
    private final ArrayList<homeSliderText> texts;
    private final LayoutInflater inflater;

    public HomeImageSlider(Context context, ArrayList<Integer> images, ArrayList<homeSliderText> texts) {
        this.images = images;
        this.texts = texts;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false so that the page is added to the container only once, explicitly,
        // a few lines below.
        View page = inflater.inflate(R.layout.home_slider_item, container, false);
        ((ImageView) page.findViewById(R.id.ivSliderImage)).setImageResource(images.get(position));
        ((TextView) page.findViewById(R.id.tvSliderTitle)).setText(texts.get(position).getTitle());
        ((TextView) page.findViewById(R.id.tvSliderDescription)).setText(texts.get(position).getDescription());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the very view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
