/*
 * Drives MainActivity under Robolectric as a user would: tabs, page swipes, sticker taps, the
 * share-app chooser, the rate and offline prompts, the RayMenu, ad buttons, popup and about panel.
 * Results are checked through shadows of started intents, dialogs, toasts and logs. reset clears
 * MainActivity's statics before each test, and end destroys the last controller after it. launch,
 * waitFor, choose, page and slot find the adapter or row view that a step produced, idling the
 * main looper while loaders post their results.
 */
package iec.mychartsticker3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.capricorn.RayMenu;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import iec.feedback.FeedbackLWPAct;
import iec.mychatsticker2.wechat.R;
import iec.sticker.lib.PhotoPreference;
import iec.tools.Func;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	ActivityController<MainActivity> controller;
	MainActivity act;

	@Before
	public void reset()
	{
		// Statics can outlive a test's activity, so the helper is closed and dropped and the
		// chosen app is cleared; otherwise stickers sent or an app picked in one test would show
		// up in the next.
		if (MainActivity.mcs_sql_data != null)
			MainActivity.mcs_sql_data.close();
		MainActivity.mcs_sql_data = null;
		MainActivity.SHARE_APP_NAME = "";
	}

	@After
	public void end()
	{
		if (controller != null)
			controller.pause().stop().destroy();
	}

	// Starts MainActivity once more, as a new launch, and waits until its opening page is filled.
	void launch() throws Exception
	{
		// Tears down any previous activity first, so only one MainActivity is live and the setup
		// that follows is a fresh launch.
		end();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		act = controller.get();
		// Any non-null result ends waitFor; null means no viewPager page has an adapter yet.
		waitFor(() -> adapters().isEmpty() ? null : "");
	}

	<T> T waitFor(Callable<T> found) throws Exception
	{
		// Each pass idles the paused main looper, so work posted from loader threads runs, and
		// then calls found; polling every 20 ms, it returns the first non-null result or fails
		// after 10 seconds.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20))
		{
			shadowOf(Looper.getMainLooper()).idle();
			T t = found.call();
			if (t != null)
				return t;
		}
		throw new AssertionError("timed out");
	}

	List<WeeklyListViewAdapter> adapters()
	{
		List<WeeklyListViewAdapter> list = new ArrayList<WeeklyListViewAdapter>();
		for (int i = 0; i < act.viewPager.getChildCount(); i++)
		{
			WeeklyListViewAdapter adapter = (WeeklyListViewAdapter) ((ListView) act.viewPager.getChildAt(i)).getAdapter();
			if (adapter != null)
				list.add(adapter);
		}
		return list;
	}

	// Runs a choice of page and returns the page's adapter that setAdapter then makes.
	WeeklyListViewAdapter choose(Runnable choice) throws Exception
	{
		// The snapshot keeps adapters that existed before the choice from counting; contains
		// compares with equals, which SimpleAdapter leaves as identity.
		List<WeeklyListViewAdapter> before = adapters();
		choice.run();
		return waitFor(() -> adapters().stream().filter(a -> !before.contains(a)).findFirst().orElse(null));
	}

	WeeklyListViewAdapter page(int index) throws Exception
	{
		return choose(() -> act.viewPager.setCurrentItem(index));
	}

	/**
	 * Maps a sticker index to row index/3 and view index%3: sticker 64 is row 21, view img2; the
	 * row is built fresh, with no convertView.
	 */
	ImageView slot(WeeklyListViewAdapter page, int sticker)
	{
		View row = page.getView(sticker / 3, null, new ListView(act));
		return (ImageView) row.findViewById(new int[] { R.id.img, R.id.img2, R.id.img3 }[sticker % 3]);
	}

	Intent started()
	{
		// Idling first lets startActivity calls posted to the main looper land;
		// getNextStartedActivity removes the intent it returns, so repeated calls step through the
		// intents and give null when none is left.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	int resId(ImageView image)
	{
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	void setLaunches(int done)
	{
		// commit, unlike apply, writes before it returns, so the launch that follows reads the
		// preset count.
		Func.getPrefer(RuntimeEnvironment.getApplication()).edit().putInt("runActTimes_205", done).commit();
	}

	@Test
	public void choosingACategoryFillsItsPageAndSelectsItsTab() throws Exception
	{
		launch();
		assertEquals(8, act.ibg.row.getChildCount());
		assertEquals(R.drawable.banner_icon_new_selected, resId((ImageView) act.ibg.row.getChildAt(1)));
		assertEquals(5, adapters().get(0).getCount());

		WeeklyListViewAdapter cute = choose(() -> act.ibg.row.getChildAt(2).performClick());
		assertEquals(22, cute.getCount());
		// 22 rows give 66 slots; sticker 64 (row 21, second view) shows and 65 (row 21, third
		// view) hides, so the page holds 65 stickers.
		assertEquals(View.VISIBLE, slot(cute, 64).getVisibility());
		assertEquals(View.INVISIBLE, slot(cute, 65).getVisibility());
		assertEquals(R.drawable.banner_icon_cute_selected, resId((ImageView) act.ibg.row.getChildAt(2)));
		assertEquals(R.drawable.banner_icon_new, resId((ImageView) act.ibg.row.getChildAt(1)));

		WeeklyListViewAdapter epxress = page(4);
		assertEquals(54, epxress.getCount());
		// File numbers start at 001, so index 99 is file 100.
		assertEquals("drawable/epxress/epxress_stickers_100.iec", epxress.paths[99]);
		assertEquals(R.drawable.banner_icon_express_selected, resId((ImageView) act.ibg.row.getChildAt(4)));

		// Swiping quickly: page 3's loader runs when the user is already back on page 1.
		ListView daily = new ListView(act);
		act.listViewIndex = 1;
		// daily is outside viewPager, so adapters() never sees it; the test waits on daily's own
		// adapter, which setAdapter must still set.
		act.setAdapter(3, daily);
		WeeklyListViewAdapter late = waitFor(() -> (WeeklyListViewAdapter) daily.getAdapter());
		assertEquals(29, late.getCount());
		assertEquals("drawable/daily/daily_stickers_085.iec", late.paths[84]);
	}

	@Test
	public void tappingAStickerSendsItAndListsItFirstOnTheLatestPage() throws Exception
	{
		launch();
		// Sticker 9 of page 3 is row 3, first view, file daily_stickers_010.
		slot(page(3), 9).performClick();
		Intent send = started();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// reset emptied SHARE_APP_NAME, so after launch the send is expected to go to
		// Package_Line.
		assertEquals(PhotoPreference.Package_Line, send.getPackage());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		InputStream asset = act.getAssets().open("drawable/daily/daily_stickers_010.iec");
		assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(Paths.get(stream.getPath())));

		slot(page(1), 0).performClick();
		// Page 0 lists sent stickers newest first: the cute sticker, sent second, comes before the
		// daily one.
		assertArrayEquals(new String[] { "drawable/cute/cute_stickers_001.iec", "drawable/daily/daily_stickers_010.iec" }, page(0).paths);
	}

	@Test
	public void aStickerSentAgainStandsOnceOnTheLatestPage() throws Exception
	{
		launch();
		WeeklyListViewAdapter cute = page(2);
		slot(cute, 0).performClick();
		slot(cute, 1).performClick();
		slot(cute, 0).performClick();
		// The taps 0, 1, 0 leave two entries; resending 001 moves it ahead of 002 instead of
		// adding a third.
		assertArrayEquals(new String[] { "drawable/cute/cute_stickers_001.iec", "drawable/cute/cute_stickers_002.iec" }, page(0).paths);
	}

	@Test
	public void aChatAppThatIsNotInstalledIsToldAndNotRecorded() throws Exception
	{
		launch();
		// With checkActivities on, startActivity throws ActivityNotFoundException when no activity
		// matches, as when the chat app is absent.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		slot(page(2), 0).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains(PhotoPreference.Package_Line));
		// send returns from that catch before insertId, so the latest page has no rows.
		assertEquals(0, page(0).getCount());
	}

	@Test
	public void theChatAppChosenOnTheFirstLaunchIsKept() throws Exception
	{
		launch();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(act.getString(R.string.choice_share_app_title), shadowOf(chooser).getTitle().toString());
		shadowOf(chooser).clickOnItem(2);
		assertEquals(PhotoPreference.Package_WeChat, MainActivity.SHARE_APP_NAME);

		// Clearing only the static makes the relaunch prove that the choice was restored from
		// storage, not from memory.
		MainActivity.SHARE_APP_NAME = "";
		launch();
		assertEquals(PhotoPreference.Package_WeChat, MainActivity.SHARE_APP_NAME);
		act.findViewById(R.id.ray_bt).performClick();
		assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
	}

	@Test
	public void laterPutsTheRatePromptOffToLaunchSix() throws Exception
	{
		setLaunches(1);
		launch();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(act.getString(R.string.rate_it_title), shadowOf(rate).getTitle().toString());
		// Later is the negative button; idling runs whatever its handler posted before the next
		// launch.
		rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		launch();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// A preset count of 5 brings the prompt back, and its positive button opens the app's Play
		// Store page.
		setLaunches(5);
		launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=iec.mychatsticker2.wechat", started().getDataString());
	}

	@Test
	public void offlineAtStartPromptsToConnectUntilTheNetworkComesBack() throws Exception
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		setLaunches(5);
		launch();
		// Non-null only while askConnetDialog exists and is showing, so each waitFor returns the
		// prompt when it is up.
		Callable<AlertDialog> prompt = () -> act.askConnetDialog != null && act.askConnetDialog.isShowing() ? act.askConnetDialog : null;
		AlertDialog first = waitFor(prompt);
		assertEquals(act.getString(R.string.utils_network_tip), shadowOf(first).getMessage().toString());
		first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, started().getAction());

		AlertDialog again = waitFor(prompt);
		shadowOf(cm).setActiveNetworkInfo(online);
		View offlineAd = act.adMob;
		// Ends once the prompt has closed and adMob is a new view, that is, once the ads were
		// rebuilt online.
		waitFor(() -> again.isShowing() || act.adMob == offlineAd ? null : "");
		// Launch 6: the banners that initADs makes when the network returns show the cross-sell one.
		assertEquals(View.GONE, act.adMob.getVisibility());
		assertEquals(View.VISIBLE, act.iecDirectTapCrossSellBanner.getVisibility());
	}

	@Test
	public void theRayMenuItemsOpenTheirPages() throws Exception
	{
		launch();
		RayMenu menu = (RayMenu) act.findViewById(R.id.ray_menu);
		// In the RayMenu stub, child 0 is the toggle button and child 1 is the row of items.
		ViewGroup items = (ViewGroup) menu.getChildAt(1);
		// Item 1 opens FeedbackLWPAct by component, so it has no data URI and its entry is null.
		String[] opened = { "https://play.google.com/store/apps/details?id=iec.mychatsticker2.wechat", null, "https://www.facebook.com/YOUR_FACEBOOK_PAGE", "https://plus.google.com/YOUR_GOOGLE_PLUS_PAGE" };
		for (int i = 0; i < 4; i++)
		{
			menu.getChildAt(0).performClick();
			assertEquals(View.VISIBLE, items.getVisibility());
			items.getChildAt(i).performClick();
			assertEquals(View.GONE, items.getVisibility());
			Intent intent = started();
			if (opened[i] == null)
				assertEquals(FeedbackLWPAct.class.getName(), intent.getComponent().getClassName());
			else
				assertEquals(opened[i], intent.getDataString());
		}
	}

	@Test
	public void theFeedbackScreenMailsTheTypedText() throws Exception
	{
		launch();
		RayMenu menu = (RayMenu) act.findViewById(R.id.ray_menu);
		((ViewGroup) menu.getChildAt(1)).getChildAt(1).performClick();
		// The feedback screen is built from the very intent the menu item started.
		FeedbackLWPAct feedback = Robolectric.buildActivity(FeedbackLWPAct.class, started()).setup().get();
		ViewGroup screen = (ViewGroup) feedback.findViewById(android.R.id.content);
		// In the stub's layout, content's first child is the form, holding the text field and then
		// the send button.
		ViewGroup form = (ViewGroup) screen.getChildAt(0);
		((EditText) form.getChildAt(0)).setText("more hearts");
		form.getChildAt(1).performClick();
		Intent mail = started();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("more hearts", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theAppPopupInstallsOrCloses() throws Exception
	{
		launch();
		// The popup's image opens a market page and closes the dialog; exit only closes it and
		// starts nothing.
		act.popup();
		AlertDialog popup = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		popup.findViewById(R.id.popimagebg).performClick();
		assertEquals("market://details?id=iec.photo.mytext", started().getDataString());
		assertFalse(popup.isShowing());

		act.popup();
		popup = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		popup.findViewById(R.id.popexit).performClick();
		assertFalse(popup.isShowing());
		assertNull(started());
	}

	@Test
	public void theAboutPanelShowsTheAppNameUntilTapped() throws Exception
	{
		launch();
		act.showAbout();
		assertTrue(act.aboutLayout.getText().toString().startsWith(act.getString(R.string.app_name)));
		assertTrue(act.aboutLayout.isShown());
		// isShown turns false once the tap has removed the panel from its parent.
		act.aboutLayout.performClick();
		assertFalse(act.aboutLayout.isShown());
	}

	@Test
	public void theAdButtonsOpenTheirPages() throws Exception
	{
		launch();
		act.findViewById(R.id.ray_bt2).performClick();
		assertEquals("https://admin.appnext.com/ClickUrl.aspx?id=YOUR_APPNEXT_AD_ID&pbk=0", started().getDataString());
		act.findViewById(R.id.adview_iec_banner).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=iec.funtextportrait.photocollage", started().getDataString());
	}

	@Test
	public void backWithNoLoadedAdFinishes() throws Exception
	{
		launch();
		// The Appnext stub never reports a loaded ad, the case in which back is expected to finish
		// the activity.
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}

	@Test
	public void laterLaunchesShowTheFullScreenCrossSellAndTrackTheActivity() throws Exception
	{
		launch();
		// The first launch never calls showFullScreen. The second calls it with false, and its
		// end() stops the first activity, after which an activityStop log is expected.
		assertTrue(ShadowLog.getLogsForTag("AdCrossSell").stream().noneMatch(l -> l.msg.startsWith("showFullScreen")));
		launch();
		assertTrue(ShadowLog.getLogsForTag("AdCrossSell").stream().anyMatch(l -> l.msg.equals("showFullScreen false")));
		assertTrue(ShadowLog.getLogsForTag("EasyTracker").stream().anyMatch(l -> l.msg.startsWith("activityStop")));
	}
}
