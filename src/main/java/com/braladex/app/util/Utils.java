/*
 * Shared helpers: an alert dialog that parses its title and message as HTML and has one OK button;
 * exception reporting that prints the trace and ends the process while a debugger is attached; and
 * a console line stamped with the time to the millisecond.
 */
package com.braladex.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Debug;
import android.text.Html;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    public static AlertDialog showDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(Html.fromHtml(title))
                .setMessage(Html.fromHtml(message))
                .setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton("OK", new NoOpClickListener());
        return builder.show();
    }

    public static void handleException(Exception ex) {
        ex.printStackTrace();
        if (Debug.isDebuggerConnected()) {
            // Without a debugger the caller just continues after the trace is printed.
            System.exit(0);
        }
    }

    public static void log(String message) {
        // A new formatter is built on each call, so threads share no formatter state.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        String current = dateTimeFormat.format(new Date(System.currentTimeMillis()));
        String s = current + "  " + (message == null ? "null" : message);
        System.out.println(s);

    }
}
