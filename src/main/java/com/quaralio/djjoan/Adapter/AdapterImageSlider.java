/*
 * Supplies a ViewPager with one page per More item, each an inflated row_image_slider whose image
 * is loaded through Utils. instantiateItem adds each page to the container and returns the view
 * itself as the page key, which isViewFromObject matches by identity. destroyItem removes the page
 * again.
 */
package com.quaralio.djjoan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quaralio.djjoan.Model.More;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Utils;

import java.util.ArrayList;

public class AdapterImageSlider extends PagerAdapter {
    private ArrayList<More> imageArraylist;
    private ArrayList<View> views = new ArrayList<View>();
    private Context context;

    public AdapterImageSlider(ArrayList<More> imageArraylist, Context context) {
        this.context = context;
        this.imageArraylist = imageArraylist;
    }

    @Override
    public int getCount() {
        return imageArraylist.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the explicit addView below is what places the page
        // in the pager.
        View view = LayoutInflater.from(context).inflate(R.layout.row_image_slider, container, false);
        ImageView ivImage = view.findViewById(R.id.iv_image);

        More bean = imageArraylist.get(position);

        Utils.getInstance().loadGlideSliderImage(context,ivImage,bean.getImage());

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns the object's index in views, or POSITION_NONE when it is absent. POSITION_NONE
        // tells the pager to destroy and re-create that page on notifyDataSetChanged.
        int index = views.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
