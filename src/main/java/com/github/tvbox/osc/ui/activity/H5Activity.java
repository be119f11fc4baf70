/*
 * Full-screen activity that shows a web page in a WebView with JavaScript enabled, taking the
 * address from the launching intent's extra stored under URL_EXTRA_KEY. onCreate sets immersive
 * system UI flags, wires the back image to a BackClickListener, configures and loads the WebView,
 * and then switches to fullscreen through WindowUtils. Each view lookup is null-checked, so a
 * layout missing one of these views still opens.
 */
package com.github.tvbox.osc.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.lorretec.BackClickListener;
import com.lorretec.StringLookup;
import com.lorretec.WindowUtils;

import tv.nxog.top1a.R;

@SuppressLint("SetJavaScriptEnabled")
public final class H5Activity extends FragmentActivity {
    public WebView webView;

    /**
     * Callers that start this activity must put the URL under this same key, or the lookup at
     * onCreate finds nothing.
     */
    public static final String URL_EXTRA_KEY = StringLookup.lookup("", "");
    public ImageView imageBack;

    public H5Activity() {
        super(R.layout.h5_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ORs onto the current flags rather than replacing them; IMMERSIVE_STICKY lets the bars
        // reappear briefly on a swipe and then hide again.
        int uiFlags =
                getWindow().getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        this.imageBack = findViewById(R.id.image_back);
        if (imageBack != null) {
            imageBack.setOnClickListener(new BackClickListener(this));
        }
        this.webView = findViewById(R.id.webView);
        WebSettings settings = null;
        if (webView != null) {
            settings = webView.getSettings();
        }
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
        }

        if (this.webView != null) {
            webView.setWebChromeClient(new WebChromeClient());
        }
        if (this.webView != null) {
            String target = getIntent().getStringExtra(URL_EXTRA_KEY);
            // Without a URL extra the method returns here, so the page stays blank and
            // WindowUtils.setFullscreen is never reached.
            if (target == null) {
                return;
            }
            webView.loadUrl(target);
        }
        WindowUtils.setFullscreen(this, true);
    }
}
