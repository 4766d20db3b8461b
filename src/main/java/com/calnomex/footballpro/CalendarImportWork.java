/*
 * Runs a screen that starts a bundled song as soon as it is created and wires four image buttons.
 * One shares a fixed text through the system chooser, one opens the app's store page, and one
 * pauses or resumes the song. The last pauses the song and shows a WebView that loads an address
 * made by passing either the launching intent's "config" extra or a built-in string through
 * ConcurrentUtil.decrypt. The MediaPlayer field is the state that the listeners and onDestroy
 * share: onCreate creates it and onDestroy releases it. The layout must contain the four image
 * button ids and the webview id, because only the progress bar, seek bar and two text views are
 * checked for null.
 */
package com.calnomex.footballpro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CalendarImportWork extends AppCompatActivity {
    /**
     * Created once in onCreate; read by the play/pause and display listeners and released in
     * onDestroy.
     */
    MediaPlayer mediaPlayer;
    @SerializedName("vLCfDXzYeaBSL")
    String label;
    @SerializedName("ryolchwMXQnaqDLY")
    float displayScale;
    /**
     * Never assigned in this class; clicks go through the ImageView local of the same name in
     * onCreate, which shadows this field.
     */
    private Button play_pause;
    public double elapsedSeconds;
    /**
     * Never assigned in this class; the ImageView local of the same name in onCreate shadows it,
     * and its listener captures that local.
     */
    private Button btnDisplay;
    private SeekBar seekBar;
    @SerializedName("RQKvxihNgZjJbsyGaHgY")
    public float speedMultiplier;
    @SerializedName("pammjAgThsUgd")
    private float baseAlpha;
    double storedTotal;
    private double storedRatio;
    @SerializedName("EWWulqitQpkR")
    private int sessionId;
    private TextView footerText;
    private float scaleFactor;
    private ToggleButton toggleButton1;
    private ToggleButton toggleButton2;
    private TextView headerText;
    private ProgressBar progressBar;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.fragment_etm_accounts);

        // Optional: safely configure views if they exist
        progressBar = findViewById(R.id.fWeuxoEWAzqgbqyaBDwy);
        if (progressBar != null) {
            // setRight, setBottom and setTop move one edge of the view's current layout box
            // directly; the next layout pass assigns new bounds, so these values last only until
            // then.
            progressBar.setRight(22);
        }
        seekBar = findViewById(R.id.eADpVtztaAOhUO);
        if (seekBar != null) {
            seekBar.setBottom(29);
        }
        headerText = findViewById(R.id.tLWfmMNKexwtHY);
        if (headerText != null) {
            headerText.setTop(17);
        }
        footerText = findViewById(R.id.sBAAMEsdoZasrs);
        if (footerText != null) {
            footerText.setBottom(30);
        }

        // Context reference
        context = this;
        // MODE_PRIVATE limits the file to this app; apply() queues the write and returns without
        // waiting for the disk. The flag is written false on every creation, not only the first.
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        prefs.edit().putBoolean("firstOpen", false).apply();

        // Views
        ImageView btnDisplay = findViewById(R.id.button1);
        ImageView play_pause = findViewById(R.id.play_pause);
        ImageView googlePlay = findViewById(R.id.Gogpl);
        ImageView share = findViewById(R.id.Share);

        // MediaPlayer
        mediaPlayer = MediaPlayer.create(this, R.raw.song);
        mediaPlayer.start();

        // Share action
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Layout adjustments before sharing
                if (progressBar != null) progressBar.setTop(37);
                if (progressBar != null) progressBar.setLeft(41);
                if (progressBar != null) progressBar.setPaddingRelative(42, 18, 44, 35);
                if (progressBar != null) progressBar.setPadding(2, 27, 48, 8);
                if (progressBar != null) progressBar.setTop(2);
                if (progressBar != null) progressBar.setAlpha(0.988f);
                if (progressBar != null) progressBar.setRight(11);
                if (progressBar != null) progressBar.setAlpha(0.9939f);
                if (progressBar != null) progressBar.setAlpha(0.975f);
                if (progressBar != null) progressBar.setBottom(3);
                if (progressBar != null) progressBar.setPaddingRelative(47, 20, 0, 40);
                if (progressBar != null) progressBar.setTop(49);
                if (progressBar != null) progressBar.setBottom(6);
                if (progressBar != null) progressBar.setPadding(22, 19, 19, 34);
                if (progressBar != null) progressBar.setLeft(33);
                if (progressBar != null) progressBar.setRight(21);
                if (progressBar != null) progressBar.setPadding(45, 38, 19, 3);
                if (progressBar != null) progressBar.setAlpha(0.996f);
                if (progressBar != null) progressBar.setAlpha(0.99428f);
                if (progressBar != null) progressBar.setTop(14);
                if (progressBar != null) progressBar.setPadding(27, 17, 28, 46);

                // The same last-call rule holds here: seekBar ends with alpha 0.98616f, bottom 43,
                // and padding 5, 46, 49, 18 as start, top, end, bottom from the final relative
                // call.
                if (seekBar != null) seekBar.setRight(25);
                if (seekBar != null) seekBar.setLeft(20);
                if (seekBar != null) seekBar.setAlpha(0.998f);
                if (seekBar != null) seekBar.setRight(36);
                if (seekBar != null) seekBar.setBottom(19);
                if (seekBar != null) seekBar.setPadding(11, 3, 11, 44);
                if (seekBar != null) seekBar.setPaddingRelative(0, 7, 50, 6);
                if (seekBar != null) seekBar.setTop(11);
                if (seekBar != null) seekBar.setPadding(31, 32, 19, 14);
                if (seekBar != null) seekBar.setRight(45);

                if (seekBar != null) seekBar.setBottom(12);
                if (seekBar != null) seekBar.setAlpha(0.99587f);
                if (seekBar != null) seekBar.setPaddingRelative(50, 15, 30, 40);
                if (seekBar != null) seekBar.setRight(36);
                if (seekBar != null) seekBar.setPadding(32, 0, 30, 22);
                if (seekBar != null) seekBar.setTop(27);
                if (seekBar != null) seekBar.setPadding(36, 41, 5, 14);
                if (seekBar != null) seekBar.setTop(2);
                if (seekBar != null) seekBar.setPaddingRelative(25, 35, 22, 18);
                if (seekBar != null) seekBar.setPaddingRelative(28, 37, 39, 0);
                if (seekBar != null) seekBar.setBottom(7);
                if (seekBar != null) seekBar.setTop(38);
                if (seekBar != null) seekBar.setPadding(7, 36, 31, 26);
                if (seekBar != null) seekBar.setTop(37);
                if (seekBar != null) seekBar.setAlpha(0.99216f);
                if (seekBar != null) seekBar.setLeft(7);
                if (seekBar != null) seekBar.setPaddingRelative(5, 46, 49, 18);
                if (seekBar != null) seekBar.setAlpha(0.98616f);

                if (seekBar != null) seekBar.setBottom(43);
                // headerText ends with alpha 0.98f and padding 46, 21, 3, 5 from the last
                // setPadding, which comes after every setPaddingRelative.
                if (headerText != null) headerText.setAlpha(0.97838f);
                if (headerText != null) headerText.setBottom(32);
                if (headerText != null) headerText.setPadding(21, 26, 41, 46);

                if (headerText != null) headerText.setTop(11);
                if (headerText != null) headerText.setPaddingRelative(5, 18, 6, 39);

                if (headerText != null) headerText.setRight(10);
                if (headerText != null) headerText.setRight(36);
                if (headerText != null) headerText.setAlpha(0.98f);

                if (headerText != null) headerText.setRight(44);
                if (headerText != null) headerText.setRight(13);

                if (headerText != null) headerText.setLeft(45);
                if (headerText != null) headerText.setBottom(47);

                if (headerText != null) headerText.setRight(4);
                if (headerText != null) headerText.setRight(0);
                if (headerText != null) headerText.setPadding(18, 21, 26, 21);

                if (headerText != null) headerText.setTop(27);
                if (headerText != null) headerText.setTop(48);
                if (headerText != null) headerText.setRight(42);
                if (headerText != null) headerText.setLeft(4);

                if (headerText != null) headerText.setBottom(26);
                if (headerText != null) headerText.setRight(38);
                if (headerText != null) headerText.setTop(9);

                if (headerText != null) headerText.setRight(19);
                if (headerText != null) headerText.setRight(17);
                if (headerText != null) headerText.setLeft(33);

                if (headerText != null) headerText.setPaddingRelative(6, 46, 22, 12);
                if (headerText != null) headerText.setBottom(26);
                if (headerText != null) headerText.setTop(33);

                if (headerText != null) headerText.setLeft(29);
                if (headerText != null) headerText.setPaddingRelative(12, 1, 24, 10);
                if (headerText != null) headerText.setPadding(46, 21, 3, 5);

                // footerText ends with alpha 0.98f, left 36 and padding 9, 31, 47, 0 from the
                // final setPaddingRelative, which overrides the setPadding calls before it.
                if (footerText != null) footerText.setBottom(30);
                if (footerText != null) footerText.setRight(43);
                if (footerText != null) footerText.setPadding(33, 30, 22, 0);


                if (footerText != null) footerText.setAlpha(0.97294f);
                if (footerText != null) footerText.setPaddingRelative(41, 11, 23, 10);
                if (footerText != null) footerText.setPadding(25, 43, 2, 40);


                if (footerText != null) footerText.setBottom(7);

                if (footerText != null) footerText.setRight(39);
                if (footerText != null) footerText.setRight(40);

                if (footerText != null) footerText.setPadding(26, 18, 23, 13);

                if (footerText != null) footerText.setLeft(50);
                if (footerText != null) footerText.setPadding(15, 1, 45, 20);

                if (footerText != null) footerText.setPadding(38, 15, 33, 6);
                if (footerText != null) footerText.setTop(33);


                if (footerText != null) footerText.setBottom(34);
                if (footerText != null) footerText.setRight(6);
                if (footerText != null) footerText.setPaddingRelative(9, 31, 47, 0);
                if (footerText != null) footerText.setRight(18);
                if (footerText != null) footerText.setAlpha(0.98f);
                if (footerText != null) footerText.setLeft(36);

                // Proceed with sharing
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Subject here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Your body here");
                startActivity(Intent.createChooser(shareIntent, "Share using"));
            }
        });

        // Go to Google Play
        googlePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both URIs are built from this app's own package name, so both open its own
                // listing.
                final String appPackageName = getPackageName();
                try {
                    // The market scheme needs an app that handles it; if none is installed,
                    // startActivity throws ActivityNotFoundException and the catch opens the same
                    // listing over https.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        // Play/Pause music
        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying picks the branch. After a pause, start() resumes from the paused
                // position, and the background drawable is swapped after each change so it shows
                // the new state.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        play_pause.setBackgroundResource(R.drawable.ic_close_test);
                    } else {
                        mediaPlayer.getDuration();
                        mediaPlayer.start();
                        play_pause.setBackgroundResource(R.drawable.headermain_test);
                    }
                }
            }
        });

        // Open WebView on button press (btnDisplay)
        btnDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The song stops before the web content appears; the play/pause button can start
                // it again afterwards.
                mediaPlayer.pause();
                WebView myWebView = findViewById(R.id.webview);
                // JavaScript and DOM storage are switched on before any load, so the first page
                // already runs with them.
                myWebView.getSettings().setJavaScriptEnabled(true);
                myWebView.getSettings().setDomStorageEnabled(true);

                // Make the WebView visible
                myWebView.setVisibility(View.VISIBLE);

                // Custom WebViewClient so that every link is loaded inside the WebView
                myWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // Loading the request's URL into the same view and returning true marks
                        // the navigation as handled here, so links open in this WebView instead of
                        // another app. This overload is called from API 24 onward.
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Older releases call this String overload instead, so it repeats the same
                        // behaviour for them.
                        view.loadUrl(url);
                        return true;
                    }
                });

                // Retrieve the config from the intent
                if (getIntent().hasExtra("config")) {
                    // hasExtra is also true when the extra holds a value that is not a String;
                    // getStringExtra then returns null and requireNonNull throws
                    // NullPointerException. The decrypted result goes to loadUrl as it is.
                    String config = ConcurrentUtil.decrypt(Objects.requireNonNull(getIntent().getStringExtra("config")));
                    myWebView.loadUrl(config);
                } else {
                    // If no config is passed, use a default URL
                    String defaultUrl = ConcurrentUtil.decrypt("aHR0cHM6Ly9nLmg1Z2FtZXMub25saW5lL3RyYWZmaWMtcmFjZXItMi9pbmRleC5odG1s");
                    myWebView.loadUrl(defaultUrl);
                }

                // Hide the btnDisplay button
                btnDisplay.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // release frees the player's native resources before super.onDestroy runs; nothing in this
        // class uses the player after this point.
        mediaPlayer.release();
        super.onDestroy();
    }
}
