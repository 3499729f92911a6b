package com.fenvolin.haidai.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.IntListener;
import com.fenvolin.lib.im.ui.RecentContactFragment;

public class ImListFragment extends UTFragment {

    TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the root element are not
        // applied.
        return inflater.inflate(R.layout.fragment_im_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = (TextView) view.findViewById(R.id.recent_contact_title);
        RecentContactFragment recentFragment = new RecentContactFragment();
        // The transaction source is chosen by SDK level 17. The child fragment is added under the
        // tag "recent" only when both the transaction and the container exist, and once: the tab
        // bar detaches this fragment and attaches it again, and its child stays.
        FragmentTransaction transaction = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? getChildFragmentManager().beginTransaction() : getActivity()
                .getSupportFragmentManager().beginTransaction();
        View disContainer = view.findViewById(R.id.recent_contact_fragment_container);
        if (transaction != null && disContainer != null && getChildFragmentManager().findFragmentByTag("recent") == null) {
            transaction.add(R.id.recent_contact_fragment_container,
                    recentFragment, "recent");
            transaction.commit();
        }
        handler.post(new ImUnreadTextUpdater(this));
        //注册消息未读数监听器
        ImManager.getInstance().addUnreadListener(messageListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImManager.getInstance().removeUnreadListener(messageListener);
    }

    //IM消息未读数监听器
    IntListener messageListener = new ImUnreadListener(this);

}
