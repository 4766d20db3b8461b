/*
 * Robolectric tests that open the app the way the launcher does and drive its first screen through
 * clicks, checking each outcome: the first-open flag, song playback across recreation, the
 * play/pause control, the share chooser, the store link and the in-app web page. Each test starts
 * with launch, which fills controller; the song's player is captured into player by the create
 * listener that registerSong installs before every test. Started intents are read back in order
 * from the activity's shadow queue.
 */
package com.calnomex.footballpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class CalendarImportWorkTest {
    /**
     * Used both to find the launch intent and to build the song resource, market and web
     * addresses.
     */
    private static final String PACKAGE = "com.calnomex.footballpro";
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Always the most recently created player, so after recreate it points at the new screen's
     * player, not the old one.
     */
    private MediaPlayer player;
    private ActivityController<? extends Activity> controller;

    @Before
    public void registerSong() {
        // Gives the song's resource address a 2000 ms duration and no preparation delay, so the
        // shadow player accepts that source and can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + PACKAGE + "/" + R.raw.song),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    /** Opens the app as the launcher does, through the launch intent that the manifest gives. */
    private Activity launch(String config) throws Exception {
        // Follows whatever activity the manifest marks as launcher instead of naming it in the
        // test.
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        // With null, no extra is set and the activity takes its default web address.
        if (config != null) intent.putExtra("config", config);
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so clicks work at once.
        controller = Robolectric.buildActivity(activity, intent).setup();
        return controller.get();
    }

    @Test
    public void openingRecordsTheFirstOpenAndPlaysTheSongUntilDestroyed() throws Exception {
        Activity activity = launch(null);

        assertTrue(activity instanceof CalendarImportWork);
        // The default is true, so reading false proves the activity stored the flag rather than it
        // being absent.
        assertFalse(application.getSharedPreferences("prefs", 0).getBoolean("firstOpen", true));
        assertTrue(player.isPlaying());

        // Rotation destroys the screen and opens it again: only the new player plays
        MediaPlayer first = player;
        // Destroys and rebuilds the activity; the create listener then replaces player with the
        // new one.
        controller.recreate();
        // END is the state a released player reaches, so the old player was let go on destroy.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(player != first && player.isPlaying());
    }

    @Test
    public void playPauseTogglesTheSongAndItsControl() throws Exception {
        View control = launch(null).findViewById(R.id.play_pause);

        control.performClick();
        assertFalse(player.isPlaying());
        // One click pauses and switches the background to ic_close_test; the second click below
        // resumes and returns to headermain_test.
        assertEquals(R.drawable.ic_close_test, shadowOf(control.getBackground()).getCreatedFromResId());

        control.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.headermain_test, shadowOf(control.getBackground()).getCreatedFromResId());
    }

    @Test
    public void shareOffersTheTextInAChooser() throws Exception {
        Activity activity = launch(null);
        activity.findViewById(R.id.Share).performClick();

        // Takes the oldest started intent off the queue, which here is the chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Your Subject here", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Your body here", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storePageOpensTheMarketAddressElseTheWebAddress() throws Exception {
        Activity activity = launch(null);
        View store = activity.findViewById(R.id.Gogpl);

        store.performClick();
        // Checking is off at this point, so starting the market intent succeeds though nothing
        // resolves it.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), market.getData());

        // Only a browser is installed now: no app takes market:
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The browser resolves only this exact web intent, not the market one.
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // From now on, starting an intent that no activity resolves throws, so the second click
        // must fall back to the web address.
        shadowOf(application).checkActivities(true);

        store.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(web, page.getData());
    }

    @Test
    public void webButtonLoadsTheDefaultPageAndKeepsLinksInside() throws Exception {
        Activity activity = launch(null);
        View button = activity.findViewById(R.id.button1);
        WebView webView = activity.findViewById(R.id.webview);

        button.performClick();

        // Opening the page stops the song.
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, button.getVisibility());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        ShadowWebView shadow = shadowOf(webView);
        // The expected address goes through the same decrypt call as the app's default, so the
        // check holds whatever decrypt returns.
        assertEquals(ConcurrentUtil.decrypt("aHR0cHM6Ly9nLmg1Z2FtZXMub25saW5lL3RyYWZmaWMtcmFjZXItMi9pbmRleC5odG1s"),
                shadow.getLastLoadedUrl());

        String link = "https://example.com/next";
        // The proxy answers every method with the link's Uri, so getUrl yields link.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(link));
        // True means the client took the link itself, and the next check shows it loaded it into
        // the same web view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, request));
        assertEquals(link, shadow.getLastLoadedUrl());
    }

    @Test
    public void webButtonLoadsTheConfigGivenAtLaunch() throws Exception {
        String config = "https://example.com/config";
        Activity activity = launch(config);

        activity.findViewById(R.id.button1).performClick();

        // A config extra replaces the default address, passed through decrypt the same way.
        assertEquals(ConcurrentUtil.decrypt(config), shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
