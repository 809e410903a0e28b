/*
 * Activity that shows a static help page from the assets in a zoomable WebView. The intent's
 * fileName extra and the locale string resource pick the file locale/fileName_locale.html, which
 * is decoded as UTF-8 and stripped of one CSS rule before loading.
 */
package com.braladex.polyglot.engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.braladex.app.util.ThemeHelper;
import com.b.a.resources.LayoutIds;
import com.b.a.resources.StringIds;
import com.b.a.resources.ViewIds;

import java.io.IOException;
import java.io.InputStream;

public class HtmlHelp extends Activity
{
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.html_help);

        webView = (WebView)findViewById(ViewIds.helpWebView);
        webView.getSettings().setBuiltInZoomControls(true); //ВКЛЮЧАЕМ КНОПКИ МАСШТАБИРОВАНИЯ

        Intent intent = getIntent();
        // No default here: without the extra, the concatenation below inserts the text "null" as
        // the file name.
        String fileName = intent.getStringExtra("fileName");

        String part = getString(StringIds.locale);

        try
        {
            InputStream in = this.getAssets().open(part + "/" + fileName + "_" + part + ".html");

            byte[] buf = new byte[in.available()];
            in.read(buf);
            in.close();

            String str = new String(buf, "utf-8");

            //убираем из файла вспомогательную строку "android {display:none;}"
            str = str.replace("android {display:none;}", "");

            webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);

        }catch(IOException e){e.printStackTrace();}
    }
}
