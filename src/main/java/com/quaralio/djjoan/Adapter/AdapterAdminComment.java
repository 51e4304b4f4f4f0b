/*
 * Binds a list of AdminComment objects to rows inflated from row_admin_comment, one row per entry.
 * Each row shows the admin's name, the reply text and its time, taken as strings straight from the
 * model.
 */
package com.quaralio.djjoan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Model.AdminComment;
import com.quaralio.djjoan.R;

import java.util.ArrayList;

/**
 * Lists the admin replies under one user comment of a video.
 */
public class AdapterAdminComment extends RecyclerView.Adapter<AdapterAdminComment.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so changes the owner makes to this list show only after it
     * calls one of the adapter's notify methods.
     */
    private ArrayList<AdminComment> adminComments;

    public AdapterAdminComment(Context context, ArrayList<AdminComment> adminComments) {
        this.context = context;
        this.adminComments = adminComments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView attaches the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_admin_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AdminComment comment = adminComments.get(position);
        holder.tv_user_name.setText(comment.getAdminName());
        holder.tv_title.setText(comment.getComment());
        holder.tv_time.setText(comment.getTime());
    }

    @Override
    public int getItemCount() {
        return adminComments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder, so binding a recycled row does not search the
         * view tree again.
         */
        TextView tv_user_name, tv_title, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
