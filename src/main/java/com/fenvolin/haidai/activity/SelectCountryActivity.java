/*
 * Shows a list of countries grouped by initial in a SuspendExpandableListView with suspend mode
 * on. onCreate creates the shared groups and currentGroup lists and fills them through
 * loadCountries. Only then does it attach the adapter, expand every group and wire the group and
 * child click listeners, because the adapter and the expand loop read groups.
 */
package com.fenvolin.haidai.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.FileUtils;
import com.fenvolin.haidai.widget.SuspendExpandableListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SelectCountryActivity extends BaseActivity {
	private SuspendExpandableListView listView14;
	
	@Override
	protected boolean isLoggedInFeature() {
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_country_layout);
		listView14 = (SuspendExpandableListView)findViewById(R.id.expandable_listview);
		listView = listView14;
		// Both lists must exist before loadCountries, which clears and refills them.
		currentGroup = new ArrayList<CountryItem>();
		groups = new ArrayList<List<CountryItem>>();
		loadCountries();
		listView14.setAdapter(new CountryListAdapter(this));
		listView14.setSuspendEnabled(true);
		listView14.setOnGroupClickListener(new CountryGroupClickListener(this));
		// Every group starts expanded; after a failed load groups is empty and nothing expands.
		for (int i = 0; i < groups.size(); i++) {
			listView14.expandGroup(i);
		}
		listView14.setOnChildClickListener(new CountryChildClickListener(this));
	}
	
	// Groups consecutive entries that share the same initial; a downloaded file takes precedence over the bundled asset
	private void loadCountries() {
		currentGroup.clear();
		groups.clear();
		InputStream inputStream = null;
		try {
			// A zh_zero_code.txt in the app's files directory is read in place of the copy in
			// assets.
			File zeroFile = new File(this.getFilesDir(), "zh_zero_code.txt");
			if(zeroFile.exists()) {
				inputStream = new FileInputStream(zeroFile);
			} else {
				inputStream = getAssets().open("zh_zero_code.txt");
			}
			String json = new String(FileUtils.readStreamBytes(inputStream));
			// An empty file leaves groups empty.
			if (TextUtils.isEmpty(json)) {
				return;
			}
			JSONArray jsonArray = new JSONArray(json);
			String currentHead = "";
			String nextHead = "";
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					nextHead = jsonArray.getJSONObject(i).getString("i");
					// Matching ignores case, and each item's letter keeps the case of its group's
					// first entry. Example for initials A, A, B: the first A differs from the
					// empty start head and opens a group, the second joins it, B pushes [A, A] and
					// opens [B], and the last-index check then adds [B].
					if (currentHead.equalsIgnoreCase(nextHead)) {
						CountryItem item = new CountryItem(this);
						item.letter = currentHead;
						item.countryCode = jsonArray.getJSONObject(i).getInt("c");
						item.countryName = jsonArray.getJSONObject(i).getString("n");
						currentGroup.add(item);
					} else {
						// A head that reappears after a different one opens a new group rather
						// than rejoining the earlier one.
						currentHead = nextHead;
						if (currentGroup.size() > 0) {
							groups.add(currentGroup);
							currentGroup = new ArrayList<CountryItem>();
						}
						CountryItem item = new CountryItem(this);
						item.letter = currentHead;
						item.countryCode = jsonArray.getJSONObject(i).getInt("c");
						item.countryName = jsonArray.getJSONObject(i).getString("n");
						currentGroup.add(item);
					}
					if(i == jsonArray.length() - 1) {
						groups.add(currentGroup);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (i == jsonArray.length() - 1 && currentGroup.size() > 0) {
						groups.add(currentGroup);
					}
				}

			}
		} catch (Exception e) {
			logger.error("load default category error", e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Each inner list holds consecutive entries with the same initial, in file order.
	 */
	List<List<CountryItem>> groups;
	private List<CountryItem> currentGroup;
}
