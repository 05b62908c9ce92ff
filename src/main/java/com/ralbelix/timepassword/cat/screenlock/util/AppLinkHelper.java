/*
 * Stateless static helpers: each one builds a single intent from the given context and starts it
 * at once.
 */
package com.ralbelix.timepassword.cat.screenlock.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralbelix.timepassword.cat.screenlock.MoreActivity;

/**
 * The settings screen's links: share, rate, feedback and more apps.
 */
public class AppLinkHelper {
    /**
     * The app's package name is appended to form this app's store page.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void shareApp(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Lock your phone with a passcode that follows the clock: "
                + STORE_PAGE + context.getPackageName());
        // The chooser lets the user pick which app shares the text.
        context.startActivity(Intent.createChooser(share, "Share via"));
    }

    public static void rateApp(Context context) {
        // The market: scheme needs a store app. Without one, startActivity throws
        // ActivityNotFoundException and the store's web page is opened instead; if that also finds
        // no handler, the exception reaches the caller.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(STORE_PAGE + context.getPackageName())));
        }
    }

    public static void sendFeedback(Context context, String email) {
        // ACTION_SENDTO with a mailto: URI limits the choice to mail apps, with email as the
        // recipient.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        context.startActivity(Intent.createChooser(mail, "Send feedback"));
    }

    public static void openMoreApps(Context context) {
        context.startActivity(new Intent(context, MoreActivity.class));
    }
}
