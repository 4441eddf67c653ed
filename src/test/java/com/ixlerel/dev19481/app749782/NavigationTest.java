/*
 * Robolectric tests of three things: the toolbar menu that links the app's sections and store
 * pages, the store links' fallbacks for each installer, and the ad and audio logic in
 * InterstitialHelperBase. select and app are static so other tests can reuse them; GalleryTest
 * uses app for a fake wallpaper picker. Store link tests register fake apps with the package
 * manager to decide which intents resolve. A link that cannot be opened shows a toast instead of
 * starting anything.
 */
package com.ixlerel.dev19481.app749782;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTestBase {
    /** Chooses the section with this title in the screen's toolbar menu. */
    static void select(Activity activity, String title) {
        // Pending main-looper work runs first, so the toolbar menu is filled before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Matches on the displayed title text and passes the item to onOptionsItemSelected as
            // a tap would; the test fails if no item has that title.
            if (title.equals(menu.getItem(i).getTitle().toString())) {
                activity.onOptionsItemSelected(menu.getItem(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private Application app;
    private Photogallery_1589988098_bd83ad8123 gallery;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        gallery = Robolectric.setupActivity(Photogallery_1589988098_bd83ad8123.class);
    }

    /** An installed app whose activity takes the intents it is added for. */
    static ResolveInfo app(String packageName) {
        // Only a package and an activity name are set, which is enough for an intent added with
        // addResolveInfoForIntent to resolve to this app.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = "Main";
        return info;
    }

    private String nextStartedUrl() {
        // Takes the next intent recorded on the application's shadow and returns its data URI
        // string, or null when nothing was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getDataString();
    }

    @Test
    public void topLevelScreensListTheOtherSectionsAndOpenThem() {
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) gallery.findViewById(R.id.toolbar)).getMenu();
        // A top-level screen has three items with About first, and shows no up arrow.
        assertEquals(3, menu.size());
        assertEquals("About", menu.getItem(0).getTitle().toString());
        assertEquals(0, gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        select(gallery, "About");
        assertEquals(Custompage_1590042443_53c5f1d52f.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        select(gallery, "Rate this app");
        assertEquals("market://details?id=com.ixlerel.dev19481.app749782", nextStartedUrl());
        select(gallery, "More apps");
        assertEquals("market://developer?id=Ixlerel", nextStartedUrl());
    }

    @Test
    public void detailScreensShowUpInsteadOfSections() {
        Photogallery_1589988098_bd83ad8123_Content viewer = Robolectric.setupActivity(Photogallery_1589988098_bd83ad8123_Content.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The viewer shows the up arrow, and its toolbar menu has no item with id 1.
        assertTrue((viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNull(((Toolbar) viewer.findViewById(R.id.toolbar)).getMenu().findItem(1));
    }

    @Test
    public void storeLinksFallBackToTheWebThenSaySo() {
        shadowOf(app).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=com.ixlerel.dev19481.app749782";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), app("com.example.browser"));
        new Googleplay_1590042364_8f8a6e5340().runIntent(gallery);
        assertEquals(web, nextStartedUrl());

        // Nothing registered takes the other link, so nothing starts and a toast reports the
        // failure.
        new Googleplay_1590042399_5795d78e50().runIntent(gallery);
        assertNull(nextStartedUrl());
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amazonInstallsOpenAmazonLinks() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.amazon.venezia");
        new Googleplay_1590042364_8f8a6e5340().runIntent(gallery);
        assertEquals("amzn://apps/android?p=com.ixlerel.dev19481.app749782", nextStartedUrl());

        new Googleplay_1590042399_5795d78e50().runIntent(gallery);
        assertNull(nextStartedUrl());
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customStoreInstallsOpenTheLinkTheirStoreTakes() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.example.store");
        // For any other installer, the market link is sent to that installer's package, so nothing
        // starts while com.example.store does not resolve it.
        new Googleplay_1590042364_8f8a6e5340().runIntent(gallery);
        assertNull(nextStartedUrl());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixlerel.dev19481.app749782")).setPackage("com.example.store");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, app("com.example.store"));
        // Once the store's package resolves the link, it starts without any toast.
        new Googleplay_1590042364_8f8a6e5340().runIntent(gallery);
        assertEquals("market://details?id=com.ixlerel.dev19481.app749782", nextStartedUrl());
        assertNull(ShadowToast.getLatestToast());
    }

    /** An interstitial whose ad shows or not, in a given ContinueMode. */
    static final class Interstitial extends InterstitialHelperBase {
        /**
         * state is what getState reports as the ContinueMode; shows drives every readiness check,
         * so one flag makes the ad either show or not.
         */
        final int state;
        final boolean shows;

        Interstitial(int state, boolean shows) {
            this.state = state;
            this.shows = shows;
        }

        protected boolean isLoaded() { return shows; }
        protected boolean isReadyFor(Activity activity) { return shows; }
        protected int getState() { return state; }
        protected boolean isLoading() { return false; }
        protected boolean tryShowNow() { return shows; }
        /**
         * load does nothing, so showAd only ever sees the fixed answers above.
         */
        protected void load() { }
    }

    @Test
    public void showAdRunsTheActionOnceAtTheMomentItsModeNames() {
        final int[] runs = {0};
        Runnable action = new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        };
        // In run-before and run-after modes, the action runs exactly once across showAd and the
        // later close.
        for (int state : new int[] {ContinueMode.RUN_BEFORE_SHOW, ContinueMode.RUN_AFTER_SHOW}) {
            runs[0] = 0;
            Interstitial ad = new Interstitial(state, true);
            ad.showAd(action);
            ad.onAdClosed();
            assertEquals(1, runs[0]);
        }

        // RUN_ON_CLOSE ignores a finish and runs on the first close only; a second close does not
        // run the action again.
        runs[0] = 0;
        Interstitial onClose = new Interstitial(ContinueMode.RUN_ON_CLOSE, true);
        onClose.showAd(action);
        onClose.onAdFinished();
        assertEquals(0, runs[0]);
        onClose.onAdClosed();
        onClose.onAdClosed();
        assertEquals(1, runs[0]);

        // RUN_ON_CLOSE_OR_FINISH runs on the finish, and the close after it adds nothing, so the
        // count goes from 1 to 2.
        Interstitial onFinish = new Interstitial(ContinueMode.RUN_ON_CLOSE_OR_FINISH, true);
        onFinish.showAd(action);
        onFinish.onAdFinished();
        onFinish.onAdClosed();
        assertEquals(2, runs[0]);

        // When the ad cannot show, showAd returns false and still runs the action at once,
        // bringing the count to 3.
        assertFalse(new Interstitial(ContinueMode.RUN_ON_CLOSE, false).showAd(action));
        assertEquals(3, runs[0]);
    }

    @Test
    public void audioReceiverStopsAwaitingOnTheFirstPausedStateOnly() {
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        // awaitingAudioItem is static and set here directly; a null intent, an intent without the
        // extra and a Playing state all leave it set.
        InterstitialHelperBase.awaitingAudioItem = true;
        receiver.onReceive(app, null);
        receiver.onReceive(app, new Intent());
        receiver.onReceive(app, new Intent("").putExtra("", "Playing"));
        assertTrue(InterstitialHelperBase.awaitingAudioItem);

        // Only a Paused state clears the flag.
        receiver.onReceive(app, new Intent("").putExtra("", "Paused"));
        assertFalse(InterstitialHelperBase.awaitingAudioItem);
    }
}
