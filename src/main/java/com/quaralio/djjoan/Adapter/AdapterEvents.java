/*
 * Shows event cards, each with an image loaded through Utils.loadGlide, the start date and time, a
 * title and an address. Tapping a card replaces the content of R.id.fragment with a
 * FragmentSingleEvent. That fragment is built from the event, the context and the header layout
 * passed to the constructor. Navigation goes through pushFragment, which clears the back stack
 * before committing the new fragment.
 */
package com.quaralio.djjoan.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quaralio.djjoan.Fragments.FragmentSingleEvent;
import com.quaralio.djjoan.Model.GsonGetEvents2;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Utils;

import java.util.ArrayList;

public class AdapterEvents extends RecyclerView.Adapter<AdapterEvents.ViewHolder> {
    private Context context;
    private FragmentManager fragmentManager;
    private RelativeLayout rl_fragments_header;
    /**
     * The empty list set here is replaced by the constructor's argument, so getItemCount reflects
     * the caller's list.
     */
    private ArrayList<GsonGetEvents2> arrayList = new ArrayList<>();
    private DisplayImageOptions options;

    public AdapterEvents(Context context , ArrayList<GsonGetEvents2> arrayList, FragmentManager fragmentManager, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public AdapterEvents.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_events_dj, parent, false);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.player_icon)
                .showImageForEmptyUri(R.drawable.player_icon)
                .showImageOnFail(R.drawable.player_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final GsonGetEvents2 bean = arrayList.get(position);

        Utils.getInstance().loadGlide(context,holder.img,bean.getImage());

        String s_date, time;
        s_date = bean.getS_date();
        time = bean.getTime();
        // Values d and t render as "d at t"; a null field appears as the text "null" because of
        // string concatenation.
        holder.tv_date_and_time.setText(s_date + " at " + time);
        holder.tv_events_heading_dj1.setText(bean.getTitle());
        holder.tv_events_address_dj2.setText(bean.getAddress());

        holder.ll_whole_event_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this row's event object itself to the new fragment; addToBackstack true
                // lets Back undo this replace.
                pushFragment(new FragmentSingleEvent(context, rl_fragments_header,bean),"Single event",true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img,iv_events_arrow_dj;
        public TextView tv_events_heading_dj1, tv_events_address_dj2,tv_date_and_time;
        LinearLayout ll_whole_event_item;

        public ViewHolder(View convertview) {
            super(convertview);
            img = convertview.findViewById(R.id.iv_events_img_dj);
            tv_events_heading_dj1 = convertview.findViewById(R.id.tv_events_heading_dj1);
            tv_events_address_dj2 = convertview.findViewById(R.id.tv_events_address_dj2);
            tv_date_and_time = convertview.findViewById(R.id.tv_date_and_time);
            ll_whole_event_item = convertview.findViewById(R.id.ll_whole_event_item);
        }
    }


    /**
     * Builds a replace transaction and queues a pop of every back-stack entry, since a null name
     * with POP_BACK_STACK_INCLUSIVE pops them all. When addToBackstack is true it then adds the
     * transaction under tag. The pop is queued before the commit, so once both run the back stack
     * holds at most this one entry. commitAllowingStateLoss lets the commit proceed even after the
     * activity has saved its state, though the change can then be lost on restore.
     */
    private void pushFragment(Fragment fragment, String tag, boolean addToBackstack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, tag);
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (addToBackstack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
