/*
 * Runs the app's start in a single Robolectric test. It starts a local card server and launches
 * MainActivity through Running.startApp, which waits until the page cache holds a non-empty
 * session key. It then prints the server's base URL, that key and the activity's view tree. The
 * finally block stops the server even when the launch or the printing fails.
 */
package com.ixlavio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramevel.mcpsdk.cache.PageCache;
import com.bramevel.server.CardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): Robolectric creates the manifest's application and launches its launcher activity,
 * with the card server stand-in on this machine; then it prints what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        CardServer server = Running.cardServer();
        try {
            MainActivity activity = Running.startApp();
            System.out.println("Card server: " + server.baseUrl() + " (redirect environment "
                    + PageCache.getInstance().getSessionKey() + ")");
            System.out.println("Screen of " + activity.getClass().getName() + ":");
            print(activity.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    /**
     * Prints the view tree depth first, one line per view: its class name and, when present, its
     * resource entry name, tag and text, marked hidden unless VISIBLE. Each nesting level adds two
     * spaces to the indent.
     */
    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String tag = view.getTag() == null ? "" : " tag=" + view.getTag();
        System.out.println(indent + view.getClass().getSimpleName() + id + tag + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
