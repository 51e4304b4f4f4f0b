/*
 * Binds a list of featured DJ entries to rows that show a name, a count and an image, and turns a
 * row tap into navigation. Each bind captures the row's name and id. The click listener passes
 * them to pushInnerFragment, which wraps them in a Bundle under the keys "name" and "id". It then
 * swaps a new FragmentFeaturedDjsSong into the container R.id.fragment through the supplied
 * FragmentManager. The header layout given to the constructor is only forwarded to that fragment.
 */
package com.quaralio.djjoan.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Fragments.FragmentFeaturedDjsSong;
import com.quaralio.djjoan.Model.GsonFeaturingDjs2;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Utils;

import java.util.ArrayList;

public class AdapterFeaturingDjs extends RecyclerView.Adapter<AdapterFeaturingDjs.ViewHolder> {
    private ArrayList<GsonFeaturingDjs2> arrayList;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private FragmentManager fragmentManager;

    public AdapterFeaturingDjs(Context context, ArrayList<GsonFeaturingDjs2> arrayList,
                               FragmentManager fragmentManager, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public AdapterFeaturingDjs.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featuring_djs, parent, false);
        return new AdapterFeaturingDjs.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterFeaturingDjs.ViewHolder holder, int position) {
        // Values are read once per bind and captured as finals, so a later tap opens the DJ that
        // was shown when this row was last bound, not whatever sits at that index by then.
        final GsonFeaturingDjs2 bean = arrayList.get(position);

        final String name = bean.getName();
        final String id = bean.getId();
        final String count = bean.getCount();

        holder.tv_title.setText(name);
        holder.tv_count.setText(count);

        // Image loading is delegated to Utils, so placeholder and caching behaviour are decided
        // there rather than in this adapter.
        Utils.getInstance().loadGlide(context, holder.iv_icon, bean.getImage());

        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushInnerFragment(new FragmentFeaturedDjsSong(context, rl_fragments_header), "Featuring", true, name, id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title, tv_count;
        RelativeLayout rl_main;
        ImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_count = itemView.findViewById(R.id.tv_count);
            rl_main = itemView.findViewById(R.id.rl_main);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * The arguments are attached before the transaction is committed, and the receiving fragment
     * reads them by the keys "name" and "id".
     */
    private void pushInnerFragment(Fragment fragment, String tag, boolean addToBackStack, String name, String id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        // replace removes whatever fragment currently occupies R.id.fragment, and the same tag
        // names the back stack entry, so Back returns to the previous screen.
        transaction.replace(R.id.fragment, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state,
        // at the cost that this navigation can be dropped if that saved state is later restored.
        transaction.commitAllowingStateLoss();
    }

}
