/*
 * Binds gallery images into a horizontal slider, the list shown inside the popup that
 * AdapterGalleryNew opens. The constructor builds one set of Universal Image Loader options. Each
 * bind hands the row's image address and those options to the shared ImageLoader, which loads the
 * image asynchronously into the row's ImageView. Rows use row_image_slider_gallery and carry no
 * progress indicator.
 */
package com.quaralio.djjoan.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralio.djjoan.Model.GalleryImages;
import com.quaralio.djjoan.R;

import java.util.ArrayList;

public class AdapterImagesGallerySlider extends RecyclerView.Adapter<AdapterImagesGallerySlider.ViewHolder> {
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ArrayList<GalleryImages> arrayList;
    private Context context;
    private FragmentManager fragmentManager;
    private DisplayImageOptions options;

    public AdapterImagesGallerySlider(Context context, ArrayList<GalleryImages> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

        // Built once per adapter: player_icon shows while loading, for a missing address and on
        // failure. Images are cached in memory and on disk, rotated by their EXIF orientation and
        // decoded as RGB_565, which takes 2 bytes per pixel instead of 4.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.player_icon)
                .showImageForEmptyUri(R.drawable.player_icon)
                .showImageOnFail(R.drawable.player_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    @Override
    public AdapterImagesGallerySlider.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_slider_gallery, parent, false);
        return new AdapterImagesGallerySlider.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterImagesGallerySlider.ViewHolder holder, int position) {
        // The index comes from RecyclerView, so it stays within arrayList's bounds as long as the
        // list is not changed without notifying the adapter.
        String image = arrayList.get(position).getImage();

        ImageLoader.getInstance().displayImage(image, holder.iv_gallery_image, options);
        holder.iv_gallery_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Holds the single ImageView, looked up once per inflated row so that binds avoid repeated
     * view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_gallery_image;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_gallery_image = itemView.findViewById(R.id.iv_gallery_image);
        }
    }

    private void showImagesPopup() {
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.custom_dialog_image_gallery);
        dialog.show();
        RecyclerView rv_image_gallery = dialog.findViewById(R.id.rv_image_gallery);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_image_gallery.setLayoutManager(linearLayoutManager);
    }
}
