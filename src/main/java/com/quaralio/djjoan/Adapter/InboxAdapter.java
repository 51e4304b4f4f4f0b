/*
 * Binds GsonInboxPojo messages to rows inflated from row_inbox. Each row shows the message text,
 * and one line that joins the date and the time with a single space.
 */
package com.quaralio.djjoan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Model.GsonInboxPojo;
import com.quaralio.djjoan.R;

import java.util.ArrayList;

/**
 * Lists the inbox messages, each with its date and time.
 */
public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {

    /**
     * This is the same list the caller passed, so changes the caller makes to it appear after the
     * adapter is notified.
     */
    private ArrayList<GsonInboxPojo> arrayList;

    public InboxAdapter(Context context, ArrayList<GsonInboxPojo> arrayList, FragmentManager fragmentManager, LinearLayout ll_header, Toolbar toolbar, DrawerLayout drawerLayout) {
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inbox, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GsonInboxPojo bean = arrayList.get(position);
        holder.tv_message.setText(bean.getMessage());
        // A date D and a time T display as "D T". By Java string concatenation a null part prints
        // as the text null, and no exception is thrown.
        holder.tv_date_and_time.setText(bean.getDate() + " " + bean.getTime());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_message, tv_date_and_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_message = itemView.findViewById(R.id.tv_message);
            tv_date_and_time = itemView.findViewById(R.id.tv_date_and_time);
        }
    }
}
