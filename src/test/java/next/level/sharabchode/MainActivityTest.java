/*
 * Robolectric tests that launch MainActivity against the local AdServer stub, wait for its two
 * downloads, then check the back-press exit popup and the gift grid. Each test first resets the
 * static flags and shared lists, because they persist across tests in one process. start() brings
 * up a server with name and package pairs, while launch() alone leaves nothing listening.
 */
package next.level.sharabchode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	AdServer server;

	@Before
	public void reset() {
		// Without this, one test's download results would carry over into the next test through
		// the static fields.
		MainActivity.list_act = 0;
		MainActivity.gift_act = 0;
		AdListData.setArrAdListData(new ArrayList<AdListData>());
		GiftData.setArrGiftData(new ArrayList<GiftData>());
	}

	@After
	public void stopServer() {
		// server stays null in tests that only call launch(), because JUnit creates a fresh
		// instance for each test.
		if (server != null)
			server.stop();
	}

	/** Starts MainActivity as the launcher does and waits for both downloads to end. */
	static MainActivity launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs tasks one at a time in submission order, so this count-down
		// runs only after the tasks queued before it in onCreate.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// The timeout fails the test rather than letting it hang when the queued tasks never end.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// Runs the results the finished tasks posted to the main thread, which is where the flags
		// and lists become visible to the activity.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Launches with the stand-in ad server serving apps. */
	MainActivity start(String... apps) throws Exception {
		server = new AdServer(apps);
		return launch();
	}

	static View content(Activity activity) {
		// The first child of the content frame is the view passed to setContentView: the button in
		// MainActivity, the grid in GiftActivity.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void assertIcon(View item) {
		// Passes only when the item's icon view holds a BitmapDrawable whose bitmap is non-null,
		// that is, when the icon was fetched and decoded.
		assertNotNull(((BitmapDrawable) ((ImageView) item.findViewById(R.id.appicon)).getDrawable()).getBitmap());
	}

	@Test
	public void backShowsExitPopupWithServedAds() throws Exception {
		MainActivity activity = start("Ad One", "com.example.one", "Ad Two", "com.example.two");
		activity.onBackPressed();
		AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
		Adapter list = popup.getListView().getAdapter();
		assertEquals(2, list.getCount());
		for (int i = 0; i < 2; i++) {
			View item = list.getView(i, null, popup.getListView());
			// Items keep the order in which the server listed the apps.
			assertEquals(i == 0 ? "Ad One" : "Ad Two", ((TextView) item.findViewById(R.id.appname)).getText().toString());
			assertIcon(item);
		}
		assertFalse(activity.isFinishing());
		popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog delivers its button click through the main looper, so the looper is idled
		// before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void giftButtonOpensGiftGrid() throws Exception {
		MainActivity activity = start("Gift One", "com.example.one", "Gift Two", "com.example.two");
		content(activity).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GiftActivity.class.getName(), next.getComponent().getClassName());
		GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class, next).setup().get();
		GridView grid = (GridView) content(gifts);
		Adapter adapter = grid.getAdapter();
		assertEquals(2, adapter.getCount());
		for (int i = 0; i < 2; i++)
			assertIcon(adapter.getView(i, null, grid));
	}

	@Test
	public void noAdsGiveEmptyPopup() throws Exception {
		// With no apps the stub answers success 0, yet the popup still opens, empty, and back does
		// not finish the activity.
		MainActivity activity = start();
		activity.onBackPressed();
		AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(0, popup.getListView().getAdapter().getCount());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void unreachableServerLeavesBackPlainAndGiftWaiting() throws Exception {
		MainActivity activity = launch();
		// Nothing is listening, so the gift button starts nothing and back falls through to the
		// default finish.
		content(activity).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(activity.isFinishing());
	}
}
