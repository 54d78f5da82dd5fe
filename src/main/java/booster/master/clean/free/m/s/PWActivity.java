/*
 * Shows the web page named by the url extra in a WebView, with an optional title from the title
 * extra. The extras are read before setupToolbar, because setupToolbar uses the title. initWebView
 * runs before loadPage, because loadPage uses the WebView and the progress bar it looks up. A
 * progress bar follows loading, and links are opened inside the same view.
 */
package booster.master.clean.free.m.s;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import booster.master.clean.free.R;

import com.leritas.common.base.BaseActivity;

public class PWActivity extends BaseActivity {

    private String url;
    private String title;
    private WebView webView;
    private ProgressBar progressBar;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ag);

        //得到url和标题
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");

        setupToolbar();
        //webview初始化操作
        initWebView();
        //页面加载操作
        loadPage();
    }

    private void loadPage() {
        // Both clients are set before loadUrl, so progress is reported even for the first load.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //更新进度
                if (newProgress == 100) {
                    //隐藏
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    // Below 100 the bar is shown at that value, so 40 sets it to 40. At 100 it is
                    // hidden with INVISIBLE, which keeps its layout space.
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                // Loading the link in the same view and returning true keeps every navigation
                // inside this WebView rather than handing it to another app.
                view.loadUrl(requestUrl);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.hu);
        progressBar = ((ProgressBar) findViewById(R.id.ht));

        //禁用js和缩放
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.fi);
        // A missing or empty title leaves the toolbar's existing title in place.
        if(!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like Back. Every item returns true, so every menu selection
        // counts as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }
}
