/*
 * Shows a web page inside a WebView under a title bar with a back button. The opening Intent
 * supplies the title "top", an optional "url" and an "isShowPhone" flag, and initData reads these
 * before initUI uses them. Every link opens in the same WebView. A JavaScript alert of the form
 * "label#text" copies the text to the clipboard. When the flag is set, a call button is shown, and
 * the page function roleupdate is run after each page load.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

public class StrategyWebViewActivity extends BaseActivity {

    private WebView s_webview;
    /**
     * initData replaces this with the "url" extra when one is given; without it (the tax policy
     * link of the special-deduction popup) this page is shown.
     */
    private String url = "http://www.chinatax.gov.cn/chinatax/n810219/n810744/n3752930/n3752974/c3963375/content.html";
    private String topString;
    private InterceptTouchConstrainLayout sweb_container;
    private boolean isShowPhone;
    private View pop_obpost_phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_web_view);
        // initData must run first, because initUI reads topString, url and isShowPhone while it
        // builds the views.
        initData();
        initUI();
    }

    private void initData() {
        Intent intent = getIntent();
        topString = intent.getStringExtra("top");
        url = intent.hasExtra("url") ? intent.getStringExtra("url") : url;
        // Defaults to false, so the phone button stays hidden and initPayClick is never run unless
        // the caller asks for them.
        isShowPhone=intent.getBooleanExtra("isShowPhone",false);
    }

    private void initUI() {
       sweb_container= findViewById(R.id.sweb_container);
       sweb_container.setActivity(this);
        ((TextView) findViewById(R.id.sweb_top)).setText(topString);
        findViewById(R.id.sweb_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        s_webview = findViewById(R.id.s_webview);
        s_webview.loadUrl(url);
        s_webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished fires for each completed load, so roleupdate runs again on every
                // page the user reaches through links.
                if(isShowPhone){
                    initPayClick();
                }
            }
        });
        s_webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // For example, the message "账号#123" shows the toast "账号已复制" and copies "123". A
                // message with no '#' splits into one part, so nothing is copied. With "a#b#c",
                // only "b" is copied.
                String[] parts = message.split("#");
                if (parts.length > 1) {
                    PopWindowUtils.CenterToast(StrategyWebViewActivity.this,parts[0]+"已复制");
                    TextViewUtils_.copy(StrategyWebViewActivity.this,parts[1]);
                }
                // Confirming releases the page script waiting on alert(). Returning true
                // suppresses the WebView's own alert dialog.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // No dialog is shown; the message becomes a toast and confirm() in the page always
                // receives true.
                PopWindowUtils.CenterToast(StrategyWebViewActivity.this,"confirm:"+message);
                result.confirm();
                return true;
            }
        });

        WebSettings settings = s_webview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);// 设置JS可用
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//通过 JS 打开新窗口
        settings.setAppCacheEnabled(true);
        // Uses a cached copy whenever one exists, even an expired one, and goes to the network
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportZoom(true);//支持Zoom
        settings.setUseWideViewPort(true);//允许html布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列显示
        settings.setDisplayZoomControls(true);//放大缩小控件显示
        settings.setDefaultFontSize(12);

        pop_obpost_phone = findViewById(R.id.pop_obpost_phone);
        if(isShowPhone){
            //显示电话控制
            pop_obpost_phone.setVisibility(View.VISIBLE);
        }
        pop_obpost_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in. The user must still
                // place the call, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + "4000-000-000"));//直接跳转到拨号界面
                startActivity(dialIntent);
            }
        });
    }

    private void initPayClick() {
        // Calls the page's own roleupdate function with 'span1'. This relies on JavaScript being
        // enabled in initUI and on the loaded page defining that function.
        s_webview.loadUrl("javascript:roleupdate('span1')");

    }
}
