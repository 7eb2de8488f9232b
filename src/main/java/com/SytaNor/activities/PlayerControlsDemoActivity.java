package com.SytaNor.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/** The player screen: the video itself plays in the YouTube app, which this screen hands it on to. */
public class PlayerControlsDemoActivity extends BaseActionBarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarName(getIntent().getStringExtra("name"));

		TextView txtDescription = new TextView(this);
		txtDescription.setText(Html.fromHtml(getIntent().getStringExtra("description")));
		setFont(txtDescription);
		rlAddView.addView(txtDescription);

		// keycode is appended to the URL unencoded. The watch page opens on top at once, so the
		// description shows only after the user returns.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				"https://www.youtube.com/watch?v=" + getIntent().getStringExtra("keycode"))));
	}
}
