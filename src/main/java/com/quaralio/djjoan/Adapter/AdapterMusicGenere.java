/*
 * Lists music genres from a list of PojoAlbum rows, showing each genre's name and total, and opens
 * a FragmentSingleGenre for a tapped row by replacing the R.id.fragment container. It also takes
 * drag and swipe callbacks through ItemTouchHelperAdapter, reordering or removing entries in the
 * same list it was given, so the caller's list and the shown rows stay in step.
 */
package com.quaralio.djjoan.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Fragments.FragmentSingleGenre;
import com.quaralio.djjoan.Model.PojoAlbum;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.helper_recycleView.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class AdapterMusicGenere extends RecyclerView.Adapter<AdapterMusicGenere.ViewHolder> implements ItemTouchHelperAdapter {
    private ArrayList<PojoAlbum> arrayList;
    private Context context;
    private FragmentManager fragmentManager;
    private RelativeLayout rl_fragments_header;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView genere_name;
        public TextView genere_title;
        public ImageView img;
        public TextView tv_count;
        public RelativeLayout rl_main;
        public ImageView iv_icon;

        /**
         * Looks up the row views once per inflated row so each bind reuses them instead of
         * searching the layout again.
         */
        public ViewHolder(View view) {
            super(view);
            this.genere_name = view.findViewById(R.id.tv_title);
            this.tv_count = view.findViewById(R.id.tv_count);
            this.iv_icon = view.findViewById(R.id.iv_icon);
            this.rl_main = view.findViewById(R.id.rl_main);
        }
    }

    /**
     * The list is kept by reference, not copied, so moves and dismissals below change the caller's
     * list too; it must be non-null because getItemCount reads its size.
     */
    public AdapterMusicGenere(Context context, ArrayList<PojoAlbum> arrayList, FragmentManager fragmentManager, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.rl_fragments_header = rl_fragments_header;
    }

    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featuring_djs, parent, false));
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PojoAlbum pojoAlbum = this.arrayList.get(position);
        // Id and name are held in finals so the click listener uses this row's values, which
        // become the target fragment's arguments.
        final String id = pojoAlbum.getGenres_id();
        final String genere_name = pojoAlbum.getGenres_name();
        holder.genere_name.setText(genere_name);
        holder.tv_count.setText(pojoAlbum.getTotal_genres());
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                  pushInnerFragment(new FragmentSingleGenre(context, rl_fragments_header), "Single", true, id, genere_name);
            }
        });
        // Returning false leaves the touch unconsumed, so the click listener above still gets the
        // tap; the masked action is read and discarded.
        holder.rl_main.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                MotionEventCompat.getActionMasked(motionEvent);
                return false;
            }
        });
    }

    public int getItemCount() {
        return this.arrayList.size();
    }

    /**
     * Swaps the two entries and reports a move; for [A, B, C] and a move from 1 to 2 the list
     * becomes [A, C, B]. Returning true tells the caller the move was applied.
     */
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(this.arrayList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Removes the entry and reports that one row left; position must be a valid index into the
     * list, or remove throws.
     */
    public void onItemDismiss(int position) {
        this.arrayList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replaces the fragment container with the given fragment; id and genere_name are the argument
     * keys the target reads. When addToBackStack is true the step is pushed on the back stack under
     * tag so Back returns here.
     */
    private void pushInnerFragment(Fragment fragment, String tag, boolean addToBackStack, String id, String genere_name) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("genere_name",genere_name);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss goes through even after the host has saved its state, but this
        // step can then be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
