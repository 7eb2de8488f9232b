/*
 * Tests VideoDescriptiuonActivity and PlayerControlsDemoActivity under Robolectric, with one local
 * ApiServer for the whole class serving the thumbnail. The screen tests build the activity from
 * the same fixed extras. They check decoded text and thumbnail sizing, that Play goes through
 * App's interstitial before the player starts, and that extra resumes don't start the player
 * twice. A last test checks that the player forwards the keycode to the YouTube watch URL.
 */
package com.SytaNor.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SytaNor.App;
import com.SytaNor.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDescriptiuonActivityTest {

	/**
	 * Started once before all tests on port 0, so the system picks a free port, and stopped after
	 * the last test.
	 */
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ApiServer.start(0, "stubs/sample");
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * Only builds the controller; each caller chooses which lifecycle steps to run.
	 */
	private ActivityController<VideoDescriptiuonActivity> screen() {
		// bigThumb points straight at the local server, so this class needs no proxy.
		Intent in = new Intent(Intent.ACTION_VIEW)
				.putExtra("keycode", "k1")
				.putExtra("name", "<b>Title</b>")
				.putExtra("description", "Tom &amp; <i>Jerry</i>")
				.putExtra("bigThumb", "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png")
				.putExtra("app_name", "SytaNor");
		return Robolectric.buildActivity(VideoDescriptiuonActivity.class, in);
	}

	/**
	 * The player is expected to receive the app name as its title, not the video's "<b>Title</b>",
	 * and the description still in its raw form.
	 */
	private static void assertPlayer(Intent player) {
		assertEquals(PlayerControlsDemoActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("k1", player.getStringExtra("keycode"));
		assertEquals("SytaNor", player.getStringExtra("name"));
		assertEquals("Tom &amp; <i>Jerry</i>", player.getStringExtra("description"));
	}

	@Test
	public void showsTheVideoAndItsThumbnailSizedToTheScreen() throws Exception {
		VideoDescriptiuonActivity activity = screen().setup().get();
		// Tags in the name are stripped and entities in the description are decoded.
		assertEquals("Title", ((TextView) activity.findViewById(R.id.cat_title)).getText().toString());
		assertEquals("Tom & Jerry", ((TextView) activity.findViewById(R.id.txtDescription)).getText().toString());
		assertEquals("SytaNor", activity.getActionBar().getTitle());

		// a.png is 400x100, wider than the 320 px screen: pinned to 320 - 20 and its height scaled.
		ViewGroup.LayoutParams lp = activity.findViewById(R.id.imgVideoThumb).getLayoutParams();
		// Polls for up to 50 rounds until the image has loaded and resized the view.
		for (int i = 0; i < 50 && lp.width != 300; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		assertEquals(300, lp.width);
		// 100 * 300 / 400 = 75, which keeps a.png's 4:1 shape.
		assertEquals(75, lp.height);
	}

	@Test
	public void playShowsTheAdThenOpensThePlayerAndOpensItAtOnceOnceTheAdIsUsedUp() {
		ActivityController<VideoDescriptiuonActivity> controller = screen().setup();
		VideoDescriptiuonActivity activity = controller.get();

		activity.findViewById(R.id.imgVideoPlay).performClick();
		// Showing the ad used it up: App loaded it once at startup, and nothing here reloads it.
		assertFalse(App.getInstance().interstitial.isLoaded());
		// The player does not start within the click; it waits for work posted to the main looper.
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(getMainLooper()).idle();
		assertPlayer(shadowOf(activity).getNextStartedActivity());

		// After a pause and resume, a second click made while no ad is loaded must start the
		// player straight away.
		controller.pause().resume();
		activity.findViewById(R.id.imgVideoPlay).performClick();
		assertPlayer(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void resumedTwiceThenPlayOpensThePlayerOnceAndDestroyAfterPlayDoesNotThrow() {
		// The screen is resumed twice before the click, yet exactly one player start is expected.
		ActivityController<VideoDescriptiuonActivity> controller = screen().setup().pause().resume();
		VideoDescriptiuonActivity activity = controller.get();
		activity.findViewById(R.id.imgVideoPlay).performClick();
		controller.pause(); // a real ad covers the screen
		shadowOf(getMainLooper()).idle();
		assertPlayer(shadowOf(activity).getNextStartedActivity());
		// A second start here would mean the player opened twice.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Tearing the screen down after Play must not throw.
		controller.pause().stop().destroy();
	}

	@Test
	public void playerHandsTheVideoOnToTheWatchPage() {
		Intent in = new Intent().putExtra("keycode", "k1").putExtra("name", "SytaNor")
				.putExtra("description", "Tom &amp; Jerry");
		PlayerControlsDemoActivity player = Robolectric.buildActivity(PlayerControlsDemoActivity.class, in).setup().get();
		assertEquals("SytaNor", player.getActionBar().getTitle());
		Intent watch = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		// The watch URL is the fixed prefix followed by the keycode extra.
		assertEquals(Uri.parse("https://www.youtube.com/watch?v=k1"), watch.getData());
	}
}
