/*
 * Builds a non-cancelable dialog that lists cookie categories as multi-choice rows, checked from
 * the flags saved at construction. Each tick saves the flag at once and updates Firebase analytics
 * collection and the personalized-ads property, keeping the rule that marketing (row 1) requires
 * analytical (row 0). The list view captured in create lets one row's handler toggle the other
 * row, which re-enters the same handler.
 */
package app.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obveren.videodownloader.R;

/**
 * A dialog builder that allows choosing cookies.
 */
public final class CookiesDialogBuilder extends AlertDialog.Builder {

    /**
     * Read only in the constructor, so later ticks change the preferences but not these fields;
     * calling create again starts from the old states.
     */
    public final boolean analyticalCookies;
    public final boolean marketingCookies;
    public final String[] cookieOptions;
    public final FirebaseAnalytics analytics;
    public ListView listView;

    public CookiesDialogBuilder(Context context) {
        super(context);
        analyticalCookies = CookiePreferences.getBoolean("analytical_cookies_enabled");
        marketingCookies = CookiePreferences.getBoolean("marketing_cookies_enabled");
        // Row 0 is treated as analytical and row 1 as marketing, so the string array must list
        // them in that order.
        cookieOptions = context.getResources().getStringArray(R.array.cookies_settings);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public AlertDialog create() {
        setTitle(R.string.cookies_settings);
        setCancelable(false);
        // Null listener: Save only closes the dialog, since every choice is already stored when it
        // is ticked.
        setPositiveButton(R.string.save, null);
        boolean[] states = {analyticalCookies, marketingCookies};
        specifyItems(cookieOptions, states);
        AlertDialog dialog = super.create();
        // The click handler uses this field, which stays null until create runs.
        listView = dialog.getListView();
        return dialog;
    }

    private void specifyItems(String[] options, boolean[] states) {
        DialogInterface.OnMultiChoiceClickListener standardItem = new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (which == 0) {
                    CookiePreferences.putBoolean("analytical_cookies_enabled", isChecked);

                    if (!isChecked) {
                        CookiePreferences.putBoolean("marketing_cookies_enabled", false);

                        // performItemClick toggles row 1 and re-enters this handler with which 1
                        // and isChecked false, which stores marketing false again and sets the ads
                        // property to false.
                        if (listView.isItemChecked(1)) {
                            // Uncheck the marketing cookies as it's impossible without standard.
                            listView.performItemClick(listView, 1, 0);
                        }

                        analytics.setUserProperty("allow_personalized_ads", "false");
                    }
                    // Runs whether the row was ticked or cleared, so collection always follows the
                    // analytical row.
                    analytics.setAnalyticsCollectionEnabled(isChecked);
                } else {
                    CookiePreferences.putBoolean("marketing_cookies_enabled", isChecked);

                    if (isChecked) {
                        analytics.setUserProperty("allow_personalized_ads", "true");
                        // The marketing cookies imply usage of the analytical cookies as well.
                        analytics.setAnalyticsCollectionEnabled(true);
                        CookiePreferences.putBoolean("analytical_cookies_enabled", true);

                        // Example: with both rows clear, ticking marketing stores both flags true
                        // and then clicks row 0, which re-enters with which 0 and isChecked true
                        // and enables collection again.
                        if (!listView.isItemChecked(0)) {
                            // Check the standard cookies for marketing cookies.
                            listView.performItemClick(listView, 0, 0);
                        }
                    } else {
                        analytics.setUserProperty("allow_personalized_ads", "false");
                    }
                }
            }
        };

        // Multi-choice list of the cookie categories with their current states
        setMultiChoiceItems(options, states, standardItem);
    }

}
