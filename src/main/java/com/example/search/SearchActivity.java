/*
 * Drives a search home screen: a date header with a daily sentence, a search bar with engine
 * choice and local item suggestions, and reorderable cards for hot words, top sites and news.
 * onCreate binds views and listeners, restores the saved card order and starts loadContent, which
 * uses cached text files when fresh and otherwise fetches from the content server through
 * NetworkLoader callbacks. Scrolling toggles a pinned search bar, while searchState (1 home, 2
 * engine picker, 3 typing) decides which panels updateSearchLayout shows. Card order goes to
 * CardManager and returns through onActivityResult.
 */
package com.example.search;

import com.telvavio.launcher.R;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.search.adapter.HotWordAdapter;
import com.example.search.adapter.NewsAdapter;
import com.example.search.adapter.ShortcutAdapter;
import com.example.search.adapter.WebsiteAdapter;
import com.example.search.model.SearchItem;
import com.example.search.model.Sentence;
import com.example.search.util.DataParser;
import com.example.search.util.FileStorage;
import com.example.search.util.NetworkLoader;
import com.example.search.util.SpacingDecoration;
import com.example.search.view.AddCardListener;
import com.example.search.view.HomeScrollView;
import com.example.search.view.RippleView;
import com.example.search.view.ScrollListener;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class SearchActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback, TextWatcher, View.OnClickListener, AddCardListener, ScrollListener {
	private static final String TAG = SearchActivity.class.getSimpleName();
	// paths on the content server, whose address is the setting pref_search_content_url
	private static final String SENTENCES_URL = "/sentence/sentence.txt";
	private static final String TOP_SITES_URL = "/hotsites/get_hotsites.php";
	private static final String HOT_WORDS_URL = "/hotword/hotword.php";
	private static final String NEWS_URL = "/news/news.php";
	/**
	 * Runs of whitespace, Java space characters or '|' separate terms; the '|' inside the brackets
	 * is literal, so "maps|mail" yields two terms.
	 */
	private static final Pattern WHITESPACE_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");

	private RadioGroup engineGroup;
	@SuppressWarnings("unchecked")
	private ArrayList cardKeys;
	/**
	 * When true, refreshCards logs each key before rebuilding.
	 */
	private boolean debugLogging = false;
	Context appContext = this;
	private boolean isSearchFocused = false;
	/**
	 * Set true in onCreate before the network receiver is registered; NetworkReceiver reloads only
	 * while it is false and clears it after each connectivity broadcast.
	 */
	boolean isOnline = false;

	private ImageView searchButton;
	private View engineLayout;
	private EditText collapsedSearchInput;
	private ImageView searchIconButton;
	private LinearLayout searchResultsLayout;
	private RecyclerView searchResultsRecycler;

	private LinearLayout searchBarLayout;
	private LinearLayout headerLayout;
	/**
	 * Natural header height; scrollHideOffset is this minus the search bar height, and scroll
	 * positions above the offset show the pinned bar.
	 */
	private int fullScrollHeight;
	private int scrollHideOffset;

	TextView sentenceText;
	ImageView sentenceImage;

	private LinearLayout dayLayout;
	private TextView monthLabel, dayLabel;

	private HomeScrollView homeScroll;
	private ImageButton refreshButton;
	private ObjectAnimator refreshAnimator;
	ObjectAnimator loadingAnimator;

	ImageView clearButton, voiceButton;
	private EditText searchInput;
	private TextView moreButton;

	private LinearLayout cardContainer;
	private View cardView;
	/**
	 * Items matched against typed text; replaced by the application's list when the application is
	 * an ItemListProvider.
	 */
	private ArrayList searchableItems = new ArrayList();
	ItemListProvider application;
	CheckBox notificationCheckBox;
	SharedPreferences prefs;
	Bundle requestParams;
	/**
	 * The current page of eight hot words; showHotWords clears and refills this same object, which
	 * is the one handed to hotWordAdapter.
	 */
	List visibleHotWords = new ArrayList();
	/**
	 * The full parsed hot-word list; showHotWords may shuffle it in place.
	 */
	List allHotWords = new ArrayList();
	List topSiteList = new ArrayList();
	List newsList = new ArrayList();
	WebsiteAdapter topSitesAdapter;
	NewsAdapter newsAdapter;
	LinearLayout hotWordsLayout;
	LinearLayout topSitesLayout;
	LinearLayout newsLayout;

	private RecyclerView hotWordsRecycler;
	private HotWordAdapter hotWordAdapter;
	/**
	 * Start of the next eight-word page in allHotWords; saved as count_hotwords in onStop and
	 * restored in onCreate, so paging continues across launches.
	 */
	private int hotWordIndex;

	private RecyclerView topSitesRecycler;
	private RippleView rippleView;

	private RecyclerView newsRecycler;
	ImageView newsRefreshIcon;

	private NetworkReceiver networkReceiver = null;
	private ArrayList cardViews = new ArrayList();

	/**
	 * Whether scrolling last showed the pinned bar; updateSearchLayout restores that visibility
	 * when returning to state 1.
	 */
	private boolean searchBarShown = false;

	/**
	 * 1 is home with cards, 2 the engine picker opened by voice or clear, 3 typing; read by
	 * updateSearchLayout and onBackPressed.
	 */
	private int searchState = 1;
	private View searchTrigger;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		/*collect the card views.*/
		View cardView1 = findViewById(R.id.card_clock);
		View cardView2 = findViewById(R.id.card_hotword);
		View cardView3 = findViewById(R.id.card_hotsites);
		View cardView4 = findViewById(R.id.card_news);
		View cardView5 = findViewById(R.id.card_add);
		// The order added here fixes the indices that card keys refer to: 0 clock, 1 hot words, 2
		// top sites, 3 news, 4 the add card.
		cardViews.add(cardView1);
		cardViews.add(cardView2);
		cardViews.add(cardView3);
		cardViews.add(cardView4);
		cardViews.add(cardView5);

		/*get the saved card order, the first time defaults are "0" to "3".*/
		prefs = getSharedPreferences("card", Context.MODE_PRIVATE);
		String cardKey1 = prefs.getString("v1", "0");
		String cardKey2 = prefs.getString("v2",1 +  "");
		String cardKey3 = prefs.getString("v3",2 +  "");
		String cardKey4 = prefs.getString("v4",3 +  "");
		// Only four keys are kept; the add card at index 4 is never keyed and refreshCards always
		// appends it last.
		cardKeys = new ArrayList();
		cardKeys.add(cardKey1);
		cardKeys.add(cardKey2);
		cardKeys.add(cardKey3);
		cardKeys.add(cardKey4);


		// Bind data to main view
		FileStorage.setStatusBarColor(this, ContextCompat.getColor(this, ColorIds.statusBarColor));
		rippleView = (RippleView) findViewById(R.id.cardV);
		rippleView.setAddCardListener(this);
		searchTrigger = findViewById(R.id.searchTrigger);
		searchTrigger.setOnClickListener(this);

		monthLabel = (TextView) findViewById(R.id.monthLabel);
		dayLabel = (TextView) findViewById(R.id.dayLabel);
		dayLayout = (LinearLayout) findViewById(R.id.dayLayout);
		dayLayout.setOnClickListener(new RefreshHotWordsClickListener(this));


		long currentMs = System.currentTimeMillis();
		Date date = new Date(currentMs);
		SimpleDateFormat dateFormatOne = new SimpleDateFormat("yyyy-MM-dd");
		String dateText = dateFormatOne.format(date);
		String[] dateParts = dateText.split("-");
		dayLabel.setText(dateParts[2]);
		String month = dateParts[1];
		// The month part parses to a number that indexes this array, e.g. "03" gives 3 and "Mar";
		// index 0 is empty because months start at 1.
		String monthName = new String[]{
				"", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
		}[Integer.parseInt(month)];
		String year = FileStorage.getCurrentYear() + "";
		monthLabel.setText(monthName + "\n" + year);

		// Show and hide search panel on scroll
		homeScroll = (HomeScrollView) findViewById(R.id.homeScroll);
		homeScroll.setScrollListener(this);
		searchResultsLayout = (LinearLayout) findViewById(R.id.autoRecyclerContainer);
		searchResultsRecycler = (RecyclerView) findViewById(R.id.autoCompleteRecycler);
		headerLayout = (LinearLayout) findViewById(R.id.HeaderLayout);
		searchBarLayout = (LinearLayout) findViewById(R.id.searchBarLayout);

		// Sentence views
		sentenceImage = (ImageView) findViewById(R.id.sentenceImg);
		sentenceText = (TextView) findViewById(R.id.sentenceText);

		moreButton = (TextView) findViewById(R.id.sentenceMore);
		moreButton.setOnClickListener(this);

		cardContainer = (LinearLayout) findViewById(R.id.shortcutLayout);

		RelativeLayout searchBox = (RelativeLayout) findViewById(R.id.rl_search);
		// The search box is hidden when the app runs under either of these two package names.
		if (getPackageName().equals("com.cmnlauncher") || getPackageName().equals("com.cc.launcher")) {
			searchBox.setVisibility(View.GONE);
		}

		// Bind search view
		clearButton = (ImageView) findViewById(R.id.clearButton);
		voiceButton = (ImageView) findViewById(R.id.voiceSearchButton);
		clearButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);

		searchInput = (EditText) findViewById(R.id.searchInput);
		searchInput.addTextChangedListener(this);
		searchInput.setOnClickListener(this);

		cardView = findViewById(R.id.cardscontainer);

		searchButton = (ImageView) findViewById(R.id.goButton);
		searchButton.setOnClickListener(this);
		engineLayout = findViewById(R.id.engineLayout);
		engineGroup = (RadioGroup) engineLayout.findViewById(R.id.engineGroup);
		notificationCheckBox = (CheckBox) findViewById(R.id.notification_checkBox);
		// This local default-preferences object shadows the prefs field, which still points at the
		// "card" preferences.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(appContext);
		boolean state = prefs.getBoolean("pref_set_notification", false);
		if (state) {
			notificationCheckBox.setChecked(true);
		} else {
			notificationCheckBox.setChecked(false);
		}
		notificationCheckBox
				.setOnClickListener(new NotificationToggleListener(this));
		engineGroup.setOnCheckedChangeListener(new EngineStyleListener(this));

		// Runs after the change listener is attached, so checking the saved engine's button is
		// also reported to EngineStyleListener.
		restoreEngineSelection();

		collapsedSearchInput = (EditText) findViewById(R.id.collapsedSearchInput);
		searchIconButton = (ImageView) findViewById(R.id.searchIconButton);
		searchIconButton.setOnClickListener(this);
		collapsedSearchInput.setOnClickListener(this);

		// Top sites card
		topSitesLayout = (LinearLayout) findViewById(R.id.card_hotsites);
		topSitesRecycler = (RecyclerView) findViewById(R.id.h_recycler);
		topSitesRecycler.addItemDecoration(new SpacingDecoration(5));
		topSitesRecycler.setNestedScrollingEnabled(false);
		topSitesAdapter = new WebsiteAdapter(this, topSiteList);
		topSitesRecycler.setAdapter(topSitesAdapter);
		topSitesAdapter.setClickListener(new TopSitesClickListener(this));


		newsLayout = (LinearLayout) findViewById(R.id.card_news);
		newsRefreshIcon = (ImageView) findViewById(R.id.news_ic_ref);
		newsRecycler = (RecyclerView) findViewById(R.id.news_recycler);
		newsRecycler.addItemDecoration(new SpacingDecoration(1));
		newsRecycler.setNestedScrollingEnabled(false);
		newsAdapter = new NewsAdapter(this, newsList);
		newsRecycler.setAdapter(newsAdapter);
		newsAdapter.setClickListener(new NewsClickListener(this));
		hotWordsLayout = (LinearLayout) findViewById(R.id.card_hotword);
		FrameLayout countHotwordContainer = (FrameLayout) findViewById(R.id.count_hotword_container);
		countHotwordContainer.setOnClickListener(this);
		refreshButton = (ImageButton) findViewById(R.id.hotword_ic_ref);
		hotWordsRecycler = (RecyclerView) findViewById(R.id.hotword_recycler);
		hotWordsRecycler.setNestedScrollingEnabled(false);
		hotWordsRecycler.addItemDecoration(new SpacingDecoration(2));
		hotWordAdapter = new HotWordAdapter(this, visibleHotWords);
		hotWordsRecycler.setAdapter(hotWordAdapter);
		hotWordAdapter.setClickListener(new HotWordClickListener(this));

		// Set before registering so a connectivity broadcast arriving right after registration
		// does not repeat the load started below; NetworkReceiver clears it afterwards.
		isOnline = true;
		networkReceiver = new NetworkReceiver(this);
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);


		// The lower-cased country code of the current locale, sent with hot-word and news
		// requests; loadContent skips both when it is empty.
		requestParams = new Bundle();
		String countryVal = getResources().getConfiguration().locale.getCountry();
		requestParams.putString("country", countryVal.toLowerCase());
		int defaultHotWord = getResources().getInteger(IntegerIds.defaultHotWord);

		// restore count_hotwords
		hotWordIndex = PreferenceManager.getDefaultSharedPreferences(this)
				.getInt("count_hotwords", defaultHotWord);
		// One 360-degree turn in 400 ms on the hot-word refresh button, started on each hot-word
		// page change.
		refreshAnimator = ObjectAnimator.ofFloat(refreshButton, "rotation",
				0.0F, 360.0F);
		refreshAnimator.setDuration(400L);
		// The news icon spins at constant speed and repeats indefinitely once started.
		loadingAnimator = ObjectAnimator.ofFloat(newsRefreshIcon, "rotation",
				0.0F, 360.0F);
		loadingAnimator.setDuration(500L);
		loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
		loadingAnimator.setInterpolator(new LinearInterpolator());
		// From API 23 storage access needs a runtime grant; without it loadContent waits for
		// onRequestPermissionsResult with request code 1.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (hasStoragePermission()) {
				loadContent();
			} else {
				ActivityCompat
						.requestPermissions(
								this,
								new String[]{
										Manifest.permission.READ_EXTERNAL_STORAGE,
										Manifest.permission.WRITE_EXTERNAL_STORAGE},
								1);
			}
		} else {
			loadContent();
		}
		// Measured with unspecified specs before layout to get natural heights; with a 300 px
		// header and a 60 px bar, scrollHideOffset is 240.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		searchBarLayout.measure(widthSpec, heightSpec);
		headerLayout.measure(widthSpec, heightSpec);
		int searchH = searchBarLayout.getMeasuredHeight();
		fullScrollHeight = headerLayout.getMeasuredHeight();
		scrollHideOffset = fullScrollHeight - searchH;

		// Any existing items are dropped and the application's list is used for suggestions.
		if (getApplication() instanceof  ItemListProvider) {
			if (!(searchableItems.isEmpty())) {
				searchableItems.clear();
			}
			application = ((ItemListProvider) getApplication());
			searchableItems = application.getItems();
		}

		// Applies the saved key order to the card container.
		refreshCards(cardKeys);
	}

	/**
	 * True only when both read and write external storage permissions are granted.
	 */
	private boolean hasStoragePermission() {
		boolean read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		boolean write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		return read && write;
	}

	@Override
	public final void onScroll(int scrollY) {
		// With scrollHideOffset 240 and fullScrollHeight 300, scrollY 100 hides the pinned bar
		// (only in state 1, copying the typed text to the collapsed field), while 250 or 400 shows
		// it; the visibility checks stop repeated scroll events from re-applying the same state.
		if (scrollY <= scrollHideOffset) {
			if (searchBarLayout.getVisibility() != View.GONE) {
				if (searchState == 1) {
					searchBarShown = false;
					searchBarLayout.setVisibility(View.GONE);
					collapsedSearchInput.setText(searchInput.getText());
				}
			}
		} else if (scrollY > scrollHideOffset && scrollY <= fullScrollHeight) {
			if (searchBarLayout.getVisibility() != View.VISIBLE) {
				searchBarShown = true;
				searchBarLayout.setVisibility(View.VISIBLE);
			}
		} else if (searchBarLayout.getVisibility() != View.VISIBLE) {
			searchBarShown = true;
			searchBarLayout.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Called from onCreate, after a permission grant and by NetworkReceiver on reconnect; each
	 * section uses its cached file when usable and otherwise starts a NetworkLoader request whose
	 * callback fills the card.
	 */
	void loadContent() {
		String sentenceDate = prefs.getString("downTime", "2017-01-01");
		String sentenceInfo = FileStorage.readFile("OneWord.txt");
		Date dateVal = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = dateFormat.format(dateVal);
		// downTime is compared with today's yyyy-MM-dd text; a different date or an empty
		// OneWord.txt triggers a fetch, and the cached text is passed to the callback.
		boolean todaySame = currentDate.equals(sentenceDate);
		if (!todaySame || TextUtils.isEmpty(sentenceInfo)) {
			try {
				Bundle params = new Bundle();
				NetworkLoader.load(this, new OneWordLoadCallback(this, sentenceInfo),
						contentUrl(SENTENCES_URL), params);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// Load Sentence Info
			Sentence sentence = DataParser.parseSentence(sentenceInfo);
			sentenceText.setText(sentence.getText());
			// Load Sentence Image
			Picasso.with(this).load(sentence.getImageUrl())
					.placeholder(R.drawable.my_empty_view).fit()
					.error(R.drawable.my_empty_view).into(sentenceImage);
		}
		// Hot words load only when the locale country is non-empty.
		if (requestParams == null || !TextUtils.isEmpty(requestParams.getString("country"))) {
			String hotWordInfo = FileStorage.readFile("HotWord.txt");
			// Load Hot Word
			if (TextUtils.isEmpty(hotWordInfo) || (FileStorage.isHotWordCacheExpired(this))) {
				String url = contentUrl(HOT_WORDS_URL);
				try {
					NetworkLoader.load(this, new HotWordCallback(this), url, requestParams);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				allHotWords = DataParser.parseHotWords(hotWordInfo);
				showHotWords();
			}
		}
		// Top sites have no expiry check: any cached text is used, and only an empty cache
		// triggers a fetch.
		try {
			String topSiteInfo = FileStorage.readFile("TopSites.txt");
			if (!TextUtils.isEmpty(topSiteInfo)) {
				topSitesLayout.setVisibility(View.VISIBLE);
				topSiteList = DataParser.parseTopSites(topSiteInfo);
				topSitesAdapter.setItems(topSiteList);
				topSitesAdapter.notifyDataSetChanged();
			} else {
				String tUrl = contentUrl(TOP_SITES_URL);
				Bundle params = new Bundle();
				NetworkLoader.load(this, new TopSitesLoadCallback(this), tUrl, params);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// News also needs a non-empty country, which is passed to parseNews and sent with the
		// request.
		if (requestParams == null || !TextUtils.isEmpty(requestParams.getString("country"))) {
			try {
				String newsInfo = FileStorage.readFile("News.txt");
				// Cached news is used only when non-empty and not expired.
				if (!TextUtils.isEmpty(newsInfo) && !(FileStorage.isNewsCacheExpired(this))) {
					newsList.clear();
					newsList = DataParser.parseNews(newsInfo,
							requestParams.getString("country"));
					newsAdapter.setItems(newsList);
					newsAdapter.notifyDataSetChanged();
				} else {
					try {
						// The news icon is shown and starts spinning before the request is issued.
						newsRefreshIcon.setVisibility(View.VISIBLE);
						loadingAnimator.start();
						com.analytics.agent.AnalyticsAgent.onEvent(appContext, "search_homepage_hwrefresh");
						NetworkLoader.load(this, new NewsLoadCallback(this),
								contentUrl(NEWS_URL), requestParams);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				// Any failure in the news section falls back to showOfflineContent, which posts
				// HideLoadingViewsTask to the UI thread.
				showOfflineContent();
				e.printStackTrace();
			}
		}
	}

	// Update hot words list
	final void showHotWords() {
		int lastIndex = 0;
		// An empty list changes nothing, so hotWordIndex is kept.
		if (allHotWords.size() > 0) {
			refreshAnimator.start();
			visibleHotWords.clear();
			// Shuffles only when the page would run past the end; e.g. 20 words at index 16 take
			// 16–19, then wrap to 0–3 of the reshuffled order, leaving hotWordIndex at 4.
			boolean needShuffle = hotWordIndex + 8 > allHotWords.size();
			if (needShuffle)
				Collections.shuffle(allHotWords);
			for (int i = 0; i < 8; i++) {
				if ((hotWordIndex + i) < allHotWords.size()) {
					visibleHotWords.add(allHotWords.get(hotWordIndex + i));
					lastIndex = hotWordIndex + i;
				} else {
					// With fewer than eight words the modulo repeats entries: 5 words from index 0
					// show 0–4 then 0–2, and the next page starts at 3.
					visibleHotWords.add(allHotWords.get((hotWordIndex + i) % allHotWords.size()));
					lastIndex = (hotWordIndex + i) % allHotWords.size();
				}
			}
			hotWordIndex = lastIndex + 1;
			hotWordAdapter.notifyDataSetChanged();
			return;
		}
	}

	/**
	 * Posts HideLoadingViewsTask so it runs on the UI thread even when called from elsewhere.
	 */
	final void showOfflineContent() {
		runOnUiThread(new HideLoadingViewsTask(this));
	}

	@Override
	public void onClick(View v) {
		// Routes by view id: voice and clear open the engine picker (state 2), the collapsed field
		// and the trigger open typing mode (state 3) with the keyboard, the go and icon buttons
		// run a web search, and the hot-word counter shows the next page.
		int id = v.getId();
		if (id == R.id.voiceSearchButton || id == R.id.clearButton) {
			searchState = 2;
			updateSearchLayout();
			restoreEngineSelection();
		} else if (id == R.id.collapsedSearchInput) {

			searchInput.requestFocus();
			((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

			searchState = 3;
			updateSearchLayout();
			com.analytics.agent.AnalyticsAgent.onEvent(appContext, "search_homepage_search");
		} else if (id == R.id.searchIconButton || id == R.id.goButton) {
			prefs = getSharedPreferences("engine_style", Context.MODE_PRIVATE);
			if (!TextUtils.isEmpty(searchInput.getText())) {
				// The engine choice is stored under engine_style with google as default; an
				// unrecognised value opens nothing, and an empty query opens nothing either.
				String engine = prefs.getString("engine_style", "google");
				if (engine != null && engine.equals("google")) {
					// The query is URI-encoded so spaces and symbols survive in the q or p
					// parameter.
					FileStorage.openUrl(this, "http://www.google.com/search?q=" + Uri.encode(searchInput.getText().toString()));
				} else if (engine != null && engine.equals("bing")) {
					FileStorage.openUrl(this, "http://bing.com/search?q=" + Uri.encode(searchInput.getText().toString()));
				} else if (engine != null && engine.equals("yahoo")) {
					FileStorage.openUrl(this, "https://search.yahoo.com/search?p=" + Uri.encode(searchInput.getText().toString()));
				}
			}
			com.analytics.agent.AnalyticsAgent.onEvent(appContext, "search_homepage_SE");
		} else if (id == R.id.searchTrigger) {
			searchInput.requestFocus();

			((InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE))
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			searchState = 3;
			updateSearchLayout();
		} else if (id == R.id.count_hotword_container) {
			showHotWords();
		}
	}

	/**
	 * Checks the radio button matching the saved engine; an unrecognised value leaves the group
	 * unchanged.
	 */
	private void restoreEngineSelection() {
		prefs = getSharedPreferences("engine_style", Context.MODE_PRIVATE);
		if (prefs.getString("engine_style", "google").equals("google")) {
			engineGroup.check(R.id.google);
		} else if (prefs.getString("engine_style", "google").equals("bing")) {
			engineGroup.check(R.id.bing);
		} else if (prefs.getString("engine_style", "google").equals("yahoo")) {
			engineGroup.check(R.id.yahoo);
		}
	}

	/**
	 * Shows the panels for searchState; a value other than 1, 2 or 3 changes nothing.
	 */
	private void updateSearchLayout() {
		switch (searchState) {
			case 1: {
				if (searchBarShown) {
					searchBarLayout.setVisibility(View.VISIBLE);
				} else {
					searchBarLayout.setVisibility(View.GONE);
				}
				// Alpha drops to zero and then animates from that value back to one over 300 ms,
				// fading the home content in.
				homeScroll.setAlpha(0.0f);
				engineLayout.setVisibility(View.GONE);
				searchResultsLayout.setVisibility(View.GONE);

				ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
						homeScroll, View.ALPHA, new float[]{homeScroll.getAlpha(), 1.0f});
				objectAnimator.setDuration(300);
				objectAnimator.start();

				cardContainer.setVisibility(View.VISIBLE);
				// Keeps the collapsed field in step with the full search input.
				collapsedSearchInput.setText(searchInput.getText());
				break;
			}
			case 2: {
				cardContainer.setVisibility(View.GONE);
				searchBarLayout.setVisibility(View.VISIBLE);

				engineLayout.setVisibility(View.VISIBLE);
				searchResultsLayout.setVisibility(View.GONE);
				break;
			}
			// Suggestion visibility is left to the text watcher in this state.
			case 3:
				cardContainer.setVisibility(View.GONE);
				searchBarLayout.setVisibility(View.VISIBLE);

				engineLayout.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Request code 1 is the CardManager launch from onAddCard; on success the returned "list"
	 * replaces cardKeys and the cards are rebuilt.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					cardKeys = data.getStringArrayListExtra("list");
					refreshCards(cardKeys);
				}
				break;
		}
	}

	/**
	 * Rebuilds cardContainer from keys: every child after the first is removed, each key's view is
	 * then detached from any parent and appended, or removed if its key ends in "|GONE", and the
	 * add card always goes last; e.g. keys "2", "0|GONE", "1" give the first child, top sites, hot
	 * words, then the add card.
	 */
	private void refreshCards(@SuppressWarnings("rawtypes") ArrayList keys) {
		if (debugLogging) {
			for (int i = 0; i < keys.size(); i++) {
				Log.e(TAG, "_____________" + keys.get(i) + "\n");
			}
		}

		// refresh card layout
		for (int i = cardContainer.getChildCount() - 1; i >= 1; i--) {
			Log.e(TAG, cardContainer.getChildAt(i).getTag() + "");
			cardContainer.removeViewAt(i);
		}

		String[] array;
		for (int i = 0; i < keys.size(); i++) {
			// split takes a regex, so the pipe is escaped; "3|GONE" becomes ["3", "GONE"].
			array = ((String) keys.get(i)).split("\\|");
			if (array.length > 1 && array[1].equals("GONE")){
				View hiddenView = ((View) cardViews.get(Integer.parseInt(array[0])));
				for (int j = 0; j < cardContainer.getChildCount(); j++) {
					if (cardContainer.getChildAt(j).getTag() != null) {
						// Matching is by tag, so a hidden card's view must have a tag set.
						if (hiddenView.getTag().equals(cardContainer.getChildAt(j).getTag())) {
							cardContainer.removeViewAt(j);
						}
					}
				}
			} else {
				/*add new card*/
				View newView = ((View) cardViews.get(Integer.parseInt(array[0])));
				// A view can have only one parent and addView throws otherwise, so the card is
				// detached first.
				if (newView.getParent() != null) {
					((ViewGroup) newView.getParent()).removeView(newView);
				}
				cardContainer.addView(newView);

			}

		}
		// The add card is re-added last so it always ends the list.
		if (((View) cardViews.get(cardViews.size() - 1)).getParent() != null) {
			((ViewGroup) ((View) cardViews.get(cardViews.size() - 1)).getParent()).removeView(((View) cardViews.get(cardViews.size() - 1)));
		}
		cardContainer.addView(((View) cardViews.get(cardViews.size() - 1)));
	}

	@Override
	public void onBackPressed() {
		// When back pressed, show home screen
		if (searchState == 2 || searchState == 3) {
			searchState = 1;
			updateSearchLayout();
		} else if (searchResultsLayout.getVisibility() == View.VISIBLE) {
			// In state 1 an open suggestion list also closes back to home before back reaches the
			// activity itself.
			searchState = 1;
			updateSearchLayout();
		} else {
			super.onBackPressed();
		}
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing the text hides suggestions; non-empty text is handled in afterTextChanged.
		if (TextUtils.isEmpty(s)) {
			searchResultsLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		RecyclerView recyclerView;
		ShortcutAdapter adapter;
		// Lower-cases the query and splits it into terms; an item matches when every term prefixes
		// some word of its title, e.g. "ph ed" matches "Photo Editor" but "oto" does not.
		String query = s.toString();
		if (!TextUtils.isEmpty(query) && searchableItems != null) {
			query = query.toLowerCase();
			String[] terms = WHITESPACE_PATTERN.split(query);
			ArrayList<SearchItem> filteredItems = new ArrayList<SearchItem>();
			for (SearchItem item : (ArrayList<SearchItem>) searchableItems) {
				if (matchesQuery(item, terms)) {
					filteredItems.add(item);
				}
			}
			if (filteredItems.size() > 0) {
				recyclerView = searchResultsRecycler;
				// The decoration is added only once, since each addItemDecoration call stacks more
				// spacing; a new adapter is set on every text change.
				if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new SpacingDecoration(4));
				adapter = new ShortcutAdapter(filteredItems, appContext);
				recyclerView.setAdapter(adapter);

				searchResultsLayout.setVisibility(View.VISIBLE);
			} else {
				searchResultsLayout.setVisibility(View.GONE);
			}
		}
		// Every text change, including one that empties the field, switches to typing mode.
		searchState = 3;
		updateSearchLayout();
	}

	/**
	 * Every term must prefix a title word; an empty terms array matches, and an empty term, as
	 * from leading whitespace, prefixes every word.
	 */
	private static boolean matchesQuery(SearchItem item, String[] terms) {
		String title = item.title.toString();
		String[] words = WHITESPACE_PATTERN.split(title.toLowerCase());
		for (int i = 0; i < terms.length; i++) {
			boolean found = false;
			for (int j = 0; j < words.length; j++) {
				if (words[j].startsWith(terms[i])) {
					found = true;
					break;
				}
			}
			if (!found) return false;
		}
		return true;
	}

	@Override
	protected void onStop() {
		// commit writes synchronously, so the page position and stop time are stored before the
		// activity stops.
		PreferenceManager.getDefaultSharedPreferences(this)
				.edit().putInt("count_hotwords", hotWordIndex).commit();
		String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		PreferenceManager.getDefaultSharedPreferences(this)
				.edit().putString("hotwords_time", dateTime).commit();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Code 1 is the storage request from onCreate; only the first result is checked, then
	 * hasStoragePermission confirms both permissions before loading.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1:
				boolean granted;
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					granted = true;
				} else {
					granted = false;
				}
				if (granted) {
					if (hasStoragePermission()) {
						loadContent();
					}
				} else {
					Toast.makeText(this, "Please allow permission for search!", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	/**
	 * Uses the pref_search_content_url setting, or the search_content_url string when unset, and
	 * appends the path with no separator, so a base ending in '/' gives a doubled slash.
	 */
	private String contentUrl(String path) {
		return PreferenceManager.getDefaultSharedPreferences(this)
				.getString("pref_search_content_url", getString(R.string.search_content_url)) + path;
	}

	@Override
	public final void onAddCard() {

		// Sends the current keys as "list" with request code 1, which onActivityResult matches.
		Intent intent = new Intent(this, CardManager.class);

		intent.putStringArrayListExtra("list", cardKeys);
		startActivityForResult(intent, 1);
		com.analytics.agent.AnalyticsAgent.onEvent(appContext, "search_homepage_cardmanage");
	}

}
