/*
 * Drives CrossPromotionActivity against a MockWebServer bound to the host and port of the
 * cross_promotion_url resource, so the screen's own request reaches it. openScreen queues the
 * answer or shuts the server down, then builds the activity, checks the request and idles the main
 * looper until the loading view is gone. items then reads the app views page by page. The tests
 * cover pages and tags, the failure path, and what tapping an app starts and records.
 */
package com.qualalor.crosspromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalor.crosspromotion.util.Utils;
import com.qualalor.crosspromotion.view.CrossPromotionActivity;
import com.qualalor.crosspromotion.view.WebViewActivity;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "more games" screen as CCUtils.moreGames opens it: a plain Intent, the server where the setting points. */
@RunWith(RobolectricTestRunner.class)
public class CrossPromotionTest
{
    /**
     * Started in setUp and shut down in tearDown, so each test gets a fresh server.
     */
    private final MockWebServer server = new MockWebServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception
    {
        // The singleton outlives each test, so these fields are reset to keep one test's request
        // or data out of the next.
        CrossPromotion.getInstance().requested = false;
        CrossPromotion.getInstance().dataSource = null;
        final HttpUrl url = HttpUrl.get(app.getString(R.string.cross_promotion_url));
        // Binding to the address in the setting means the screen needs no extra hook to find the
        // server.
        server.start(InetAddress.getByName(url.host()), url.port());
    }

    @After
    public void tearDown() throws Exception
    {
        server.shutdown();
    }

    /**
     * Builds one entry of the server's app list; only order, name, download URL and promotionType
     * vary, and the other fields are fixed.
     */
    private static JSONObject appJson(final int order, final String name, final String downloadUrl, final int type) throws Exception
    {
        return new JSONObject().put("order", order).put("packageName", "com.test." + name)
                .put("appLocalNames", new JSONObject().put("en", name)).put("iconUrl", "http://localhost/" + name)
                .put("downloadUrl", downloadUrl).put("canHide", false).put("device", "all").put("isTheme", false)
                .put("promotionVer", 1).put("promotionTime", 7).put("promotionType", type);
    }

