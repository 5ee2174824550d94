/*
 * Hosts the sticker browser: a ViewPager of eight ListViews, one per category, kept in step with a
 * horizontal icon bar (IECBannerGroup), so swiping a page highlights and scrolls to its icon and
 * tapping an icon turns the page. setAdapter builds each page's adapter on a background thread and
 * hands it to the list through the shared Handler hr. onCreate also counts launches in
 * preferences; the count picks the banner ad, the first-launch share-app chooser and the rating
 * prompt. A polling thread watches connectivity, asks the user to turn a network on and reruns
 * initADs once one appears, and a back press may show an Appnext bubble before finishing.
 */
package iec.mychartsticker3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClickedInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.appnext.appnextsdk.PopupOpenedInterface;
import com.capricorn.RayMenu;
import com.directtap.DirectTap;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.metaps.Exchanger;
import com.metaps.ExchangerListener;

import iec.adcrosssell.AdCrossSell;
import iec.feedback.FeedbackLWPAct;
import iec.mychartsticker3.elements.MyChatStickerDataSql;
import iec.mychatsticker2.wechat.R;
import iec.sticker.lib.PhotoPreference;
import iec.tools.Func;
import iec.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity
{
	ViewPager viewPager;
	/**
	 * Set by initContext; popup and popup1 inflate their layouts with it.
	 */
	static Context context;
	/**
	 * Created in onCreate on the main thread; background work posts its UI updates through it.
	 */
	public static Handler hr = null;
	int width;
	/**
	 * Icons of the ray menu, in the order that the click handler's positions 0 to 3 expect.
	 */
	private static final int[] ITEM_DRAWABLES = { R.drawable.cover_setting_icon_03, R.drawable.cover_setting_icon_05, R.drawable.cover_setting_icon_06, R.drawable.cover_setting_icon_07 };
	static MainActivity act;
	IECBannerGroup ibg;

	LinearLayout l1;
	/**
	 * Bar icons by page index; select must keep the same length, since getCount returns its length
	 * and both arrays are read with the same index.
	 */
	int[] unselect = { R.drawable.banner_icon_latest, R.drawable.banner_icon_new, R.drawable.banner_icon_cute, R.drawable.banner_icon_daily, R.drawable.banner_icon_express, R.drawable.banner_icon_happy, R.drawable.banner_icon_heart, R.drawable.banner_icon_i_love_u };
	int[] select = { R.drawable.banner_icon_latest_selected, R.drawable.banner_icon_new_selected, R.drawable.banner_icon_cute_selected, R.drawable.banner_icon_daily_selected, R.drawable.banner_icon_express_selected, R.drawable.banner_icon_happy_selected, R.drawable.banner_icon_heart_selected, R.drawable.banner_icon_i_love_u_selected };
	String[] path = { "", "", "drawable/cute", "drawable/daily", "drawable/epxress", "drawable/happy", "drawable/heart", "drawable/iloveu" };
	static MyChatStickerDataSql mcs_sql_data = null;
	String[] sqlPath = { "" };
	/**
	 * Page 1's row count comes from the length of this list, so its 15 entries give five rows.
	 */
	String[] newPath = { "drawable/cute/cute_stickers_001.iec", "drawable/cute/cute_stickers_002.iec", "drawable/daily/daily_stickers_001.iec", "drawable/daily/daily_stickers_002.iec", "drawable/daily/daily_stickers_003.iec", "drawable/daily/daily_stickers_004.iec", "drawable/epxress/epxress_stickers_001.iec", "drawable/epxress/epxress_stickers_002.iec", "drawable/epxress/epxress_stickers_003.iec", "drawable/epxress/epxress_stickers_004.iec", "drawable/epxress/epxress_stickers_005.iec",
		"drawable/iloveu/iloveu_stickers_001.iec", "drawable/iloveu/iloveu_stickers_002.iec", "drawable/iloveu/iloveu_stickers_003.iec", "drawable/iloveu/iloveu_stickers_004.iec" };
	private AlertDialog DialogPop; // app popup
	private AlertDialog DialogPop1;
	Intent installIntent;
	boolean appnextload = false;
	/**
	 * Number of pages in the pager; also the size of the scroll table in onPageSelected, which
	 * writes up to index 7.
	 */
	int listViewMax = 8;
	int listViewIndex = 1;
	/**
	 * Preference key for the launch count, which drives the banner choice, the first-launch dialog
	 * and the rating prompt.
	 */
	String runActTimesStr = "runActTimes_205";
	int runActTimes = 0;
	int rateTimes = 0;
	AboutLayout aboutLayout;
	AlertDialog choiceShareAppDialog;
	public static String SHARE_APP_NAME = "";
	int defult_share_app = 0;
	ExchangerListener exChangerListener = new ExchangerListener() {
		public void onStartWaiting(Activity arg0) {
		}

		public void onShow(Activity arg0) {
		}

		public void onDismiss(Activity arg0, int arg1) {
		}

		// When the full screen cannot be shown, it is requested again with this same listener, so
		// each refusal leads to another attempt.
		public boolean onShowNotPossible(Activity arg0, int arg1) {
			Exchanger.showFullScreen(MainActivity.this, exChangerListener, false);
			return false;
		}
	};
	AdView adMob;
	
	/**
	 * Builds the ad area: Appnext for the back-press bubble, a fixed image that links to a store
	 * page, and two banners in ad_parent of which only one is visible.
	 */
	private void initADs() {
		appnext = new Appnext(this);
		appnext.setAppID(getString(R.string.appnext_id));
		// The flag lets onBackPressed show the bubble only once an ad is ready.
		appnext.setAdLoadInterface(new OnAdLoadInterface() {
			public void adLoaded() {
				Func.DeBugSword("appnextload--------->" + true);
				appnextload = true;
			}
		});
		ImageView iec_banner_littletown = (ImageView) findViewById(R.id.adview_iec_banner);
		iec_banner_littletown.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=iec.funtextportrait.photocollage"));
				startActivity(installIntent);
			}
		});
		RelativeLayout ad_parent = (RelativeLayout) findViewById(R.id.adview_ad_parent);
		// Called again when the network returns: the banners of the first call make way.
		ad_parent.removeView(adMob);
		ad_parent.removeView(iecDirectTapCrossSellBanner);
		adMob = new AdView(this);
		adMob.setAdSize(AdSize.SMART_BANNER);
		adMob.setAdUnitId(getString(R.string.admob_id_banner));
		adMob.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adMob.setBackgroundColor(Color.BLACK);
				super.onAdLoaded();
			}
		});
		adMob.loadAd(new AdRequest.Builder().build());
		iecDirectTapCrossSellBanner = new IECDirectTapCrossSellBanner(act);
		iecDirectTapCrossSellBanner.setVisibility(View.GONE);
		ad_parent.addView(adMob);
		ad_parent.addView(iecDirectTapCrossSellBanner);
		// In onCreate this runs before runActTimes is read from preferences, so runtime is -1, and
		// -1/5 truncates to 0, which picks AdMob; the count takes effect when the network thread
		// reruns this method. For launch 7, runtime is 6 and 6/5 is 1, which is odd, so the
		// cross-sell banner shows; launches 1 to 5 show AdMob and launches 6 to 10 the cross-sell
		// banner.
		int runtime = runActTimes -1;
		Func.DeBugSword("runtime-------------->"+runtime);
		  // When Utils.isRoot() is true, the alternation is skipped and AdMob is shown.
		  if (!Utils.isRoot()) {
			   // alternate between the two banners every five launches
			   if ( (runtime/5) % 2 == 0) {
						adMob.setVisibility(View.VISIBLE);

						iecDirectTapCrossSellBanner.setVisibility(View.GONE);
					} else {
						adMob.setVisibility(View.GONE);
						iecDirectTapCrossSellBanner
								.setVisibility(View.VISIBLE);
					}
			  
			   
			} else {
				adMob.setVisibility(View.VISIBLE);

				iecDirectTapCrossSellBanner.setVisibility(View.GONE);
			}
		
	}

	IECDirectTapCrossSellBanner iecDirectTapCrossSellBanner;

	Appnext appnext;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		// act and hr must be set before initContext(), startCheckNetWorkThread() and initADs(), which
		// all use them.
		act = this;
		hr = new Handler();
		initContext();
		startCheckNetWorkThread();
		initADs();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		AdCrossSell.initIECAdPlatform(this);
		AdCrossSell.initPhoneDatas(this);
		/**
		 * Notification crosssell
		 * */
		new AdCrossSell(this).showNotification();

		// The stored index follows the item order of the chooser in showChoiceShareAppDialog; any
		// other value leaves SHARE_APP_NAME as it was.
		defult_share_app = Func.getPrefer(act).getInt("defult_share_app", 0);
		if (defult_share_app == 0) {
			SHARE_APP_NAME = PhotoPreference.Package_Line;
		} else if (defult_share_app == 1) {
			SHARE_APP_NAME = PhotoPreference.Package_Whatsapp;
		} else if (defult_share_app == 2) {
			SHARE_APP_NAME = PhotoPreference.Package_WeChat;
		} else if (defult_share_app == 3) {
			SHARE_APP_NAME = PhotoPreference.Package_Facebook_Message;
		} else if (defult_share_app == 4) {
			SHARE_APP_NAME = PhotoPreference.Package_Viber;
		} else if (defult_share_app == 5) {
			SHARE_APP_NAME = PhotoPreference.Package_MessageMe;
		} else if (defult_share_app == 6) {
			SHARE_APP_NAME = PhotoPreference.Package_KaKaoTalk;
		} else if (defult_share_app == 7) {
			SHARE_APP_NAME = PhotoPreference.Package_ChatOn;
		}

		// The count is incremented and saved at once, so the first launch reads 1; commit writes
		// synchronously.
		runActTimes = Func.getPrefer(act).getInt(runActTimesStr, 0);
		try {
			runActTimes += 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		SharedPreferences.Editor editor = Func.getPrefer(act).edit();
		editor.putInt(runActTimesStr, runActTimes);
		editor.commit();
		// With rateTimes at 0, the rating prompt below fires on launches 2 and 3.
		rateTimes = Func.getPrefer(act).getInt("rateTimes_3", 0);
		Func.DeBugSword("runActTimes--------->" + runActTimes);
		l1=(LinearLayout)findViewById(R.id.LinearLayout01);
		// All eight ListViews exist up front and live as long as the activity; the pager adapter
		// adds and removes these same objects, and setAdapter fills them when their page is
		// selected.
		final List<ListView> listViews = new ArrayList<ListView>();
		for (int i = 0; i < listViewMax; i++)
		{
			ListView mListView = new ListView(this);
			listViews.add(mListView);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new MyViewPagerAdapter(listViews));
		// The page-change listener is installed only afterwards, so page 1's list is filled
		// explicitly just below.
		viewPager.setCurrentItem(1);
		// Two pages on either side stay attached, so lists that were already built survive short
		// swipes.
		viewPager.setOffscreenPageLimit(2);
		setAdapter(1, listViews.get(1));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Each selection rebuilds that page's adapter on a new thread, even for a page visited
			// before.
			public void onPageSelected(int index) {
				listViewIndex = index;
				setAdapter(index, listViews.get(index));
				ibg.setClickAt(index);
				// Scroll offsets per page are 0 for pages 0 to 2, then quarter-screen steps: with
				// width 1080, page 3 scrolls the bar to 270, page 4 to 540, page 5 to 810, and
				// pages 6 and 7 to 1080.
				int[] scrollx = new int[listViewMax];
				scrollx[3] = width / 4;
				scrollx[4] = width / 2;
				scrollx[5] = 3 * width / 4;
				scrollx[6] = width;
				scrollx[7] = width;
				ibg.hsv.smoothScrollTo(scrollx[index], 0);

			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageScrollStateChanged(int state) {
			}

		});
		// ibg is looked up after the page listener is installed; this works because the listener
		// only runs on a later page change.
		ibg = (IECBannerGroup) findViewById(R.id.horizontalScrollView1);
		ibg.setIconAdapter(new IECBannerGroup.IconAdapter() {

			// Four icons fit across the screen, each with a width-to-height ratio of 7:4.
			public int iconWidth() {
				return width / 4;
			}

			public int iconHeight() {
				return width / 7;
			}

			public int iconUnSelectAt(int index) {
				return unselect[index];
			}

			public int iconSelectAt(int index) {
				return select[index];
			}

			public int getCount() {
				return select.length;
			}

			public int background() {
				return R.drawable.up_down_bar;
			}

			public ImageView.ScaleType scaleType() {
				return null;
			}

			public void onClickImage(int index, View v) {
				viewPager.setCurrentItem(index);
			}
		});
		// Highlights page 1 to match setCurrentItem(1).
		ibg.setClickAt(1);

		Button raybt = (Button) findViewById(R.id.ray_bt);
		raybt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showChoiceShareAppDialog();
			}
		});
		Button raybt1 = (Button) findViewById(R.id.ray_bt1);
		raybt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AdCrossSell.showIECMoreApps(act);
			}
		});
		  Button raybt2=(Button) findViewById(R.id.ray_bt2);
		  raybt2.setPadding(width/50, 0, 0, 0);
		    raybt2.setOnClickListener(new View.OnClickListener()
		    {
		     public void onClick(View v)
		     {
		  // Opens an Appnext click address built from the ADID constant with whatever app handles
		  // ACTION_VIEW.
		  final String ADID="YOUR_APPNEXT_AD_ID";
		      String url="https://admin.appnext.com/ClickUrl.aspx?id=" + ADID + "&pbk=0";
		      Intent i = new Intent(Intent.ACTION_VIEW);
		     i.setData(Uri.parse(url));
		     act.startActivity(i);
		  }
		 });

		RayMenu ray_Menu = (RayMenu) findViewById(R.id.ray_menu);

		final int itemCount = ITEM_DRAWABLES.length;
		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(ITEM_DRAWABLES[i]);
			// position is captured per item so that each handler knows its icon: 0 opens this
			// app's store page, 1 the feedback screen, and 2 and 3 hand off to Func helpers.
			final int position = i;
			ray_Menu.addItem(item, new View.OnClickListener() {
				public void onClick(View v) {

					if (position == 0) {

						installIntent = new Intent(Intent.ACTION_VIEW);
						installIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=iec.mychatsticker2.wechat"));
						startActivity(installIntent);
					} else if (position == 1) {
						Intent intent = new Intent(act, FeedbackLWPAct.class);
						act.startActivity(intent);
					} else if (position == 2) {
						Func.ConnectOurFacebook(act);
					} else if (position == 3) {
						Func.ConnectOurGooglePlus(act);
					}
				}
			});
		}
		// The first launch asks for the share target instead of showing the full-screen
		// cross-sell.
		if (runActTimes == 1) {
			showChoiceShareAppDialog();
		} else {

			new AdCrossSell(this).showFullScreen(false);

		}
		// The threshold doubles with rateTimes: 0 gives 3, 1 gives 6 and 2 gives 12. Launch 2
		// triggers the prompt as well, and the int count is compared exactly with the double.
		double rate = 3 * Math.pow(2, rateTimes);// 计算 次数 ;
		if (runActTimes == rate || runActTimes == 2)
			Func.RateIt(act, hr, R.string.rate_it_title, R.string.rate_it_message, R.string.rate_it, R.string.rate_it_later, "https://play.google.com/store/apps/details?id=iec.mychatsticker2.wechat");

		 // Tracker setup: setSampleRate(50.0) keeps hits from about half of the clients, and
		 // dispatch sends any queued hits.
		 mGaInstance = GoogleAnalytics.getInstance(this);
		 mGaTracker = mGaInstance.getTracker("UA-XXXXXXXX-X");
		 mGaInstance.setDefaultTracker(mGaTracker);
		 GAServiceManager.getInstance().dispatch();
		 mGaTracker.setSampleRate(50.0);
		 mGaInstance.setDebug(true); 
		 
 
	}
	
	GoogleAnalytics mGaInstance;  
	
	public Tracker mGaTracker;

	public void showExchanger() {
		new DirectTap.FullScreen(this).show();
	}

	/**
	 * Builds the adapter for page index off the main thread and attaches it to lv through hr, so
	 * lv must be the list for that same index.
	 */
	public void setAdapter(final int index, final ListView lv) {
		// File-name prefixes by page; pages 0 and 1 have none, which gives names like
		// _stickers_001.iec.
		final String[] pre_name = { "", "", "cute", "daily", "epxress", "happy", "heart", "iloveu" };
		// Sticker count per page, which sets how many names are generated.
		final int[] numbers = { 20, 12, 65, 85, 161, 76, 69, 47 };
		new Thread(new Runnable() {
			public void run() {
				// The database helper is created once and kept in a static field that every loader
				// thread shares.
				if (mcs_sql_data == null)
					mcs_sql_data = new MyChatStickerDataSql(act);
				// Page 0's ids are read ordered by lastused; sqlPath is a field, so whichever
				// loader writes it last sets it.
				List<String> sql_id = mcs_sql_data.getAllId("lastused", false);
				sqlPath = sql_id.toArray(new String[sql_id.size()]);
				// Names are built from a zero-based i and padded to three digits: i=8 gives
				// "cute_stickers_009.iec", i=9 gives "_010", i=98 gives "_099", and i=99 gives
				// "_100".
				// Local, as loaders for several pages may run at once.
				String[] listPath = new String[numbers[index]];
				for(int i=0; i<listPath.length; i++)
				{
					StringBuffer sb = new StringBuffer(pre_name[index]).append("_stickers_");
					if(i < 9) sb.append("00");
					else if(i < 99) sb.append("0");
					sb.append(i + 1).append(".iec");
					listPath[i] = sb.toString();
				}
				// The count comes from this loader's own index, as the user may have swiped on.
				// Page 0 uses the recently used ids, page 1 the fixed newPath list, and later
				// pages the generated names.
				int num_key = index == 0 ? sqlPath.length : index == 1 ? newPath.length : listPath.length;
				// Rows come from getData(num_key): the cute page, index 2, has 65 names and gets
				// 22 rows.
				final WeeklyListViewAdapter wa = new WeeklyListViewAdapter(MainActivity.this, index, listPath, getData(num_key), R.layout.listview_layout, new String[] { "img", "img2", "img3" }, new int[] { R.id.img, R.id.img2, R.id.img3 });
				// The adapter is built here but attached on the main thread, because views may
				// only be changed there.
				hr.post(new Runnable() {
					public void run() {
						lv.setAdapter(wa);
						lv.setDividerHeight(0);
						lv.setCacheColorHint(Color.TRANSPARENT);
						lv.setFadingEdgeLength(0);
						lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
					}
				});
			}
		}).start();
	}

	// one row per three stickers; a missing slot is stored under "null"
	public List<Map<String, Object>> getData(int length)
	{
		// Returns ceil(length/3) maps, since i also advances twice inside the loop body. Length 4
		// gives two rows, the second holding img plus a single "null" key that is written twice;
		// length 0 gives an empty list. Every value is null; the keys only mark which slots exist.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < length; i++)
		{
			map = new HashMap<String, Object>();
			map.put("img", null);
			if (++i < length)
			{
				map.put("img2", null);
			} else
			{
				map.put("null", null);
			}
			if (++i < length)
			{
				map.put("img3", null);
			} else
			{
				map.put("null", null);
			}
			list.add(map);
		}
		return list;
	}

	public void initContext()
	{
		context = this;
		// Each assignment replaces the previous one, so context ends up as getBaseContext().
		context = getApplicationContext();
		context = getBaseContext();

	}

	/**
	 * Serves the pre-built list views; the object returned for each page is the view itself, which
	 * is why isViewFromObject compares by identity.
	 */
	public class MyViewPagerAdapter extends PagerAdapter
	{
		private List<ListView> mListViews;

		public MyViewPagerAdapter(List<ListView> mListViews)
		{
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView(mListViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// The same ListView object is added again each time its page returns.
			container.addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		public int getCount()
		{
			return mListViews.size();
		}

		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

	}

	/**
	 * Picking an item applies and saves it at once, and the OK button only closes the dialog; the
	 * item order must match the index mapping in onCreate.
	 */
	public void showChoiceShareAppDialog() {
		choiceShareAppDialog = new AlertDialog.Builder(this).setTitle(R.string.choice_share_app_title).
				setSingleChoiceItems(new String[] { "Line", "WhatsApp", "WeChat", "Facebook Message", "Viber", "MessageMe", "KaKaoTalk", "ChatOn" }, defult_share_app, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							SHARE_APP_NAME = PhotoPreference.Package_Line;
						} else if (which == 1) {
							SHARE_APP_NAME = PhotoPreference.Package_Whatsapp;
						} else if (which == 2) {
							SHARE_APP_NAME = PhotoPreference.Package_WeChat;
						} else if (which == 3) {
							SHARE_APP_NAME = PhotoPreference.Package_Facebook_Message;
						} else if (which == 4) {
							SHARE_APP_NAME = PhotoPreference.Package_Viber;
						} else if (which == 5) {
							SHARE_APP_NAME = PhotoPreference.Package_MessageMe;
						} else if (which == 6) {
							SHARE_APP_NAME = PhotoPreference.Package_KaKaoTalk;
						} else if (which == 7) {
							SHARE_APP_NAME = PhotoPreference.Package_ChatOn;
						}
						defult_share_app = which;
						SharedPreferences.Editor editor = Func.getPrefer(act).edit();
						editor.putInt("defult_share_app", defult_share_app);
						editor.commit();

					}
				}).setNegativeButton(android.R.string.ok, null).show();
	}

	/**
	 * The first back press shows the Appnext bubble if an ad has loaded and clears the flag, so
	 * the next press finishes directly. The callbacks registered after showBubble finish the
	 * activity when no ad is available or when the popup closes.
	 */
	@Override
	public void onBackPressed() {

		Func.DeBugSword("-------->appnext" + appnextload);
		if (appnextload) {
			appnext.showBubble();
			appnextload = false;

		} else {
			finish();
		}
		appnext.setNoAdsInterface(new NoAdsInterface() {
			public void noAds() {
				Log.v("appnext", "no ads");
				finish();
			}
		});
		appnext.setPopupClickedCallback(new PopupClickedInterface() {
			public void popupClicked() {
				Log.v("appnext", "popup clicked");
			}
		});
		appnext.setPopupOpenedInterface(new PopupOpenedInterface() {
			public void popupOpened() {
				Log.v("appnext", "popup opened");
			}
		});
		appnext.setPopupClosedCallback(new PopupClosedInterface() {
			public void popupClosed() {
				Log.v("appnext", "popup closed");
				finish();
			}
		});

	}

	/**
	 * Shows the Exchanger finish screen; its listener only logs onShow and does not retry when
	 * showing is not possible.
	 */
	public void showFinishExchanger() {

		Exchanger.showFinishScreen(act, new ExchangerListener() {

			public void onStartWaiting(Activity arg0) {
			}

			public void onShow(Activity arg0) {
				Func.DeBugSword("onShow");
			}

			public void onDismiss(Activity arg0, int arg1) {
			}

			public boolean onShowNotPossible(Activity arg0, int arg1) {
				return false;
			}
		}, true);
	}

	@Override
	protected void onDestroy() {
		// Tells the network thread to leave its loop on its next pass.
		isStopCheckNetWorkThread = true;
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// EasyTracker needs a matching start and stop for each visible period of the activity.
		EasyTracker.getInstance().activityStart(this);

	}

	@Override
	protected void onStop() {

		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

	/**
	 * These fields are shared between the main thread and the network thread: checkNetWorkTime
	 * paces the checks, isCheckNetwork requests a prompt, askConnetDialog is the open prompt and
	 * isStopCheckNetWorkThread ends the loop.
	 */
	long checkNetWorkTime;
	boolean isHaveNetwork = false;
	Thread checkNetworkThread;
	AlertDialog askConnetDialog;
	boolean isCheckNetwork = false;
	boolean isStopCheckNetWorkThread = true;

	/**
	 * Records the current state, requests a prompt at once when offline, and starts the polling
	 * thread.
	 */
	public void startCheckNetWorkThread() {
		isHaveNetwork = Func.isNetworkAvailable(act);
		isCheckNetwork = !isHaveNetwork;
		checkNetWorkTime = System.currentTimeMillis();
		isStopCheckNetWorkThread = false;
		checkNetwork();
	}

	public void checkNetwork() {
		// Only one thread per activity; after it ends the field stays non-null, so a later call
		// starts no new thread.
		if (checkNetworkThread == null) {
			checkNetworkThread = new Thread(new Runnable() {
				public void run() {
					while (true) {
						// Connectivity is checked at most once per 1.5 seconds after the last
						// timestamp, and a checkNetWorkTime of 0 disables the check.
						if (System.currentTimeMillis() - checkNetWorkTime > 1500 && checkNetWorkTime != 0) {
							if (Func.isNetworkAvailable(act)) {
								// Only a change from offline to online closes the prompt and
								// rebuilds the ads; either way the loop then ends.
								if (!isHaveNetwork) {
									isHaveNetwork = true;
									isCheckNetwork = false;
									if (askConnetDialog != null && askConnetDialog.isShowing()) {
										askConnetDialog.dismiss();
									}
									hr.post(new Runnable() {
										public void run() {
											initADs();
										}
									});

								}
								isStopCheckNetWorkThread = true;
							} else {
								isHaveNetwork = false;
								// While a prompt is open, no new one is requested, and the timer
								// reset makes the next check wait another 1.5 seconds.
								if (askConnetDialog == null) {
									isCheckNetwork = true;
								}
								checkNetWorkTime = System.currentTimeMillis();
							}
						}
						if (isStopCheckNetWorkThread) {
							break;
						}
						// The flag is cleared before posting, so each request yields at most one
						// dialog.
						if (isCheckNetwork) {
							isCheckNetwork = false;
							if (!Func.isNetworkAvailable(act)) {
								hr.post(new Runnable() {
									public void run() {
										askConnetDialog = new AlertDialog.Builder(act).setMessage(com.capricorn.R.string.utils_network_tip).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

											public void onClick(DialogInterface dialog, int which) {
												// Build.VERSION.SDK is the API level as a string;
												// level 15 and above open the Wi-Fi settings, older
												// levels the wireless settings.
												if (Integer.parseInt(Build.VERSION.SDK) >= 15) {
													act.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
												} else {
													act.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
												}
												// Clearing the field and resetting the timer lets
												// the loop prompt again if the network is still off
												// at the next check.
												askConnetDialog = null;
												checkNetWorkTime = System.currentTimeMillis();
											}
										}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

											public void onClick(DialogInterface dialog, int which) {
												checkNetWorkTime = System.currentTimeMillis();
												askConnetDialog = null;
											}
										}).setCancelable(false).show();
									}
								});
								isHaveNetwork = false;
							} else {
								isHaveNetwork = true;
							}
						}

					}
				}
			});
			checkNetworkThread.start();
		}
	}

	public void showAbout() {
		aboutLayout = new AboutLayout(act);
	}

	/**
	 * Shows a promotion dialog for another app; its install button opens the store and logs a
	 * click event.
	 */
	public void popup() {

		View view = View.inflate(context, R.layout.popup_dialoglayout, null);
		DialogPop = new AlertDialog.Builder(act).setView(view).create();
		DialogPop.show();
		// The dialog's parent views exist only after show(), so the walk that clears their
		// backgrounds comes after it; the walk stops at the first parent that is not a View.
		View x = (View) view.getParent();
		while (x != null) {
			x.setBackgroundColor(Color.TRANSPARENT);
			if (x.getParent() instanceof View) {
				x = (View) x.getParent();
				continue;
			} else {
				break;
			}

		}
		view.findViewById(R.id.popimagebg).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) // 这个是安装按钮
			{
				String str = "market://details?id=iec.photo.mytext";
				Func.ConnectGooglePlay(act, str);
				EasyTracker.getTracker().sendEvent("new_app_popup", "click", "iec.photo.mytext", 1l);
				DialogPop.dismiss();
			}
		});
		view.findViewById(R.id.popexit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) // 退出按钮
			{
				DialogPop.dismiss();
			}
		});

	}

	/**
	 * Works like popup, but with its own layout, target package and dialog field.
	 */
	public void popup1() {

		View view = View.inflate(context, R.layout.popup_dialoglayout1, null);
		DialogPop1 = new AlertDialog.Builder(act).setView(view).create();
		DialogPop1.show();
		View x = (View) view.getParent();
		while (x != null) {
			x.setBackgroundColor(Color.TRANSPARENT);
			if (x.getParent() instanceof View) {
				x = (View) x.getParent();
				continue;
			} else {
				break;
			}

		}
		view.findViewById(R.id.popimagebg).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) // 这个是安装按钮
			{
				String str = "market://details?id=iec.mychatsticker3.free";
				Func.ConnectGooglePlay(act, str);
				EasyTracker.getTracker().sendEvent("new_app_popup", "click", "iec.mychatsticker3.free", 1l);
				DialogPop1.dismiss();
			}
		});
		view.findViewById(R.id.popexit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) // 退出按钮
			{
				DialogPop1.dismiss();
			}
		});

	}
}
