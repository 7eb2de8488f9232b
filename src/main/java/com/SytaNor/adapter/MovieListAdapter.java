/*
 * Lists Movies by name, giving each row a rectangular letter tile instead of a downloaded image.
 * The tile shows the first character of the rendered name, and its color is picked by the shared
 * generator from the name string. One builder, set up in the constructor, draws every tile.
 */
package com.SytaNor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SytaNor.R;
import com.SytaNor.model.Movies;
import com.SytaNor.utils.ColorGenerator;
import com.SytaNor.utils.TextDrawable;

import java.util.List;

public class MovieListAdapter extends ArrayAdapter<Movies> {

	private Context mContext;
	private List<Movies> list;
	private int resourceId;
	private LayoutInflater inflater;
	ColorGenerator generator;
	TextDrawable.IBuilder builder;

	private static class Holder {
		TextView videoName;
		ImageView thumbnail;
	}

	public MovieListAdapter(Context context, int resource,
			List<Movies> objects) {
		super(context, resource, objects);
		mContext = context;
		list = objects;
		resourceId = resource;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		generator = ColorGenerator.MATERIAL;
		// Configured once with a border width of 4 and a rectangle shape; every row reuses it.
		builder = TextDrawable.builder().beginConfig().withBorder(4)
				.endConfig().rect();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;

		if (convertView == null) {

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

		Movies category = list.get(position);
		// The name must render to at least one character, since its first character is read below
		// and an empty result makes charAt(0) throw.
		holder.videoName.setText(Html.fromHtml(category.name));
		Typeface face = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Sansation-Regular.ttf");
		holder.videoName.setTypeface(face);

		mContext.getResources().getDimensionPixelSize(
				R.dimen.letter_tile_size);

		// Letter tile built from the first character of the name as the row shows it
		char firstChar = Html.fromHtml(category.name).charAt(0);

		// The color comes from the raw name, markup included, not from the rendered letter.
		int color = generator.getColor(category.name);

		// Appending "" turns the char into the one-letter string the builder draws.
		TextDrawable drawable = builder.build(firstChar + "", color);

		holder.thumbnail.setImageDrawable(drawable);

		return convertView;
	}
}
