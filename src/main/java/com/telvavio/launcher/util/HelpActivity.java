package com.telvavio.launcher.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.telvavio.launcher.R;

/**
 * The help page, shown in a web view from the app's assets. Extra show_or_hide_title 101 keeps the
 * title bar; switch_webview_select 202 picks the help page, other values the about page.
 */
public class HelpActivity extends Activity {
    static final String HELP_PAGE = "file:///android_asset/help.html";
    static final String ABOUT_PAGE = "file:///android_asset/about.html";

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("show_or_hide_title", 101) != 101) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setTitle(R.string.help_title);
        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getIntExtra("switch_webview_select", 202) == 202 ? HELP_PAGE : ABOUT_PAGE);
    }
}
