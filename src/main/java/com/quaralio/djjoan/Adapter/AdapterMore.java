/*
 * Renders a fixed menu of More1 items, each row showing a title and an icon. Binding only sets
 * text and image, and the adapter attaches no listeners.
 */
package com.quaralio.djjoan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Model.More1;
import com.quaralio.djjoan.R;

import java.util.ArrayList;

public class AdapterMore extends RecyclerView.Adapter<AdapterMore.ViewHolder> {
    private ArrayList<More1> moreArrayList;
    private Context context;

    public AdapterMore(ArrayList<More1> moreArrayList, Context context) {
        this.moreArrayList = moreArrayList;
        this.context = context;
    }

    @Override
    public AdapterMore.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_more, parent, false);
        return new AdapterMore.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterMore.ViewHolder holder, int position) {
        More1 bean = moreArrayList.get(position);
        holder.tv_title.setText(bean.getTitle());
        // getImage supplies a drawable resource id rather than an address, since the value goes
        // straight to setImageResource, which decodes it on the UI thread during bind.
        holder.iv_menu_icon.setImageResource(bean.getImage());
    }

    @Override
    public int getItemCount() {
        return moreArrayList.size();
    }

    /**
     * Views are looked up once per inflated row, so binds only set the text and the image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_menu_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_menu_icon = itemView.findViewById(R.id.iv_menu_icon);
        }
    }

}
