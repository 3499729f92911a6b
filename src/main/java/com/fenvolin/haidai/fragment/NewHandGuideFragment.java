/*
 * Shows one page of a four-page guide. newInstance stores the page index under "num", and onCreate
 * maps indexes 0 to 3 onto a guide layout for onCreateView to inflate. Only the fourth page wires
 * its tv_go_experience button to a NewHandGuideClickListener.
 */
package com.fenvolin.haidai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.haidai.R;

/**
 * 新手引导界面FRAGMENT
 */
public class NewHandGuideFragment extends Fragment {

    public static NewHandGuideFragment newInstance(int position) {
        NewHandGuideFragment instance = new NewHandGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("num", position);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the index falls back to 0, the first page. An index outside 0 to 3
        // matches no case and leaves layoutRes at 0.
        int num = arguments != null ? arguments.getInt("num") : 0;

        switch (num) {
            case 0:
                layoutRes = R.layout.activity_newhand_guide1;
                break;
            case 1:
                layoutRes = R.layout.activity_newhand_guide2;
                break;
            case 2:
                layoutRes = R.layout.activity_newhand_guide3;
                break;
            case 3:
                layoutRes = R.layout.activity_newhand_guide4;
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fourth layout is the only one whose button gets a listener here.
        if (layoutRes == R.layout.activity_newhand_guide4) {
            view.findViewById(R.id.tv_go_experience).setOnClickListener(new NewHandGuideClickListener(this));
        }
    }

    /**
     * The layout resource chosen in onCreate. Both onCreateView and onViewCreated read it.
     */
    private int layoutRes;
}
