/*
 * Base for screens that build their content in code: onCreate sets an empty RelativeLayout as the
 * content view, and subclasses fill it after calling super.onCreate.
 */
package com.SytaNor.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Holds the screen's content in rlAddView, under the action bar. */
public class BaseActionBarActivity extends Activity {

	protected LayoutInflater inflater;
	protected RelativeLayout rlAddView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = getLayoutInflater();
		rlAddView = new RelativeLayout(this);
		// rlAddView stays null until this runs, so subclasses may add views only after
		// super.onCreate.
		setContentView(rlAddView);
	}

	public Context getContext() {
		return this;
	}

	public void setFont(TextView view) {
		// Reads the typeface from the assets again on every call.
		view.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/Sansation-Regular.ttf"));
	}

	public void setActionBarName(String name) {
		getActionBar().setTitle(name);
	}
}
