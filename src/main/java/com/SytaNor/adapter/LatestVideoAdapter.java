/*
 * Fills a list with LatestModel rows, each showing the item's name and a thumbnail. Each row's
 * Holder is also the Picasso Target for that row's download, so a finished load calls logoBitmap
 * with the holder it belongs to. logoBitmap sizes that row's image view to fit the screen and then
 * sets the bitmap. The context passed in must be an Activity, because it is cast to one in the
 * constructor and the cast value is used to read the display size.
 */
package com.SytaNor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SytaNor.R;
import com.SytaNor.model.LatestModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class LatestVideoAdapter extends ArrayAdapter<LatestModel> {

	private Context mContext;
	private List<LatestModel> list;
	private int resourceId;
	private LayoutInflater inflater;
	int width;
	/**
	 * The same context cast to Activity, used only to read display metrics in logoBitmap; a
	 * non-Activity context makes the constructor throw ClassCastException.
	 */
	private Activity dispContxt;
	/**
	 * Each row's holder is also the Target of its thumbnail, so each load lands in its own row.
	 */
	private class Holder implements Target {
		TextView videoName;
		ImageView thumbnail;

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
		}

		@Override
		public void onBitmapLoaded(Bitmap bmap, Picasso.LoadedFrom from) {
			// Sizing and setting the image happen on the adapter, using this holder's own
			// thumbnail view.
			logoBitmap(bmap, this);
		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {
		}
	}

	public LatestVideoAdapter(Context context, int resource,
			List<LatestModel> objects) {
		super(context, resource, objects);
		mContext = context;
		dispContxt = (Activity) context;
		list = objects;
		resourceId = resource;
		inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;

		if (convertView == null) {

			// Inflated without a parent; the row is stored with its holder in the tag so a
			// recycled view skips the findViewById lookups.
			convertView = inflater.inflate(resourceId, null);

			holder = new Holder();

			holder.videoName = convertView
					.findViewById(R.id.videoName);
			holder.thumbnail = convertView
					.findViewById(R.id.thumbnail);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		LatestModel video = list.get(position);
		holder.videoName.setText(Html.fromHtml(video.name));
		// The font is read from assets again on every getView call.
		Typeface face = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Sansation-Regular.ttf");
		holder.videoName.setTypeface(face);
		
		// A recycled row drops its last item's load. Rows with no thumbnail URL show the bundled
		// placeholder straight into the row's own view.
		Picasso.with(mContext).cancelRequest(holder);
		if(TextUtils.isEmpty(video.bigThumb))	
			Picasso.with(mContext).load(R.drawable.no_thumbnail).into(holder.thumbnail);
		else
			Picasso.with(getContext()).load(video.bigThumb)
			.into(holder);
		
		return convertView;
	}
	
	/**
	 * Scales by densityDpi over 160; at 480 dpi the factor is 3, so 100 becomes 300.
	 */
	public float convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	}

	public void logoBitmap(Bitmap bmap, Holder holder) {
		int heightBitmap = bmap.getHeight();
		int widthBitmap = bmap.getWidth();

		int heightLogo = (int) convertDpToPixel(heightBitmap, getContext());
		int widthLogo = (int) convertDpToPixel(widthBitmap, getContext());

		DisplayMetrics displaymetrics = new DisplayMetrics();
		dispContxt.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Unlike the description screen, the width limit has no 20 px margin; the height limit is
		// two thirds of the screen.
		int widthScreen = displaymetrics.widthPixels;
		int heightScreen = (int) (displaymetrics.heightPixels - (displaymetrics.heightPixels * 0.33));
		
		boolean isPortrait = true;
		// Square images fall into the portrait branch.
		if (widthLogo > heightLogo) {
			isPortrait = false;
		}
		ViewGroup.LayoutParams lp = holder.thumbnail.getLayoutParams();

		// Landscape wider than the screen: width pinned to the screen and height scaled; 2160 x
		// 1080 on a 1080-wide screen gives 1080 x 540.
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

		holder.thumbnail.setLayoutParams(lp);
		holder.thumbnail.setImageBitmap(bmap);
	}
}
