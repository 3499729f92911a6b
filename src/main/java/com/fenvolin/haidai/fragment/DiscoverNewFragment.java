/*
 * Builds a pager of country tabs. It requests the discover page for location 200 plus tabIndex,
 * makes one DiscoverCountryFragment tab per returned location, and gives the full response to the
 * tab whose location matches the request. locations, tabs and tabIndex are static, so a recreated
 * fragment shows the cached tabs instead of requesting again. When the pager selects a tab,
 * onFragmentChanged records the position and calls loadData on that tab's fragment with the
 * location at the same index.
 */
package com.fenvolin.haidai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.CountryLocation;
import com.fenvolin.haidai.request.DiscoverPageData;
import com.fenvolin.haidai.request.DiscoverRequest;
import com.fenvolin.haidai.widget.LoadingInfoListener;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.net.error.RequestError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverNewFragment extends PagerTabDiscoverFragment implements LoadingInfoListener
{

    /**
     * Null or empty until a request succeeds. onViewCreated sends a request only in that case.
     */
    private static List locations; // 缓存国家数据
    private static List tabs = new ArrayList();
    /**
     * Holds a location offset (id minus 200) when requestCountries builds the request, and a tab
     * position after a match in handleData or a call to onFragmentChanged.
     */
    private static int tabIndex = 0; // 国家配置
    private static int pageNum = 0; // 地区内分页情况
    private LoadingInfoView loadingView;
    int lastIndex = 0;

    @Override
    public int getLayoutId()
    {
        return R.layout.dis_hottest_fragment;
    }

    @Override
    protected List getFragmentTabs()
    {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.key_home_title).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
            }
        });
        view.findViewById(R.id.key_message).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
            }
        });
        loadingView = (LoadingInfoView) view.findViewById(R.id.new_loading);
        loadingView.setLoadingListener(this);
        if (locations == null || locations.size() < 1)
        {
            requestCountries(100);
        }
        else
        {
            // Posting delays showTabs until onViewCreated has returned, so the cached tabs are set
            // on a finished view.
            showLoading();
            new Handler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    showTabs();
                }
            });
        }
    }

    /**
     * For example, tabIndex 2 sends location "202" with page_size 30. The response comes back
     * through onResult or onError with the same code.
     */
    private void requestCountries(int how)
    {
        showLoading();
        Map param = new HashMap();
        param.put("page_num", "" + pageNum);
        param.put("page_size", "30");
        int id = 200 + tabIndex;
        param.put("location", "" + id); // 初始化条件
        TraceLogger.debug("DiscoverNewRequest new fragment loadData mCountryId:" + id);

        Message msg = handler.obtainMessage(how);
        DiscoverRequest listRequest = new DiscoverRequest(getContext(), param, msg);
        listRequest.execute();
    }

    @Override
    protected void onResult(int how, Object object)
    {
        switch (how)
        {
            case 100:
            case 101:
                handleData(how, (DiscoverPageData) object);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onError(int how, RequestError error)
    {
        TraceLogger.debug("onFail:" + error.toString());
        switch (how)
        {
            case 100:
            case 101:
                // With null data, handleData's catch absorbs the failure and leaves locations and
                // tabs unchanged, so showTabs shows whatever tabs were held before.
                handleData(how, null);
                showTabs();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh()
    {
    }


    private void handleData(int how, DiscoverPageData data)
    {
        try
        {
            locations = data.locations;
            int size = locations.size();
            List tabsTemp = new ArrayList(size);
            int wantedIndex = tabIndex;
            for (int i = 0; i < size; i++)
            {
                CountryLocation countryLocation = (CountryLocation) locations.get(i);
                Bundle arg = new Bundle();
                arg.putSerializable("location", countryLocation);
                TraceLogger.debug("onFragmentChanged tag.area:" + countryLocation.id + ", mTabIndex:" + tabIndex);
                // index is the location's offset from 200 (0 for a null id). For example,
                // wantedIndex 0 and location "200" at list position 3 make tabIndex 3 and put the
                // response in that tab's bundle, where DiscoverCountryFragment caches it.
                int index = countryLocation.id == null ? 0 : Integer.valueOf(countryLocation.id).intValue() - 200;
                if (TextUtils.equals("" + index, "" + wantedIndex))
                {
                    // From here on tabIndex holds a list position instead of a location offset.
                    // Later iterations compare against the offset saved before the loop.
                    tabIndex = i;
                    arg.putSerializable("data", data);
                }
                TabInfo tab = new TabInfo();
                tab.args = arg;
                tab.fragmentClass = DiscoverCountryFragment.class;
                tab.title = countryLocation.name;
                tabsTemp.add(tab);
            }
            // tabs is replaced only after every location has been converted. An exception in the
            // loop keeps the previous tabs, while locations already holds the new list.
            tabs = tabsTemp;
			showTabs();
        }
        catch (Exception e)
        {
            // Reached when data is null, as onError passes it, or when a location id is not
            // numeric. The exception is only printed.
            e.printStackTrace();
        }
    }

	final void showTabs()
	{
		// The tabs are set before tabIndex is selected; by this point tabIndex holds a tab
		// position.
		setTabs(tabs);
		setCurrentTab(tabIndex);
		contentView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}

    /**
     * viewpager选中方法
     */
    @Override
    protected void onFragmentChanged(int position)
    {
        TraceLogger.debug("onFragmentChanged position:" + position);
        // Stored in the static tabIndex so that a recreated view selects this tab again through
        // showTabs.
        tabIndex = position;
        DiscoverCountryFragment fragment = (DiscoverCountryFragment) getFragment(position);
        if (fragment != null)
        {
            // locations.get(position) matches the tab because handleData builds tabs in the same
            // order as locations. When getFragment returns null, nothing is loaded.
            fragment.loadData(position, (CountryLocation) locations.get(position));
        }
    }

    private void showLoading()
    {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
    }

}
