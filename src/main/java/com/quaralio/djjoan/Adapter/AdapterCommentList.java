/*
 * Shows a list of comments in a RecyclerView, one row_comment row per GsonComment2, with the
 * comment text and the user id in each row. The constructor keeps the caller's list by reference,
 * so addItem appends to that same list and then refreshes the view.
 */
package com.quaralio.djjoan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Model.GsonComment2;
import com.quaralio.djjoan.R;

import java.util.ArrayList;

public class AdapterCommentList extends RecyclerView.Adapter<AdapterCommentList.ViewHolder> {
    private ArrayList<GsonComment2> arrayList;
    private Context mContext;

    public AdapterCommentList(ArrayList<GsonComment2> arrayList, Context mContext) {
        this.arrayList = arrayList;
        this.mContext = mContext;
    }

    @Override
    public AdapterCommentList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_comment, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(AdapterCommentList.ViewHolder holder, int position) {
        GsonComment2 bean = arrayList.get(position);
        holder.tv_comment.setText(bean.getComment());
        // The name view is filled from the comment's user id field.
        holder.tv_user_name.setText(bean.getUser_id());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * notifyDataSetChanged rebinds every row rather than signalling a single insert, and any
     * caller holding the same list sees the appended item too.
     */
    public void addItem(GsonComment2 bean) {
        arrayList.add(bean);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_user_name;
        public TextView tv_comment;


        /**
         * Both text views are looked up once here, so onBindViewHolder can set them without
         * repeating findViewById.
         */
        public ViewHolder(View convertview) {
            super(convertview);
            tv_user_name = convertview.findViewById(R.id.tv_user_name);
            tv_comment = convertview.findViewById(R.id.tv_comment);

        }
    }
}
