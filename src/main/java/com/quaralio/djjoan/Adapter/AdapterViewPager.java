/*
 * Feeds a ViewPager with sponsor slides: each page inflates an image row, loads the slide image
 * with Glide and opens the slide's link in a browsable app when tapped. Pages are keyed by their
 * own root view, which is added to the container on creation and removed on destruction.
 */
package com.quaralio.djjoan.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.quaralio.djjoan.Model.ImageSliderModel;
import com.quaralio.djjoan.R;

import java.util.ArrayList;

public class AdapterViewPager extends PagerAdapter {

    private Context context;
    private ArrayList<ImageSliderModel> imageArraylist;
    private ArrayList<View> views = new ArrayList<>();


    public AdapterViewPager(ArrayList<ImageSliderModel> imageArraylist, Context context) {
        this.context = context;
        this.imageArraylist = imageArraylist;

    }


    @Override
    public int getCount() {
        return imageArraylist.size();
    }

    /**
     * instantiateItem returns the page view itself as the key, so an identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_image_slider, container, false);
        ImageView imageView = view.findViewById(R.id.iv_image);

        Glide.with(context)
                .load(imageArraylist.get(position).getSponsor_slider_image())
                .placeholder(R.drawable.ic_launcher)
                .into(imageView);

        // Opens the sponsor link in a browser when the slide is tapped
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // If no installed app can show the link, startActivity throws
                // ActivityNotFoundException, which is caught so the tap does nothing.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse(imageArraylist.get(position).getSponsor_slider_link()));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }

        });
        // Adding the page here is what makes it visible; destroyItem removes this same view later.
        container.addView(view);

        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        // Any object not found in views yields POSITION_NONE, which makes ViewPager drop that page
        // and instantiate it again after notifyDataSetChanged.
        int index = views.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

}
