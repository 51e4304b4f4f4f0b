/*
 * Shows gallery images as rounded thumbnails and opens a horizontal slider dialog when one is
 * tapped. Each bind starts a Universal Image Loader request for the row's image and feeds its
 * progress into a CircleProgress injected over the thumbnail. A tap calls showImagesPopup with the
 * row's position. That method builds a dialog holding a horizontal RecyclerView backed by
 * AdapterImagesGallerySlider over the same list, jumps to the tapped image and wires left and
 * right arrows to step one item at a time. The arrows find the current image through the
 * mRecyclerViewHelper field, which each popup sets anew.
 */
package com.quaralio.djjoan.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jpeng.progress.CircleProgress;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.quaralio.djjoan.CustomView.RecyclerViewPositionHelper;
import com.quaralio.djjoan.Model.GalleryImages;
import com.quaralio.djjoan.R;

import java.util.ArrayList;

public class AdapterGalleryNew extends RecyclerView.Adapter<AdapterGalleryNew.ViewHolder> {
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ArrayList<GalleryImages> arrayList;
    private Context context;
    RelativeLayout rl_fragments_header;
    private FragmentManager fragmentManager;
    private RecyclerViewPositionHelper mRecyclerViewHelper;
    /**
     * Shared by every bind: thumbnails show player_icon while loading, are cached in memory and on
     * disk, and honour EXIF orientation. They decode as RGB_565, which takes 2 bytes per pixel
     * instead of 4, and are drawn with corners rounded by 20 pixels.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.player_icon)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(20))
            .build();

    public AdapterGalleryNew(Context context, ArrayList<GalleryImages> arrayList, FragmentManager fragmentManager, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.arrayList = arrayList;
        this.rl_fragments_header = rl_fragments_header;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public AdapterGalleryNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery_new, parent, false);
        return new AdapterGalleryNew.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterGalleryNew.ViewHolder holder, final int position) {
        String image = arrayList.get(position).getImage();

        // A fresh indicator is built and injected into the ImageView on every bind, so a recycled
        // row gets a new one tied to the current request.
        final CircleProgress progress = new CircleProgress.Builder().build();
        progress.inject(holder.iv_gallery_image);

        ImageLoader.getInstance().displayImage(image, holder.iv_gallery_image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

        }, new ImageLoadingProgressListener() {
            // Both values come straight from the loader on each callback, as the amount received
            // so far and the total for this image.
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                progress.setLevel(current);
                progress.setMaxValue(total);
            }
        });

        holder.iv_gallery_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured at bind time, so the popup opens on the
                // image this row showed when it was last bound.
                showImagesPopup(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_gallery_image;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_gallery_image = itemView.findViewById(R.id.iv_gallery_image);
        }
    }

    private void showImagesPopup(int position) {
        // Each tap builds a new dialog, and the slider adapter gets the same list instance, so
        // both views show the same images in the same order.
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.custom_dialog_image_gallery);
        dialog.show();
        final RecyclerView rv_image_gallery = dialog.findViewById(R.id.rv_image_gallery);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_image_gallery.setLayoutManager(linearLayoutManager);
        final AdapterImagesGallerySlider adapter = new AdapterImagesGallerySlider(context, arrayList);
        rv_image_gallery.setAdapter(adapter);

        // scrollToPosition jumps without animation, so the tapped image is the one in view when
        // the slider appears.
        rv_image_gallery.scrollToPosition(position);

        // Stored in a field so the arrow listeners below can ask, at click time, which item is
        // visible.
        mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(rv_image_gallery);

        ImageView ivRight = dialog.findViewById(R.id.iv_right);
        final ImageView ivLeft = dialog.findViewById(R.id.iv_left);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = adapter.getItemCount();
                // Steps back from the last visible position and does nothing at 0; for example,
                // with image 3 as the last visible item, a tap scrolls to 2.
                int cc = mRecyclerViewHelper.findLastVisibleItemPosition();
                if (cc == 0) {

                } else {
                    int nextpos = cc - 1;
                    rv_image_gallery.scrollToPosition(nextpos);
                }

            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int CurrentRec = adapter.getItemCount();
                // Steps forward while the last visible position is below the item count; for
                // example, with 5 images and position 2 last visible, a tap scrolls to 3.
                int cc = mRecyclerViewHelper.findLastVisibleItemPosition();
                if (cc < CurrentRec) {
                    int nextpos = cc + 1;
                    rv_image_gallery.scrollToPosition(nextpos);
                } else {

                }

            }
        });
    }
}
