/*
 * Tests the custom web page screen by calling its WebView client, chrome client and download
 * listener directly rather than loading real pages. Each test first opens the gallery, picks
 * "About" from its section menu, and builds the page from the intent that started, so the page is
 * reached the way users reach it. Fields hold the controller, page, WebView and client; open
 * replaces them, which lets a test follow an internal link into a new page. Link handling is
 * judged by shouldOverrideUrlLoading's result together with the next started activity or the
 * latest toast.
 */
package com.ixlerel.dev19481.app749782;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomPageTest extends AppTestBase {
    /**
     * The page's asset folder; loaded URLs are compared as this prefix plus a file name.
     */
    static final String PAGES = "file:///android_asset/Custompage_1590042443_53c5f1d52f/";
    private Application app;
    private ActivityController<Custompage_1590042443_53c5f1d52f> controller;
    private Custompage_1590042443_53c5f1d52f page;
    private WebView webView;
    private WebViewClient client;

    /** Opens the custom page from the gallery's section menu, as a user does. */
    @Before
    public void openFromTheGallery() {
        app = RuntimeEnvironment.getApplication();
        Photogallery_1589988098_bd83ad8123 gallery = Robolectric.setupActivity(Photogallery_1589988098_bd83ad8123.class);
        // Assumes "About" is the section title that maps to the custom page; the intent the
        // gallery started is then opened as the page.
        NavigationTest.select(gallery, "About");
        open(shadowOf(gallery).getNextStartedActivity());
    }

    private void open(Intent intent) {
        // setup() brings the page to resumed and visible; the controller is kept for recreate().
        controller = Robolectric.buildActivity(Custompage_1590042443_53c5f1d52f.class, intent).setup();
        page = controller.get();
        webView = page.webView;
        // The client the page installed on its WebView; tests call its callbacks as if the WebView
        // fired them.
        client = shadowOf(webView).getWebViewClient();
    }

    private boolean click(String url) {
        // True means the page dealt with the link itself by starting something or showing a toast;
        // false lets the WebView load it.
        return client.shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void loadsItsBundledPageOrTheNavigationPage() {
        // With no navigation-page extra, the bundled index.html loads.
        assertEquals(PAGES + "index.html", shadowOf(webView).getLastLoadedUrl());

        // An internal link to the same screen still starts a new activity; its path becomes the
        // extra, and a page opened with that extra loads the file from its asset folder.
        assertTrue(click("andromo://Custompage_1590042443_53c5f1d52f/credits.html"));
        Intent internal = shadowOf(page).getNextStartedActivity();
        assertEquals("/credits.html", internal.getStringExtra("com.ixlerel.dev19481.app749782.NAVIGATION_PAGE"));
        open(internal);
        assertEquals(PAGES + "credits.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void linksOpenTheAppForTheirScheme() {
        // Phone links dial rather than call, with the number cleaned as in UriUtils.getPhoneUri.
        assertTrue(click("tel:+1 (555) 010-0199"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+15550100199", dial.getData().getSchemeSpecificPart());

        // Each URL, sms: included, must reach ACTION_VIEW with the exact URL as data.
        String[] viewed = {"mailto:support@example.com", "geo:48.8584,2.2945", "market://details?id=x", "vnd.youtube:FlowerVideo01", "sms:+15550100199"};
        for (String url : viewed) {
            assertTrue(click(url));
            Intent view = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }

        // An intent: link is unwrapped to its data URI before viewing, matching
        // UrlUtils.toExternalUri's example.
        assertTrue(click("intent://example.com/flowers#Intent;scheme=https;end"));
        assertEquals("https://example.com/flowers", shadowOf(page).getNextStartedActivity().getDataString());

        // Web and asset links stay in the WebView, so the result is false and nothing starts.
        assertFalse(click("https://example.com/flowers"));
        assertFalse(click(PAGES + "credits.html"));
        assertNull(shadowOf(page).getNextStartedActivity());

        // An internal link to another screen opens that screen by its class.
        assertTrue(click("andromo://Photogallery_1589988098_bd83ad8123/"));
        assertEquals(Photogallery_1589988098_bd83ad8123.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksWithNoAppOrScreenSaySo() {
        // An unknown screen still counts as handled; the toast quotes the full link.
        assertTrue(click("andromo://NoSuchScreen/"));
        assertEquals("Failed to open andromo://NoSuchScreen/", ShadowToast.getTextOfLatestToast());

        // From here on, started activities must resolve, so geo:, tel: and unknown schemes find no
        // app and each shows its own message.
        shadowOf(app).checkActivities(true);
        assertTrue(click("geo:48.8584,2.2945"));
        assertEquals("No app found to open the map location", ShadowToast.getTextOfLatestToast());
        assertTrue(click("tel:5550100"));
        assertEquals("No dialer is available", ShadowToast.getTextOfLatestToast());
        assertTrue(click("spotify:track:1"));
        assertEquals("No app found to open the link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshReloadsTheCurrentPageAndShowsProgressWhileLoading() {
        // Idling lets the toolbar menu be built before the refresh item is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem refresh = ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.refresh);
        // Progress shows as the refresh item's expanded action view, from page start until page
        // finish.
        client.onPageStarted(webView, PAGES + "index.html", null);
        assertTrue(refresh.isActionViewExpanded());
        client.onPageFinished(webView, PAGES + "index.html");
        assertFalse(refresh.isActionViewExpanded());

        // After about:blank, refresh still loads index.html, so the page reloads its own URL, not
        // the WebView's last load.
        webView.loadUrl("about:blank");
        page.onOptionsItemSelected(refresh);
        assertEquals(PAGES + "index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aFailedPageLoadOffersRetryButAFailedSubResourceDoesNot() {
        client.onPageStarted(webView, PAGES + "index.html", null);
        // An error for logo.png while index.html is the page counts as a sub-resource failure, so
        // no dialog appears.
        client.onReceivedError(webView, -2, "offline", PAGES + "logo.png");
        assertNull(ShadowDialog.getLatestDialog());

        // An error for the page's own URL blanks the view and offers a dialog whose positive
        // button reloads that URL.
        client.onReceivedError(webView, -2, "offline", PAGES + "index.html");
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs anything the button posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGES + "index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughTheWebViewHistoryThenLeaves() {
        // While the WebView can go back, Back is consumed and the page stays open.
        shadowOf(webView).setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());

        // After the page renderer dies the WebView is gone, and Back leaves the page.
        client.onRenderProcessGone(webView, null);
        // Both down and up are sent, because the activity completes Back on key up after tracking
        // the down.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void recreationRestoresTheSavedPageInsteadOfLoadingTheBundledOne() {
        shadowOf(webView).pushEntryToHistory(PAGES + "credits.html");
        // recreate saves state and builds a new activity and WebView, and the new one must show
        // credits.html rather than index.html.
        page = controller.recreate().get();
        assertEquals(PAGES + "credits.html", page.webView.getUrl());
    }

    @Test
    public void geolocationIsDeniedWhileItIsOff() {
        // Both values start as true, so the asserts prove the callback ran and passed false,
        // false.
        final boolean[] answer = {true, true};
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                answer[0] = allow;
                answer[1] = retain;
            }
        });
        // Denied and not retained, so the site is asked again next time.
        assertFalse(answer[0]);
        assertFalse(answer[1]);
    }

    @Test
    public void downloadsGoToAViewerForTheirType() {
        // The empty string is the content disposition and 100 the length; the viewer intent
        // carries the URL as data and the MIME type as type.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/flowers.pdf", "agent", "", "application/pdf", 100);
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals("https://example.com/flowers.pdf", viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());
    }
}
