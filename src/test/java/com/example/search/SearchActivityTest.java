/*
 * Drives SearchActivity under Robolectric against a local file server. setUp points the activity's
 * content URL preference at a server rooted in a temporary folder. Each test writes the bodies it
 * wants served with serve or serveAll before starting the page. The loaders fetch over real
 * sockets on other threads, so tests poll with waitUntil, which alternates running the main looper
 * and sleeping until the views show the data. The tests also cover the card manager opened from
 * the page and the result it hands back.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.search.util.FileStorage;
import com.telvavio.launcher.LauncherApplication;
import com.telvavio.launcher.R;
import com.telvavio.server.LocalFileServer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Both storage permissions, granted in setUp and denied in one test; the page requests them
     * together, in this order, with request code 1.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * A new folder for every test, so files served in one test are never seen in another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalFileServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // The server serves the folder root, so a body written to news/news.php by serve is what
        // the page gets for that path under baseUrl.
        server = new LocalFileServer(folder.getRoot(), 0);
        // commit rather than apply, so the URL is stored before any test starts the activity that
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_search_content_url", server.baseUrl()).commit();
        // Granted up front so that pages start loading without a permission prompt.
        shadowOf(app).grantPermissions(STORAGE);
    }

    @After
    public void tearDown() {
        // Stops the server after every test, including the one that already stopped it to make
        // fetches fail.
        server.stop();
    }

    /**
     * Nothing is served here, so only the static parts are checked: the day as two digits, the
     * month label, and the card order clock, hot words, hot sites, news, then the add card.
     */
    @Test
    public void opensFromItsAppEntryWithTheDateCardFirst() {
        SearchActivity activity = start();
        Calendar now = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("dd").format(now.getTime()), text(activity, R.id.dayLabel));
        // The month label has two lines, the abbreviated month and then the year; the US locale
        // keeps the abbreviation in English whatever the default locale is.
        assertEquals(new SimpleDateFormat("MMM", java.util.Locale.US).format(now.getTime()) + "\n" + now.get(Calendar.YEAR),
                text(activity, R.id.monthLabel));
        ViewGroup cards = activity.findViewById(R.id.shortcutLayout);
        // cardTags skips untagged children, so only the tagged cards are compared.
        assertEquals(Arrays.asList("card_clock", "card_hotword", "card_hotsites", "card_news", "card_add"), cardTags(cards));
    }

    /**
     * The go button sends the typed text to the default engine in a view intent for the browser.
     */
    @Test
    public void webSearchOpensTheBrowserWithGoogle() {
        SearchActivity activity = start();
        ((EditText) activity.findViewById(R.id.searchInput)).setText("red fox");
        activity.findViewById(R.id.goButton).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The space is percent-encoded as %20, not as a plus sign.
        assertEquals("http://www.google.com/search?q=red%20fox", browser.getDataString());
    }

    /**
     * Choosing an engine stores it at once, and a later page restores the choice and searches with
     * it.
     */
    @Test
    public void theChosenEngineIsKeptAndSearched() {
        SearchActivity activity = start();
        // The voice button is what shows the engine chooser here.
        activity.findViewById(R.id.voiceSearchButton).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.engineLayout).getVisibility());
        ((RadioGroup) activity.findViewById(R.id.engineGroup)).check(R.id.bing);
        // The choice is saved under the key engine_style in the preferences file of the same name.
        assertEquals("bing", app.getSharedPreferences("engine_style", 0).getString("engine_style", null));

        // A second, fresh activity must restore the checked engine from that preference and use it
        // from the icon button.
        SearchActivity again = start();
        assertEquals(R.id.bing, ((RadioGroup) again.findViewById(R.id.engineGroup)).getCheckedRadioButtonId());
        ((EditText) again.findViewById(R.id.searchInput)).setText("fox");
        again.findViewById(R.id.searchIconButton).performClick();
        assertEquals("http://bing.com/search?q=fox", shadowOf(again).getNextStartedActivity().getDataString());
    }

    /**
     * Tapping the collapsed input expands the search bar and hides the cards, and back collapses
     * the bar instead of leaving. Scrolling the home view down shows the bar, and scrolling back
     * to the top hides it. Only a back press with the bar collapsed finishes the activity.
     */
    @Test
    public void searchBarExpandsCollapsesFollowsScrollAndBackLeaves() {
        SearchActivity activity = start();
        View bar = activity.findViewById(R.id.searchBarLayout);
        View cards = activity.findViewById(R.id.shortcutLayout);
        activity.findViewById(R.id.collapsedSearchInput).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, cards.getVisibility());
        // The first back press only collapses the bar.
        activity.onBackPressed();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, cards.getVisibility());

        View scroll = activity.findViewById(R.id.homeScroll);
        // 10000 is past any likely content height; the assertion only needs some nonzero offset.
        scroll.scrollTo(0, 10000);
        assertTrue(scroll.getScrollY() > 0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        scroll.scrollTo(0, 0);
        assertEquals(View.GONE, bar.getVisibility());

        // With the bar collapsed, back leaves the page.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Typing a prefix lists the matching launchable app, and tapping its icon starts that app.
     */
    @Test
    public void typingFindsTheAppsOnTheDevice() throws InterruptedException {
        CountDownLatch appsListed = new CountDownLatch(1);
        // The test thread blocks until the task posted through LauncherApplication.post has run,
        // and only then starts the page.
        LauncherApplication.post(appsListed::countDown);
        appsListed.await();
        SearchActivity activity = start();
        EditText input = activity.findViewById(R.id.searchInput);
        // The text grows one letter at a time as typing would; after idling, the only match for
        // sea is this app's own launcher entry, labelled Search.
        input.setText("s");
        input.setText("se");
        input.setText("sea");
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.autoRecyclerContainer).getVisibility());
        RecyclerView results = activity.findViewById(R.id.autoCompleteRecycler);
        // Exactly one match is listed.
        assertEquals(1, results.getAdapter().getItemCount());
        // Three text changes still leave a single item decoration on the list.
        assertEquals(1, results.getItemDecorationCount());
        View row = results.getChildAt(0);
        assertEquals("Search", ((TextView) row.findViewById(R.id.label)).getText().toString());
        // Tapping the result's icon starts the matched app, here SearchActivity itself.
        row.findViewById(R.id.shortcut_icon).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        input.setText("sea zz");
        // A query with no match hides the result container again.
        assertEquals(View.GONE, activity.findViewById(R.id.autoRecyclerContainer).getVisibility());
    }

    /**
     * Each click flips the checkbox, stores pref_set_notification and starts the notification
     * service with an operation extra.
     */
    @Test
    public void theSwitchTurnsTheNotificationToolbarOnAndOff() {
        SearchActivity activity = start();
        CheckBox toolbar = activity.findViewById(R.id.notification_checkBox);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        toolbar.performClick();
        Intent on = shadowOf(app).getNextStartedService();
        assertEquals("com.telvavio.ACTION_NOTIFICATION", on.getAction());
        // Turning the toolbar on sends operation 8.
        assertEquals(8, on.getIntExtra("extra_tools_notify_operation", 0));
        assertTrue(prefs.getBoolean("pref_set_notification", false));
        toolbar.performClick();
        // Turning it off sends operation 9 and stores false.
        assertEquals(9, shadowOf(app).getNextStartedService().getIntExtra("extra_tools_notify_operation", 0));
        assertFalse(prefs.getBoolean("pref_set_notification", true));
    }

    /**
     * With sixteen words served, the page shows two news stories, two sites, the first eight words
     * and the sentence. It writes each fetched body to its cache file through FileStorage, and
     * each row opens its own link.
     */
    @Test
    public void theFourCardsAreFetchedCachedShownAndOpened() throws IOException {
        serveAll(16);
        SearchActivity activity = start();
        waitUntil(() -> activity.newsList.size() == 2 && activity.topSiteList.size() == 2 && activity.visibleHotWords.size() == 8
                && "Sentence of the day".equals(text(activity, R.id.sentenceText)));
        idle();
        // Each cache file holds the served body exactly as the server sent it.
        assertEquals(read("news/news.php"), FileStorage.readFile("News.txt"));
        assertEquals(read("hotword/hotword.php"), FileStorage.readFile("HotWord.txt"));
        assertEquals(read("hotsites/get_hotsites.php"), FileStorage.readFile("TopSites.txt"));
        assertEquals(read("sentence/sentence.txt"), FileStorage.readFile("OneWord.txt"));

        RecyclerView words = activity.findViewById(R.id.hotword_recycler);
        // Word rows show the word text itself, in served order.
        assertEquals("w0", ((TextView) words.getChildAt(0)).getText().toString());
        words.getChildAt(0).performClick();
        // The served path starts with // and has no scheme; the opened URL gains http: in front.
        assertEquals("http://www.example.com/search?q=w0", nextUrl(activity));

        RecyclerView sites = activity.findViewById(R.id.h_recycler);
        // The server sends lower-case names; the assertions pin the labels as the activity
        // displays them.
        assertEquals("CNN", text(sites.getChildAt(0), R.id.website_label));
        assertEquals("Example", text(sites.getChildAt(1), R.id.website_label));
        sites.getChildAt(1).performClick();
        assertEquals("http://example.com/", nextUrl(activity));

        // Of the us and de lists, the page shows the us one: two stories, each opening its own
        // url.
        RecyclerView news = activity.findViewById(R.id.news_recycler);
        assertEquals("Second story", text(news.getChildAt(1), R.id.news_title));
        // The second story has no image field, so its image view is gone.
        assertEquals(View.GONE, news.getChildAt(1).findViewById(R.id.news_image).getVisibility());
        news.getChildAt(1).performClick();
        assertEquals("http://news.example.com/2", nextUrl(activity));
    }

    /**
     * After a full load the page is paused and stopped, then the served content is replaced with
     * three words and a one-story news list. A new page still shows two stories, two sites and the
     * words w8 to w15. So it read its caches instead of fetching the new files, and it moved on
     * one batch since the last visit.
     */
    @Test
    public void aFreshCacheIsShownWithoutAskingTheServerAgain() throws IOException, InterruptedException {
        serveAll(16);
        ActivityController<SearchActivity> page = Robolectric.buildActivity(SearchActivity.class).setup();
        waitUntil(startedWithNews(page.get()));
        page.pause().stop();   // the user leaves the page: hotwords_time
        // Replacing the content makes any refetch show up as fewer words or a single story.
        serveAll(3);
        serve("news/news.php", "{\"us\": [{\"title\": \"Later story\", \"url\": \"http://news.example.com/3\"}]}");
        SearchActivity again = start();
        // There is no condition to wait for, because nothing should change; twenty rounds of
        // idling and sleeping give any fetch that did start time to show.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals("Sentence of the day", text(again, R.id.sentenceText));
        assertEquals(2, again.newsList.size());
        assertEquals(2, again.topSiteList.size());
        assertEquals("w8 w15", firstAndLastWord(again));   // the next batch after the last visit
    }

    /**
     * The sentence cached by an earlier visit is still shown when the next start cannot reach the
     * server.
     */
    @Test
    public void yesterdaysSentenceStaysWhenTheServerFails() throws IOException {
        serveAll(16);
        SearchActivity first = start();
        waitUntil(startedWithNews(first));
        // downTime in the engine_style file is set to a past day, so the cached sentence is from
        // an earlier day.
        app.getSharedPreferences("engine_style", 0).edit().putString("downTime", "2017-01-01").commit();
        // From here every fetch fails.
        server.stop();
        SearchActivity offline = start();
        waitUntil(() -> "Sentence of the day".equals(text(offline, R.id.sentenceText)));
    }

    /**
     * Nothing is served, so every fetch fails and the three list cards hide. A lost-network
     * broadcast, then the content, then a connected Wi-Fi broadcast must make the same activity
     * load again and show the cards.
     */
    @Test
    public void aFailedFetchHidesTheCardsUntilTheNetworkReturns() throws IOException {
        SearchActivity activity = start();
        waitUntil(() -> activity.findViewById(R.id.card_news).getVisibility() == View.GONE
                && activity.findViewById(R.id.card_hotsites).getVisibility() == View.GONE
                && activity.findViewById(R.id.card_hotword).getVisibility() == View.GONE);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The broadcast with no active network comes first, and the connected broadcast is sent
        // only after the content exists.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        serveAll(16);
        // Set both as the active network and as the TYPE_WIFI entry, so both ways of asking the
        // connectivity manager report a connected Wi-Fi.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(startedWithNews(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_news).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_hotsites).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_hotword).getVisibility());
    }

    /**
     * With storage denied, the page asks for both permissions with request code 1. A denied answer
     * shows a toast, and a granted answer after the grant starts the load.
     */
    @Test
    public void thePageAsksForStorageAndLoadsOnceAllowed() throws IOException {
        shadowOf(app).denyPermissions(STORAGE);
        serveAll(16);
        SearchActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
        // -1 is PackageManager.PERMISSION_DENIED for each of the two permissions.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1});
        assertEquals("Please allow permission for search!", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(STORAGE);
        // 0 is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{0, 0});
        waitUntil(startedWithNews(activity));
    }

    /**
     * The first batch is words 0 to 7, and the batch button shows 8 to 15. A tap on the day layout
     * still leaves eight visible words.
     */
    @Test
    public void nextBatchShowsTheFollowingEightHotWords() throws IOException {
        serveAll(16);
        SearchActivity activity = start();
        waitUntil(() -> activity.visibleHotWords.size() == 8);
        assertEquals("w0 w7", firstAndLastWord(activity));
        activity.findViewById(R.id.count_hotword_container).performClick();
        assertEquals("w8 w15", firstAndLastWord(activity));
        activity.findViewById(R.id.dayLayout).performClick();
        // A set drops duplicates, so a size of 8 means no word repeats.
        assertEquals(8, new java.util.HashSet<Object>(activity.visibleHotWords).size());
    }

    /**
     * The card button opens CardManager for a result, with the keys 0 to 3 standing for clock, hot
     * words, hot sites and news. Hiding row 1 and moving row 3 onto row 0 must give back 3,
     * 1|GONE, 2, 0. Applying that result orders the page news, hot sites, clock, add, with hot
     * words gone, and a new page comes up the same way.
     */
    @Test
    public void theCardManagerHidesAndMovesCards() {
        SearchActivity activity = start();
        activity.findViewById(R.id.cardV).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CardManager.class.getName(), opened.intent.getComponent().getClassName());
        // The add card has no key; only the four content cards are passed.
        assertEquals(Arrays.asList("0", "1", "2", "3"), opened.intent.getStringArrayListExtra("list"));

        CardManager manager = Robolectric.buildActivity(CardManager.class, opened.intent).setup().get();
        idle();
        SwipeMenuRecyclerView list = manager.recyclerView;
        assertEquals("Hot words", text(list.getChildAt(1), R.id.swipe_text));
        // A tap on the row's menu marks the card hidden, and its text turns 0xffcccccc.
        tapSwipeMenu(list, 1);
        assertEquals(0xffcccccc, ((TextView) list.getChildAt(1).findViewById(R.id.swipe_text)).getCurrentTextColor());
        // onItemMove swaps the two rows instead of shifting the rows between them: 0, 1|GONE, 2, 3
        // becomes 3, 1|GONE, 2, 0.
        new CardMoveListener(manager).onItemMove(list.findViewHolderForAdapterPosition(3), list.findViewHolderForAdapterPosition(0));
        // Back hands the keys back as the result with RESULT_OK.
        manager.onBackPressed();

        Intent result = shadowOf(manager).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        ArrayList<String> keys = result.getStringArrayListExtra("list");
        assertEquals(Arrays.asList("3", "1|GONE", "2", "0"), keys);
        // The second entry is saved as v2 in the card preferences file.
        assertEquals("1|GONE", app.getSharedPreferences("card", 0).getString("v2", null));
        // Delivering the result to the page rebuilds its card order.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertEquals(Arrays.asList("card_news", "card_hotsites", "card_clock", "card_add"),
                cardTags(activity.findViewById(R.id.shortcutLayout)));

        // A page started from scratch must come up in the saved order.
        assertEquals(Arrays.asList("card_news", "card_hotsites", "card_clock", "card_add"),
                cardTags(start().findViewById(R.id.shortcutLayout)));
    }

    /**
     * A key ending in |GONE starts its row in the hidden colour; tapping the menu shows the row
     * again in 0xff666666 and strips the suffix.
     */
    @Test
    public void aHiddenCardIsShownAgain() {
        Intent intent = new Intent(app, CardManager.class)
                .putStringArrayListExtra("list", new ArrayList<String>(Arrays.asList("0", "1|GONE", "2", "3")));
        CardManager manager = Robolectric.buildActivity(CardManager.class, intent).setup().get();
        idle();
        TextView hotWords = manager.recyclerView.getChildAt(1).findViewById(R.id.swipe_text);
        assertEquals(0xffcccccc, hotWords.getCurrentTextColor());
        tapSwipeMenu(manager.recyclerView, 1);
        assertEquals(0xff666666, hotWords.getCurrentTextColor());
        // Only the toggled row's key changes.
        assertEquals(Arrays.asList("0", "1", "2", "3"), manager.swipeTitles);
    }

    /**
     * The screen is only 160dp tall and the last row is reached by scrolling to it; hiding it must
     * change that row's colour and the fourth key.
     */
    @Test
    @Config(qualifiers = "w320dp-h160dp")
    public void theLastCardScrolledIntoViewIsTheOneHidden() {
        Intent intent = new Intent(app, CardManager.class)
                .putStringArrayListExtra("list", new ArrayList<String>(Arrays.asList("0", "1", "2", "3")));
        CardManager manager = Robolectric.buildActivity(CardManager.class, intent).setup().get();
        // The idle below lets the scroll lay out row 3 before its menu is opened.
        manager.recyclerView.scrollToPosition(3);
        idle();
        tapSwipeMenu(manager.recyclerView, 3);
        assertEquals(0xffcccccc, ((TextView) manager.recyclerView.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.swipe_text)).getCurrentTextColor());
        assertEquals(Arrays.asList("0", "1", "2", "3|GONE"), manager.swipeTitles);
    }

    // --- helpers

    /** Swipes the row open and taps its menu item. */
    private static void tapSwipeMenu(SwipeMenuRecyclerView list, int position) {
        list.smoothOpenRightMenu(position);
        // One second of main-looper time lets the smooth opening finish before the row is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The holder is taken by adapter position, so the row found is the one showing that card.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.computeScroll();   // the menu's scroller reaches its end, as when drawn
        ViewGroup menu = row.findViewById(R.id.swipe_right);
        // The menu's first child is the action that hides or shows the card.
        menu.getChildAt(0).performClick();
    }

    /**
     * Starts the page through the package's launch intent, so every test also checks that
     * SearchActivity is the app's launcher entry; setup takes the activity through create, start
     * and resume.
     */
    private SearchActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SearchActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, launch).setup().get();
    }

    /**
     * The state most loads wait for: both lists at two entries and a full batch of eight words.
     */
    private static BooleanSupplier startedWithNews(SearchActivity activity) {
        return () -> activity.newsList.size() == 2 && activity.topSiteList.size() == 2 && activity.visibleHotWords.size() == 8;
    }

    /** Content in the formats DataParser reads; today's sentence, 'count' hot words. */
    private void serveAll(int count) throws IOException {
        // The sentence carries today's date as yyyy-MM-dd, and none.png is never written, so the
        // sentence image request finds no file.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        serve("sentence/sentence.txt", "{\"text\": \"Sentence of the day\", \"image\": \"" + server.baseUrl()
                + "/none.png\", \"date\": \"" + today + "\"}");
        StringBuilder words = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            // A comma goes before every entry but the first; count decides how many words w0, w1
            // and so on exist, and 16 gives exactly two batches of eight.
            words.append(i == 0 ? "" : ",").append("{\"word\": \"w").append(i)
                    .append("\", \"path\": \"//www.example.com/search?q=w").append(i).append("\"}");
        }
        serve("hotword/hotword.php", words.append("]").toString());
        serve("hotsites/get_hotsites.php", "[{\"name\": \"cnn\", \"icon\": \"\", \"url\": \"http://cnn.example.com/\"},"
                + " {\"name\": \"example\", \"icon\": \"\", \"url\": \"http://example.com/\"}]");
        serve("news/news.php", "{\"us\": [{\"title\": \"First story\", \"subtitle\": \"One\", \"image\": \"\", \"url\": \"http://news.example.com/1\"},"
                + " {\"title\": \"Second story\", \"subtitle\": \"Two\", \"url\": \"http://news.example.com/2\"}],"
                + " \"de\": [{\"title\": \"Erste\", \"url\": \"http://news.example.com/de\"}]}");
    }

    private void serve(String path, String body) throws IOException {
        File file = new File(folder.getRoot(), path);
        // Creates the subfolder, such as news, before writing the body.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(folder.getRoot(), path).toPath()), StandardCharsets.UTF_8);
    }

    private static String firstAndLastWord(SearchActivity activity) {
        // Positions 0 and 7 are the ends of a full batch; fewer than eight visible words would
        // throw.
        return ((com.example.search.model.HotWordInfo) activity.visibleHotWords.get(0)).getText() + " "
                + ((com.example.search.model.HotWordInfo) activity.visibleHotWords.get(7)).getText();
    }

    /**
     * Collects the tags of the tagged children in layout order.
     */
    private static ArrayList<Object> cardTags(ViewGroup cards) {
        ArrayList<Object> tags = new ArrayList<Object>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i).getTag() != null) {
                tags.add(cards.getChildAt(i).getTag());
            }
        }
        return tags;
    }

    /**
     * Takes the next started activity's data, so each call consumes one started intent.
     */
    private static String nextUrl(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock by 50 ms and runs whatever falls due in that time, such as
     * results posted from loader threads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main thread until the loader threads' answers have been shown. */
    private static void waitUntil(BooleanSupplier shown) {
        // Ten seconds from now is the deadline, after which the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (!shown.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("the page did not show its content");
            }
            // Each round idles the main looper, then sleeps 5 ms so the loader threads can make
            // progress.
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last idle runs anything posted together with the final result.
        idle();
    }
}
