/*
 * Shows one video's title, description and thumbnail from the extras of the starting intent, and
 * opens the player when the play image is tapped. Tapping play goes through next(): if the shared
 * interstitial is loaded it only asks App to show the ad, and the player is then opened by
 * receiver when a broadcast with action App.ONSHOWADBRODCAST3 arrives. Otherwise next() opens the
 * player at once. The receiver is registered in onCreate and unregistered in onDestroy. The
 * thumbnail is loaded by Picasso into the target field, which sizes the image view to the screen
 * before showing the bitmap.
 */
package com.SytaNor.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.SytaNor.App;
import com.SytaNor.R;
import com.SytaNor.utils.AppUtils;
import com.SytaNor.utils.L;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class VideoDescriptiuonActivity extends BaseActionBarActivity {

	private TextView txtDescription;

	private ImageView imgVideoThumb, imgVideoPlay;

	/**
	 * Filled from intent extras in onCreate; loadnext later forwards currentlySelectedId, app_name
	 * and description to the player.
	 */
	private String bigThumb, description, currentlySelectedId, name;
	TextView cat_title;
	private String app_name;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Paired with the registration in onCreate.
		unregisterReceiver(receiver);
	}

	/**
	 * Opens the player.
	 */
	public void loadnext() {
		Intent in = new Intent(getContext(), PlayerControlsDemoActivity.class);
		// The player gets app_name under the "name" key, while the video's own "name" extra is
		// only shown as this screen's title.
		in.putExtra("keycode", currentlySelectedId);
		in.putExtra("name", app_name);
		in.putExtra("description", description);
		startActivity(in);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Writes 3 to the shared App.screenindex each time this screen comes back to the
		// foreground.
		App.screenindex = 3;
	}

	// Opens the player once the interstitial ad has been shown
	BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context ctx, Intent in) {
			L.e("App.ONSHOWADBRODCAST1");
			loadnext();
		}
	};

	public void next() {
		// When the ad is shown this method does not open the player; receiver's call to loadnext
		// does that once the broadcast arrives.
		if (App.getInstance().interstitial.isLoaded()) {
			App.getInstance().showAd();
		} else {
			loadnext();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = inflater.inflate(R.layout.activity_description, null,
				false);
		rlAddView.addView(view);

		cat_title = view.findViewById(R.id.cat_title);

		imgVideoThumb = view.findViewById(R.id.imgVideoThumb);

		txtDescription = view.findViewById(R.id.txtDescription);

		imgVideoPlay = view.findViewById(R.id.imgVideoPlay);

		currentlySelectedId = getIntent().getStringExtra("keycode");

		bigThumb = getIntent().getStringExtra("bigThumb");
		description = getIntent().getStringExtra("description");
		name = getIntent().getStringExtra("name");
		app_name = getIntent().getStringExtra("app_name");

		cat_title.setText(Html.fromHtml(name));
		txtDescription.setText(Html.fromHtml(description));
		setFont(cat_title);
		setFont(txtDescription);
		// The load is asynchronous; the Target lives in a field of the activity because Picasso
		// keeps only a weak reference to a Target.
		Picasso.with(getContext()).load(bigThumb)
				.into(target);

		imgVideoPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				next();
			}
		});

		setActionBarName(app_name);
		// Registered once for the screen's life, so it still hears the broadcast while an ad
		// covers the screen; unregistered in onDestroy.
		registerReceiver(receiver, new IntentFilter(App.ONSHOWADBRODCAST3));
	}

	Target target = new Target() {

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
			L.e("onPrepareLoad");
		}

		@Override
		public void onBitmapLoaded(Bitmap bmap, Picasso.LoadedFrom from) {
			L.e("onBitmapLoaded");

			imgVideoThumb.setImageResource(R.drawable.no_thumbnail);
			int heightBitmap = bmap.getHeight();
			int widthBitmap = bmap.getWidth();

			// The bitmap's pixel sizes are passed in as dp values, so the view size grows with
			// screen density.
			int heightLogo = (int) AppUtils.convertDpToPixel(heightBitmap,
					getContext());
			int widthLogo = (int) AppUtils.convertDpToPixel(widthBitmap,
					getContext());

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			// Limits are the screen width less 20 px and two thirds of the screen height; on a
			// 1080 x 1920 screen that is 1060 x 1286.
			int widthScreen = displaymetrics.widthPixels - 20;
			int heightScreen = (int) (displaymetrics.heightPixels - (displaymetrics.heightPixels * 0.33));
			
			boolean isPortrait = true;
			// A square image counts as portrait.
			if (widthLogo > heightLogo) {
				isPortrait = false;
			}

			// Scale the thumbnail down to fit the screen, keeping its aspect ratio
			ViewGroup.LayoutParams lp = imgVideoThumb.getLayoutParams();

			// Wide landscape image: pin the width to the limit and scale the height, so 2000 x
			// 1000 on the screen above becomes 1060 x 530.
			if (widthLogo > widthScreen && !isPortrait) {
				float dim = (float) heightLogo / widthLogo;
				float heightdim = widthScreen * dim;
				lp.width = widthScreen;
				lp.height = (int) heightdim;
			} else if (heightLogo > heightScreen && isPortrait) {
				float dim = (float) widthLogo / heightLogo;
				float widthtdim = heightScreen * dim;
				lp.width = (int) widthtdim;
				lp.height = heightScreen;
			}else{
				lp.height = heightLogo;
				lp.width = widthLogo;
			}
			
			imgVideoThumb.setLayoutParams(lp);
			imgVideoThumb.setImageBitmap(bmap);
		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {
			L.e("onBitmapFailed");
		}
	};
}
