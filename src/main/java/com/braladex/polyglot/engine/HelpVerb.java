/*
 * Activity that shows a verb's conjugation help page. It reads a Verb and a Time from the intent,
 * loads a locale-specific HTML asset, fills its $ placeholders with the infinitive, its meaning
 * and the forms for eight pronouns, and shows the result in a zoomable WebView. Failures while
 * reading or filling the page go to Utils.handleException and leave the WebView without content.
 */
package com.braladex.polyglot.engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.braladex.app.util.ThemeHelper;
import com.braladex.app.util.Utils;
import com.braladex.polyglot.grammar.Phrase;
import com.braladex.polyglot.grammar.Time;
import com.braladex.polyglot.grammar.Verb;
import com.b.a.resources.LayoutIds;
import com.b.a.resources.StringIds;
import com.b.a.resources.ViewIds;

import java.io.InputStream;

public class HelpVerb extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ThemeHelper.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.html_help);

        Intent intent = getIntent();
        // Expected extras: "verbValue" holds a Verb and "verbTime" holds a Time ordinal. fileName
        // defaults to "help_verb".
        Verb verb = intent.getParcelableExtra("verbValue");
        // verbTime must be present: the -1 default would index values() out of range, and this
        // line runs outside the try below.
        Time time = Time.values()[intent.getIntExtra("verbTime", -1)];
        String fileName = intent.getStringExtra("fileName");
        if(fileName == null)
            fileName = "help_verb";

        String part = getString(StringIds.locale);
        try
        {
            // The path is locale/fileName_locale.html. For locale "en", the default gives
            // "en/help_verb_en.html".
            InputStream in = this.getAssets().open(part + "/" + fileName + "_" + part + ".html");

            byte[] buf = new byte[in.available()];
            in.read(buf);
            in.close();

            WebView wv = (WebView)findViewById(ViewIds.helpWebView);
            wv.getSettings().setBuiltInZoomControls(true); //ВКЛЮЧАЕМ КНОПКИ МАСШТАБИРОВАНИЯ

            String str = new String(buf, "utf-8");
            // String.replace swaps every occurrence, so each placeholder may appear many times in
            // the page.
            str = str.replace("$foreignInf", verb.infinitive).replace("$nativeInf", verb.meaning);
            // Pronouns map to placeholder numbers 1 to 8 in the order yo, tú, él, Usted, nosotros,
            // vosotros, ellos, Ustedes; form fills $foreignN and altForm fills $nativeN. When
            // findForm returns null, that pronoun's placeholders stay in the page as written.
            Phrase ph = verb.findForm(time, "yo");
            if(ph != null) {
                str = str.replace("$foreign1", ph.form).replace("$native1", ph.altForm);
            }
            ph = verb.findForm(time, "t\u00fa");
            if(ph != null) {
                str = str.replace("$foreign2", ph.form).replace("$native2", ph.altForm);
            }
            ph = verb.findForm(time, "\u00e9l");
            if(ph != null) {
                str = str.replace("$foreign3", ph.form).replace("$native3", ph.altForm);
            }
            ph = verb.findForm(time, "Usted");
            if(ph != null) {
                str = str.replace("$foreign4", ph.form).replace("$native4", ph.altForm);
            }
            ph = verb.findForm(time, "nosotros");
            if(ph != null) {
                str = str.replace("$foreign5", ph.form).replace("$native5", ph.altForm);
            }
            ph = verb.findForm(time, "vosotros");
            if(ph != null) {
                str = str.replace("$foreign6", ph.form).replace("$native6", ph.altForm);
            }
            ph = verb.findForm(time, "ellos");
            if(ph != null) {
                str = str.replace("$foreign7", ph.form).replace("$native7", ph.altForm);
            }
            ph = verb.findForm(time, "Ustedes");
            if(ph != null) {
                str = str.replace("$foreign8", ph.form).replace("$native8", ph.altForm);
            }

            // The page is loaded from the filled string, decoded as UTF-8 above, with no base URL.
            wv.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);

        }catch(Exception e){Utils.handleException(e);}
    }
}
