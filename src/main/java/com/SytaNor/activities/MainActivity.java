/*
 * The screen puts one ListView and two initially empty adapters in place, then starts two
 * background loads. Each load fetches a JSON array from the API, turns its objects into model
 * instances by reflection and adds them on the UI thread. Choosing a tab swaps which adapter the
 * list shows. Only the latest-videos tab gets a click listener, and a click opens the description
 * screen with that video's fields as extras.
 */
package com.SytaNor.activities;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.SytaNor.R;
import com.SytaNor.adapter.LatestVideoAdapter;
import com.SytaNor.adapter.MovieListAdapter;
import com.SytaNor.model.LatestModel;
import com.SytaNor.model.Movies;
import com.SytaNor.utils.AppConstant;
import com.SytaNor.utils.L;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The launcher: the latest videos and the categories in two tabs over one list. */
public class MainActivity extends BaseActionBarActivity implements ActionBar.TabListener,
		AdapterView.OnItemClickListener {

	private ListView listView;
	private LatestVideoAdapter latestAdapter;
	private MovieListAdapter categoryAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarName(getString(R.string.app_name));

		listView = new ListView(this);
		rlAddView.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Both adapters start empty and are filled later by load. The list shows whichever adapter
		// the selected tab sets.
		latestAdapter = new LatestVideoAdapter(this, R.layout.list_item, new ArrayList<LatestModel>());
		categoryAdapter = new MovieListAdapter(this, R.layout.list_item, new ArrayList<Movies>());

		ActionBar bar = getActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// Adding the first tab also selects it, so onTabSelected runs with position 0 and puts
		// latestAdapter on the list.
		bar.addTab(bar.newTab().setText(AppConstant.TAB_FIRST).setTabListener(this));
		bar.addTab(bar.newTab().setText(AppConstant.TAB_SECOND).setTabListener(this));

		// Each load runs on its own thread, so the two requests run in parallel and may finish in
		// either order.
		load("latest", LatestModel.class, latestAdapter);
		load("category", Movies.class, categoryAdapter);
	}

	/** Fills the adapter, off the main thread, with the objects that the API's method answers. */
	private <T> void load(final String method, final Class<T> type, final ArrayAdapter<T> adapter) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection con = (HttpURLConnection) new URL(AppConstant.MAIN_URL
							+ "method=" + method).openConnection();
					con.setRequestMethod(AppConstant.M_GET);
					// The "\\A" delimiter makes the Scanner return the whole body as one token. An
					// empty body throws, and the catch below logs it.
					JSONArray array = new JSONArray(new Scanner(con.getInputStream(), "UTF-8")
							.useDelimiter("\\A").next());
					final List<T> items = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.getJSONObject(i);
						// The model class needs a public no-argument constructor. Only its public
						// fields are filled, each with the JSON string stored under the field's
						// name, or "" when that key is absent.
						T item = type.newInstance();
						// The JSON keys are the model's field names.
						for (Field field : type.getFields())
							field.set(item, json.optString(field.getName()));
						items.add(item);
					}
					// ArrayAdapter changes must happen on the UI thread. The list is built in full
					// first, so the adapter receives every item in one addAll.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							adapter.addAll(items);
						}
					});
				} catch (Exception e) {
					// Any failure, whether from the network, the JSON or reflection, leaves that
					// adapter empty, and nothing retries the load.
					L.e("method=" + method + ": " + e);
				}
			}
		}).start();
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		if (tab.getPosition() == 0) {
			listView.setAdapter(latestAdapter);
			listView.setOnItemClickListener(this);
		} else {
			listView.setAdapter(categoryAdapter);
			// Category rows get no click listener, so onItemClick only ever receives positions
			// that belong to latestAdapter.
			listView.setOnItemClickListener(null);
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This lookup is correct only because the listener is set just while latestAdapter is on
		// the list.
		LatestModel video = latestAdapter.getItem(position);
		Intent in = new Intent(getContext(), VideoDescriptiuonActivity.class);
		in.putExtra("keycode", video.KeyCode);
		in.putExtra("bigThumb", video.bigThumb);
		in.putExtra("description", video.description);
		in.putExtra("name", video.name);
		in.putExtra("app_name", getString(R.string.app_name));
		startActivity(in);
	}
}
