/*
 * Binds message-board user comments into rows showing text, author, time and a round avatar loaded
 * with Glide, and nests a vertical RecyclerView in each row for that comment's admin replies. The
 * backing list is the caller's; add appends a page and clear empties it, each notifying the
 * RecyclerView so rows stay in step.
 */
package com.quaralio.djjoan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaralio.djjoan.Model.AdminComment;
import com.quaralio.djjoan.Model.MessageBoardData;
import com.quaralio.djjoan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterUserComment extends RecyclerView.Adapter<AdapterUserComment.DjDataHolder> {

    /**
     * Both initial lists are replaced: the constructor swaps in the caller's list and each bind
     * overwrites adminComments.
     */
    ArrayList<MessageBoardData> messageBoardData = new ArrayList<>();
    ArrayList<AdminComment> adminComments = new ArrayList<>();
    RecyclerView.LayoutManager layoutManager;
    Context context;

    public AdapterUserComment(Context context, ArrayList<MessageBoardData> messageBoardData) {
        this.context = context;
        this.messageBoardData = messageBoardData;
    }

    @Override
    public DjDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_user_comment, parent, false);
        return new DjDataHolder(view);
    }

    @Override
    public void onBindViewHolder(final DjDataHolder holder, final int position) {

        holder.tv_title.setText(messageBoardData.get(position).getUserComment());
        // The same drawable serves as placeholder while loading and as the image shown when the
        // load fails.
        Glide.with(context)
                .load(messageBoardData.get(position).getUserImage())
                .placeholder(R.drawable.place_comment)
                .error(R.drawable.place_comment)
                .into(holder.iv_image);
        holder.tv_time.setText(messageBoardData.get(position).getTime());
        holder.tv_user_name.setText(messageBoardData.get(position).getUserName());

        // Every bind builds a new layout manager and admin adapter for this row, so a recycled row
        // never keeps the previous comment's replies; the two fields only hold whatever was bound
        // last.
        adminComments = messageBoardData.get(position).getAdminComment();
        layoutManager = new LinearLayoutManager(context);
        holder.rv_admin_comment.setLayoutManager(layoutManager);
        AdapterAdminComment adapterAdminComment = new AdapterAdminComment(context, adminComments);
        holder.rv_admin_comment.setAdapter(adapterAdminComment);

    }


    @Override
    public int getItemCount() {
        // Counts only top-level comments; admin replies are rows of the nested lists, not of this
        // adapter.
        return messageBoardData.size();
    }


    public class DjDataHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_time, tv_user_name;
        CircleImageView iv_image;
        RecyclerView rv_admin_comment;

        public DjDataHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            rv_admin_comment = itemView.findViewById(R.id.rv_admin_comment);
        }
    }


    /**
     * Appends a page; the list passed to the constructor is the one mutated. For 10 existing items
     * and 5 new, the 5 rows from position 10 are reported inserted.
     */
    public void add(ArrayList<MessageBoardData> list) {
        int posStart = messageBoardData.size();
        messageBoardData.addAll(list);
        notifyItemRangeInserted(posStart, list.size());
    }

    /**
     * Empties the caller's list and redraws everything, since the removed range is not reported
     * item by item.
     */
    public void clear() {
        messageBoardData.clear();
        notifyDataSetChanged();
    }
}
