/*
 * Shows a two-level category browser: a class list, and for the selected class, grids of child
 * classes and brands inside a scroll view. onViewCreated wires empty adapters and click listeners,
 * then loadCategories(100) asks GlobalBuy's search service for the category list. showCategories
 * fills the adapters from a ReCategoryList. showLoading, showError and showEmptyState swap the
 * loading view in for the scroll view. refresh2, the Refreshable hook, reruns the same full
 * request; this fragment is set as loadingView's listener.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.CategoryAdapter;
import com.fenvolin.haidai.adapter.CategoryListAdapter;
import com.fenvolin.haidai.adapter.CategoryMenuAdapter;
import com.fenvolin.haidai.widget.InnerNoScrollGridView;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.lib.log.Logger2;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.search.CategoryBean;
import com.jalnelix.vap.globalbuy.model.search.ReCategoryList;

import java.util.ArrayList;
import java.util.List;

public class DiscoverCategoryFragment extends UTFragment implements Refreshable {

    private final Logger2 log = com.fenvolin.lib.log.LoggerFactory2.getLogger(DiscoverCategoryFragment.class.getSimpleName());

	Context context;
	
	ListView classListView;
	
	ScrollView scrollView;
	View childLayout;
	private InnerNoScrollGridView childGrid;
	View brandLayout;
	private InnerNoScrollGridView brandGrid;

	CategoryMenuAdapter classAdapter;
	CategoryAdapter childAdapter;
	CategoryListAdapter brandAdapter;
	/**
	 * Static, so the chosen class index is shared by all instances and outlives this one;
	 * showCategories reapplies it on each load.
	 */
	static int selectedClass = 0;
    static int selectedBrand = 0;
	
	List<CategoryBean> categories = new ArrayList<CategoryBean>();
    private boolean firstLoad = true;

    private LoadingInfoView loadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		context = getActivity();
		View view = inflater.inflate(R.layout.ht_fragment_discover_category, null);
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
        log.debug("onViewCreated");
		super.onViewCreated(view, savedInstanceState);
		
		this.classListView = (ListView) view.findViewById(R.id.class_list_view);
		List<CategoryBean> classes = new ArrayList<CategoryBean>();
		classAdapter = new CategoryMenuAdapter(getActivity(), classes);
		classListView.setAdapter(classAdapter);
		classListView.setOnItemClickListener(classClickListener);
        classListView.setOnScrollListener(new ClassListScrollListener(this));

		view.findViewById(R.id.category_search_tv).setOnClickListener(new DiscoverCategorySearchClickListener(this));

		scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
		childLayout = (View)view.findViewById(R.id.category_layout);
		brandLayout = (View)view.findViewById(R.id.brand_layout);
		loadingView = (LoadingInfoView)view.findViewById(R.id.category_loading_anim_img);

		childGrid = (InnerNoScrollGridView) view.findViewById(R.id.category_grid_view);
		brandGrid = (InnerNoScrollGridView) view.findViewById(R.id.brand_grid_view);

		List<CategoryBean> childClasses = new ArrayList<CategoryBean>();
		childAdapter = new CategoryAdapter(getActivity(), childClasses);
		childGrid.setAdapter(childAdapter);
		childGrid.setOnItemClickListener(childClickListener);

		List<CategoryBean> brandList = new ArrayList<CategoryBean>();
		brandAdapter = new CategoryListAdapter(getActivity(), brandList);
		brandGrid.setAdapter(brandAdapter);
		brandGrid.setOnItemClickListener(brandClickListener);

        loadingView.setListener(this);
        loadingView.setClickEnabled(true);

        // 100 marks a full load: showCategories empties all three adapters before adding the new
        // data.
        loadCategories(100);

	}

    private void loadCategories(final int requestType) {
        // The loading style appears only while the child grid is empty; if data is already shown,
        // it stays visible while the request runs.
        if(childAdapter == null || childAdapter.getCount() == 0){
            //  首次添加数据，显示加载中样式
            showLoading();
        }
        GlobalBuyRequest request = new GlobalBuyRequest();
        // The request type travels with the callback object, together with this fragment.
        GlobalBuy.getSearchService().getCategoryList(request, new DiscoverCategoryListCallback(this, this, requestType));
    }

    /**
     * Field initializers run at construction, so these listeners already exist when onViewCreated
     * attaches them.
     */
    private AdapterView.OnItemClickListener classClickListener = new DiscoverCategoryItemClickListener(this);

    private AdapterView.OnItemClickListener childClickListener = new DiscoverCategoryChildClickListener(this);

    private AdapterView.OnItemClickListener brandClickListener = new DiscoverCategoryBrandClickListener(this);

    /**
     * With requestType 100, all three adapters are cleared first, so a full load replaces data
     * rather than appending it. A null or empty class list then shows the error state and leaves
     * every list empty.
     */
    void showCategories(int requestType, ReCategoryList reCategoryList){

        if(requestType == 100 ){

            childAdapter.clearCategories();
            brandAdapter.clearCategories();
            classAdapter.clear();

        }
        if(null == reCategoryList || reCategoryList.classList == null || reCategoryList.classList.size() < 1){
            showError();
            return;
        }
        classAdapter.addCategories(reCategoryList.classList);
        // The stored index can be past the end of a shorter new list; then it falls back to the
        // first class.
        if(selectedClass >= reCategoryList.classList.size()) {
            // For example, selectedClass 7 with a 5-item list becomes 0, while 3 with that list
            // stays 3.
            selectedClass = 0;
        }
        if(reCategoryList.classList != null && reCategoryList.classList.size() > selectedClass) {
            if (reCategoryList.classList.get(selectedClass).childClass != null) {
                childAdapter.addCategories(reCategoryList.classList.get(selectedClass).childClass);
                childAdapter.setKeyword(reCategoryList.classList.get(selectedClass).className);
                // The child section is hidden for an empty child list, as well as for a null one
                // in the else branch.
                childLayout.setVisibility(reCategoryList.classList.get(selectedClass).childClass.size() > 0 ? View.VISIBLE : View.GONE);
            } else {
                childLayout.setVisibility(View.GONE);
            }
            // When brand is null, brandLayout keeps whatever visibility it already had.
            if (reCategoryList.classList.get(selectedClass).brand != null) {
                brandAdapter.addCategories(reCategoryList.classList.get(selectedClass).brand);
                brandAdapter.setKeyword(reCategoryList.classList.get(selectedClass).className);
                brandLayout.setVisibility(reCategoryList.classList.get(selectedClass).brand.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }
        // Only a non-empty class list reaches this point, swapping the loading view for the
        // content.
        loadingView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        // Only a non-zero stored index is pushed to the class list; for example, selectedClass 3
        // highlights row 3 and scrolls it into view.
        if(selectedClass > 0) {
            classAdapter.setSelectedPosition(selectedClass);
            classAdapter.notifyDataSetChanged();
            classListView.setSelection(selectedClass);
        }

    }

    @Override
    public void refresh2() {
        // Always a full reload, so the current lists are cleared when showCategories handles the
        // result.
        loadCategories(100);
    }

    private void showLoading() {
        if(loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if(scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
        if(loadingView != null) {
            loadingView.showLoading();
        }
    }

    /**
     * Shows the loading view with the load-failed text; showEmptyState below calls showError()
     * without text instead.
     */
    private void showError() {
        if(loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if(scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
        if(loadingView != null) {
            loadingView.showErrorWithText(getResources().getString(R.string.ht_load_failed));
        }
    }

    final void showEmptyState() {
        if(loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if(scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
        if(loadingView != null) {
            loadingView.showError();
        }
    }

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Child and brand data are emptied and their grids detached when the view goes; the class
		// list and its adapter are left untouched.
		childAdapter.clearCategories();
		childGrid.setAdapter(null);
		brandAdapter.clearCategories();
		brandGrid.setAdapter(null);
	}

}
