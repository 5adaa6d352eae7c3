/*
 * Robolectric tests that set up an Activity with a RelativeLayout to hold the ads, call the
 * game-facing FyAdControler and ADManager, and drain the main looper before checking what landed
 * in the layout. The network is switched through the shadowed ConnectivityManager, so loads can be
 * made to succeed or fail. Views are found by a depth-first search for their class, and their
 * placement is read back from their RelativeLayout rules. The ad code is reached through static
 * calls, so a second startActivity in one test gives that same code a new activity and layout.
 */
package com.adControler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adListener.RewardedVideoListener;
import com.example.ad.ADManager;
import com.example.ad.R;
import com.example.ad.widget.MyScrollText;
import com.google.android.gms.ads.AdView;
import com.qualalor.crosspromotion.view.CrossPromotionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

// The ads as the game reaches them: FyAdControler on the game's side, ADManager's channels behind it, on the stand-ins.
@RunWith(RobolectricTestRunner.class)
public class FyAdControlerTest {

    /**
     * Reassigned by each startActivity, so after a second call both fields point at the newest
     * activity.
     */
    private Activity activity;
    private RelativeLayout layout;

    @Before
    public void setUp() {
        startActivity();
    }

    // What main.onCreate and the logo scene do: an Activity whose layout holds the ads, then start()
    private void startActivity() {
        // setup() takes the activity through create, start and resume before any ads are attached.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        // init receives the layout that banners are later added to, which is why the tests search
        // this layout for them.
        FyAdControler.init(activity, layout);
        FyAdControler.start();
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper so far, so work the ad code posts takes effect
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setOnline(boolean online) {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // Online means a connected Wi-Fi network; offline clears the active network, so the
        // manager reports no connection at all.
        NetworkInfo network = online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(manager).setActiveNetworkInfo(network);
    }

    /**
     * Depth-first, checking the view itself before its children and the children in index order.
     * The first match wins, and null comes back when nothing in the tree has that type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertShownAt(View view, boolean top, boolean right) {
        // The cast holds only for a view laid out by a RelativeLayout; getRule gives 0 for a rule
        // that is not set, hence the != 0 tests.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(top, params.getRule(RelativeLayout.ALIGN_PARENT_TOP) != 0);
        assertEquals(right, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0);
    }

    @Test
    public void bannersShowTopAndRightTopHideAndReportTheirLoad() {
        // AdMob, the settings' banner channel, with no network: placed at once, but not received
        setOnline(false);
        FyAdControler.showBannerTop();
        idle();
        // The first AdView anywhere under the layout. The same object is checked after each later
        // call, so a move must reposition it rather than add a new view.
        AdView admob = find(layout, AdView.class);
        assertFalse(FyAdControler.isBannerReceived());
        assertShownAt(admob, true, false);
        FyAdControler.showBannerRightTop();
        idle();
        assertShownAt(admob, true, true);
        FyAdControler.hiddenBanner();
        idle();
        assertEquals(View.GONE, admob.getVisibility());

        // Facebook: received once loaded, then placed by the next show
        setOnline(true);
        // Arguments are id, position and channel; the positions "top" and "top right" are expected
        // to give the same rules that showBannerTop and showBannerRightTop gave the AdMob view.
        ADManager.showBottomADBannar("facebook-banner", "top", "facebook");
        idle();
        assertTrue(FyAdControler.isBannerReceived());
        ADManager.showBottomADBannar("facebook-banner", "top right", "facebook");
        // The Facebook AdView sits inside a wrapper, and the wrapper carries the layout rules and
        // the visibility.
        View facebook = (View) find(layout, com.facebook.ads.AdView.class).getParent();
        assertShownAt(facebook, true, true);
        FyAdControler.hiddenBanner();
        idle();
        assertEquals(View.GONE, facebook.getVisibility());
        assertEquals(View.GONE, admob.getVisibility());
    }

    @Test
    public void aNewActivityGetsTheBanner() {
        FyAdControler.showBannerTop();
        idle();
        // A second activity and layout; the banner must then turn up in the new layout, not in the
        // one from the first start.
        startActivity();
        FyAdControler.showBannerTop();
        idle();
        assertShownAt(find(layout, AdView.class), true, false);
    }

    @Test
    public void interstitialShowsThroughEveryChannel() {
        // start() loaded the settings' interstitial: the first one the game asks for shows
        FyAdControler.showInterstitialAd();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Pairs of channel and id. showInterstitialAD takes them the other way round, so {"admob",
        // "unit"} becomes showInterstitialAD("unit", "admob").
        String[][] channels = {{"admob", "unit"}, {"facebook", "placement"}, {"chartboost", "app$signature"},
                {"unity", "game"}, {"applovin", "sdk"}, {"diyfacebook", "placement"}, {"diyadmob", "unit"},
                {"fullfacebook", "placement"}};
        for (String[] channel : channels) {
            // Counted before the two requests, so each channel must add at least one shown dialog
            // of its own.
            int shown = ShadowDialog.getShownDialogs().size();
            // The first request of a channel loads, the next one shows
            ADManager.showInterstitialAD(channel[1], channel[0]);
            idle();
            ADManager.showInterstitialAD(channel[1], channel[0]);
            idle();
            assertTrue(channel[0], ShadowDialog.getShownDialogs().size() > shown);
            // Once the looper is idle, the newest dialog has already closed again.
            assertFalse(channel[0], ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void afterAStartWithNoNetworkAnInterstitialShowsOnceTheNetworkIsBack() {
        setOnline(false);
        startActivity();
        // Dialog counts: neither the offline request nor the first online one shows anything (0),
        // and only the third call shows one.
        FyAdControler.showInterstitialAd();
        idle();
        setOnline(true);
        FyAdControler.showInterstitialAd();
        idle();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        FyAdControler.showInterstitialAd();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void nativeAdsAndRewardedVideosReachTheirListeners() {
        ADManager.showNativeADBannar("native-banner", "top", "facebook", 30);
        idle();
        // The placed view of the Facebook native banner is two levels above its media view.
        View facebookBanner = (View) layout.findViewById(R.id.native_ad_media).getParent().getParent();
        assertShownAt(facebookBanner, true, false);
        ADManager.showNativeADBannar("native-banner", "top", "admob", 30);
        idle();
        // isNativeReady answers with the string "true", not a boolean.
        assertEquals("true", ADManager.isNativeReady("admob", "native"));

        ADManager.showNativeMenuAd("native-menu", 0, "bottom", "facebook", 3);
        ADManager.showNativeMenuAd("native-menu", 0, "bottom", "applovin", 3);
        ADManager.showNativeMenuAd("native-menu", 0, "bottom", "admob", 3);
        idle();
        View facebookMenu = (View) layout.findViewById(R.id.ad_body).getParent();
        assertTrue(facebookMenu.findViewById(R.id.ad_title) instanceof MyScrollText);
        // Each menu's title is looked up inside its own container, so a title from another channel
        // cannot satisfy the check.
        assertTrue(layout.findViewById(R.id.applivon_layout).findViewById(R.id.ad_title) instanceof MyScrollText);
        assertNotNull(find(layout.findViewById(R.id.ad_container), com.google.android.gms.ads.NativeExpressAdView.class));
        assertEquals("true", ADManager.isNativeReady("admob", "native_menu"));
        // Hidden, the native banners' refresh timers (which outlive the test) load nothing more
        ADManager.hiddenAllAds();

        final List<String> heard = new ArrayList<>();
        ADManager.setRewardVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardVideoReady() {
                heard.add("ready");
            }

            @Override
            public void onRewardVideoShow() {
                heard.add("show");
            }
        });
        // The first request loads, the next one shows
        ADManager.showRewardVideoAd("reward", "applovin", 0);
        idle();
        ADManager.showRewardVideoAd("reward", "applovin", 0);
        idle();
        // Only the first two callbacks are checked; later ones may add more entries.
        assertEquals(Arrays.asList("ready", "show"), heard.subList(0, 2));
        heard.clear();
        // Unity tells of its placements being ready once, when the SDK first starts
        ADManager.showRewardVideoAd("game", "unity", 0);
        idle();
        ADManager.showRewardVideoAd("game", "unity", 0);
        idle();
        // Only the presence of "show" is checked, since the ready callback need not come from
        // these requests.
        assertTrue(heard.toString(), heard.contains("show"));
    }

    @Test
    public void aNativeBannerLoadsNoMoreOnceItsActivityIsDestroyed() throws InterruptedException {
        // Shown with a refresh count of 1, the banner loads again after each second on screen
        ADManager.showNativeADBannar("native-banner", "top", "admob", 1);
        idle();
        assertEquals("true", ADManager.isNativeReady("admob", "native"));
        // onDestroy comes before going offline, so any refresh after it would fail and change the
        // readiness answer.
        FyAdControler.onDestroy();
        idle();
        // A load would fail now and say so
        setOnline(false);
        // A wall-clock sleep, half a second past the one-second refresh; the idle that follows
        // runs anything the timer posted.
        Thread.sleep(1500);
        idle();
        assertEquals("true", ADManager.isNativeReady("admob", "native"));
    }

    @Test
    public void rateOpensTheGamesStorePage() {
        CCUtils.rate();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        assertEquals("com.game.SkaterBoy", activity.getPackageName());
    }

    @Test
    public void moreGamesOpensTheCrossPromotion() {
        CCUtils.moreGames();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrossPromotionActivity.class.getName(), intent.getComponent().getClassName());
    }
}
