/*
 * Runs MainActivity under Robolectric against a local ApiServer that serves stubs/sample. The test
 * waits for the latest-video rows, then checks their names, thumbnail colours and heights. It also
 * checks the intent a click starts and that a recycled row keeps its placeholder. Last, it checks
 * the category tiles on the second tab. Because the loads run on background threads, every wait
 * combines real sleeps with main-looper idling.
 */
package com.SytaNor.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.SytaNor.R;
import com.SytaNor.utils.AppConstant;
import com.SytaNor.utils.ColorGenerator;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The sleep lets background threads run in real time. idleFor then advances the main looper by
	 * 250 ms, running posted work such as the runOnUiThread blocks.
	 */
	private static void idle() throws InterruptedException {
		Thread.sleep(50);
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
	}

	/**
	 * Checks the name the row shows and returns the row's thumbnail view.
	 */
	private static View row(ListView list, int position, String name) {
		View row = list.getChildAt(position);
		assertEquals(name, ((TextView) row.findViewById(R.id.videoName)).getText().toString());
		return row.findViewById(R.id.thumbnail);
	}

	private static int pixel(View thumbnail) {
		return ((BitmapDrawable) ((ImageView) thumbnail).getDrawable()).getBitmap().getPixel(1, 1);
	}

	/**
	 * Draws the tile into a 60x60 bitmap on a Canvas that records drawText calls instead of
	 * drawing them. The initial is then compared as a string, and the fill colour is read at
	 * (6,6), away from the darkened edge.
	 */
	private static void assertTile(View thumbnail, String initial, String name) {
		final StringBuilder text = new StringBuilder();
		Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		Drawable tile = ((ImageView) thumbnail).getDrawable();
		tile.setBounds(0, 0, 60, 60);
		tile.draw(new Canvas(bitmap) {
			@Override
			public void drawText(String drawn, float x, float y, Paint paint) {
				text.append(drawn);
			}
		});
		assertEquals(initial, text.toString());
		// The colour is keyed on the raw name, tags and entities included, not on the text the row
		// shows.
		assertEquals(ColorGenerator.MATERIAL.getColor(name), bitmap.getPixel(6, 6));
	}

	@Test
	public void listsTheLatestVideosAndTheCategoriesFromTheApi() throws Exception {
		HttpServer server = ApiServer.start(0, "stubs/sample");
		// The app's URL is absolute, so routing plain HTTP through this proxy sends it to the
		// local server, which reads only the path and the query.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		try {
			MainActivity activity = Robolectric.setupActivity(MainActivity.class);
			ActionBar bar = activity.getActionBar();
			assertEquals("SytaNor", bar.getTitle());
			assertEquals(AppConstant.TAB_FIRST, bar.getTabAt(0).getText());
			ListView list = (ListView) activity.rlAddView.getChildAt(0);
			// Waits up to 50 rounds for the three latest rows to appear.
			for (int i = 0; i < 50 && list.getChildCount() < 3; i++)
				idle();
			View wide = row(list, 0, "Wide video");
			View tall = row(list, 1, "Tall & thin");
			View none = row(list, 2, "No thumbnail");
			for (int i = 0; i < 50 && wide.getLayoutParams().width != 320; i++)
				idle();
			// Each row shows its own bitmap, sized by logoBitmap's rule; a.png is red, b.png blue.
			assertEquals(0xffd32f2f, pixel(wide));
			assertEquals(80, wide.getLayoutParams().height);
			assertEquals(0xff1976d2, pixel(tall));
			assertEquals(60, tall.getLayoutParams().height);
			// Grey is the placeholder shown by the row that has no thumbnail.
			assertEquals(0xff9e9e9e, pixel(none));

			list.performItemClick(list.getChildAt(0), 0, 0);
			Intent in = shadowOf(activity).getNextStartedActivity();
			assertEquals(VideoDescriptiuonActivity.class.getName(), in.getComponent().getClassName());
			assertEquals("k1", in.getStringExtra("keycode"));
			assertEquals("http://api-server.example/a.png", in.getStringExtra("bigThumb"));
			// Extras carry the raw JSON strings with entities and tags left in, unlike the decoded
			// text the row shows.
			assertEquals("Tom &amp; Jerry", in.getStringExtra("description"));
			assertEquals("<b>Wide</b> video", in.getStringExtra("name"));
			assertEquals("SytaNor", in.getStringExtra("app_name"));

			// A row recycled for an item with no thumbnail keeps the placeholder, not its last load.
			Picasso.with(activity).invalidate("http://api-server.example/a.png");
			ListAdapter adapter = list.getAdapter();
			View recycled = adapter.getView(0, null, list);
			// Rebinds the view built for item 0 to item 2, which has no thumbnail, while item 0's
			// load may still be pending.
			adapter.getView(2, recycled, list);
			ImageView fresh = adapter.getView(0, null, list).findViewById(R.id.thumbnail);
			for (int i = 0; i < 50 && fresh.getDrawable() == null; i++)
				idle();
			// These extra rounds give a late load time to land in the wrong view before the checks
			// run.
			idle();
			idle();
			assertEquals(0xffd32f2f, pixel(fresh));
			assertEquals(0xff9e9e9e, pixel(recycled.findViewById(R.id.thumbnail)));

			assertEquals(AppConstant.TAB_SECOND, bar.getTabAt(1).getText());
			bar.selectTab(bar.getTabAt(1));
			idle();
			// "&amp; More" is shown decoded, so its initial is "&".
			assertTile(row(list, 0, "Drama"), "D", "<b>Drama</b>");
			assertTile(row(list, 1, "& More"), "&", "&amp; More");
			assertTile(row(list, 2, "Comedy"), "C", "Comedy");
		} finally {
			// This runs even when an assertion fails, which frees the port.
			server.stop(0);
		}
	}
}