    /** Opens the screen with the server answering these apps, or with no server when apps is null. */
    private Activity openScreen(final JSONArray apps) throws Exception
    {
        if (null == apps)
        {
            // With nothing listening, the request fails and the screen takes its failure path.
            server.shutdown();
        }
        else
        {
            // The body has the shape {"result":{"crossPromotion":[...]}}.
            final JSONObject result = new JSONObject().put("crossPromotion", apps);
            // answered after the screen's first refresh, as over a network
            server.enqueue(new MockResponse().setBody(new JSONObject().put("result", result).toString())
                    .setHeadersDelay(300, TimeUnit.MILLISECONDS));
        }
        final Activity activity = Robolectric.buildActivity(CrossPromotionActivity.class,
                new Intent(app, CrossPromotionActivity.class)).setup().get();
        if (null != apps)
        {
            // takeRequest blocks until the request arrives, so this also waits for the screen to
            // ask.
            assertEquals("/appinfo", server.takeRequest().getPath());
        }
        final View loading = activity.findViewById(R.id.loadingView);
        // This runs up to 500 rounds of 10 ms, about 5 s; the answer comes in on another thread,
        // and what it posts runs only when the main looper is idled here.
        for (int i = 0; i < 500 && loading.getVisibility() != View.GONE; i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs main-looper work posted with delays of up to a second after loading ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static List<View> items(final Activity activity)
    {
        final List<View> items = new ArrayList<>();
        final List<View> pages = new ArrayList<>();
        final ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int page = 0; page < pager.getChildCount(); page++)
        {
            pages.add(pager.getChildAt(page));
        }
        // The pager's children need not be in page order, so they are sorted by their left edge
        // before each grid's items are read.
        pages.sort(Comparator.comparingInt(View::getLeft));
        for (final View page : pages)
        {
            final ViewGroup grid = (ViewGroup) page;
            for (int i = 0; i < grid.getChildCount(); i++)
            {
                items.add(grid.getChildAt(i));
            }
        }
        return items;
    }

    @Test
    public void moreGamesShowsTheServersAppsInPagesWithTagsAndIndicator() throws Exception
    {
        // Order and promotionType both equal the index, so item i carries type i.
        final JSONArray apps = new JSONArray();
        for (int i = 0; i < 10; i++)
        {
            apps.put(appJson(i, "App" + i, "market://details?id=com.test.App" + i, i));
        }
        final Activity activity = openScreen(apps);

        final ViewPager pager = activity.findViewById(R.id.viewPager);
        // Ten apps fill two pages, and the indicator shows one dot per page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.pointLayout)).getChildCount());
        final View first = items(activity).get(0);
        assertEquals("App0", ((TextView) first.findViewById(R.id.app_text_name)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.image_hot).getVisibility());
        // Because item i has type i, the item at index STATE_HOT is the one sent with that type.
        final View hot = items(activity).get(AppInfoData.STATE_HOT);
        assertEquals(View.VISIBLE, hot.findViewById(R.id.image_hot).getVisibility());
        final View fresh = items(activity).get(AppInfoData.STATE_NEW);
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.image_new).getVisibility());
        // A new app also shows the download mark.
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.image_download).getVisibility());
    }

    @Test
    public void moreGamesWithoutAnAnswerShowsTheFailure() throws Exception
    {
        final Activity activity = openScreen(null);

        // The toast text, the absence of dots and the null app list all mark the failed request.
        assertEquals("request data failure", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.pointLayout)).getChildCount());
        assertNull(CrossPromotion.getInstance().getApps());
    }

    @Test
    public void tappedAppOpensOrDownloadsAndIsRecorded() throws Exception
    {
        // Installs com.test.Installed with a MAIN/LAUNCHER activity, so the package manager can
        // resolve a launch intent for it.
        final PackageInfo installed = new PackageInfo();
        installed.packageName = "com.test.Installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        final ComponentName launcher = new ComponentName(installed.packageName, installed.packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        final JSONArray apps = new JSONArray().put(appJson(1, "Store", "market://details?id=com.test.Store", 0))
                .put(appJson(2, "Web", "https://example.com/Web", 0))
                .put(appJson(3, "Installed", "market://details?id=com.test.Installed", 0));
        final Activity activity = openScreen(apps);

        // Installed is expected first, then Store, then Web, even though Installed was sent with
        // the highest order.
        final List<View> items = items(activity);
        items.get(0).findViewById(R.id.app_image_icon).performClick();
        // An installed app is started through its launcher activity.
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
        items.get(1).findViewById(R.id.app_image_icon).performClick();
        final Intent store = shadowOf(activity).getNextStartedActivity();
        // A market link opens as ACTION_VIEW on that URL.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.test.Store", store.getDataString());
        items.get(2).findViewById(R.id.app_image_icon).performClick();
        final Intent web = shadowOf(activity).getNextStartedActivity();
        // An https link opens in WebViewActivity, with the URL in the "url" extra.
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/Web", web.getStringExtra("url"));
        // From here on, starting an intent that no activity resolves throws, so the second Store
        // tap must start nothing without that exception escaping.
        shadowOf(app).checkActivities(true);
        items.get(1).findViewById(R.id.app_image_icon).performClick();
        assertNull("no app store: nothing opens", shadowOf(activity).getNextStartedActivity());

        // The click record is a JSON object keyed by package name, each entry holding a
        // clickCount.
        final JSONObject records = new JSONObject(Utils.readDataFromFile(Utils.getRecordFileName()));
        assertEquals(1, records.getJSONObject("com.test.Installed").getInt("clickCount"));
        assertEquals(1, records.getJSONObject("com.test.Web").getInt("clickCount"));
    }
}
