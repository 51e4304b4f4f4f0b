/*
 * Shows the bio screen: it inflates its layout, switches the shared header passed to its
 * constructor into inner mode so the header buttons navigate back, and sets the tv_more label to
 * "Bio".
 */
package com.quaralio.djjoan.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.R;

public class FragmentBio extends Fragment {
    private TextView tv_more;
    private View rootView;
    private Context context;
    private RelativeLayout rl_fragments_header;

    public FragmentBio(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bio, container, false);

        // Runs on every view creation, rebinding the header listeners each time the fragment's
        // view is rebuilt.
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        init();
        listner();
        return rootView;
    }

    private void init() {
        tv_more = rootView.findViewById(R.id.tv_more);
        tv_more.setText("Bio");
    }

    private void listner() {

    }


}
