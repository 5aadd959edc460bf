/*
 * Shows the upgrade offer as a cancelable dialog built from an inflated layout, with three perk
 * rows filled from string resources. The constructor only stores the activity and ManageSPs, and
 * each call to showDialog creates a new dialog and starts a new BillingThread. That thread
 * receives the upgrade button and price view. The "not now" text closes the dialog.
 */
package com.jalvolio.farinellibreathing;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvolio.farinellibreathing.thread.BillingThread;

public class RemoveAdsDialog {
    /**
     * Tag used by the log calls in showDialog; TAGLONG is declared alongside it but not logged
     * here.
     */
    private final String TAG = GlobVar.APP + " - " + this.getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + this.getClass().getSimpleName();

    private final Activity activity;
    ManageSPs manageSPs;

    /**
     * RemoveAdsDialog constructor method
     * @param activity Activity
     * @param manageSPs ManageSPs
     */
    public RemoveAdsDialog(Activity activity, ManageSPs manageSPs) {
        this.activity = activity;
        this.manageSPs = manageSPs;
    }

    /**
     * Invoke this method to show the RemoveAds Dialog
     */
    public void showDialog() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater removeAdsDialogLayoutInflater = activity.getLayoutInflater();
        View removeAdsDialogView = removeAdsDialogLayoutInflater.inflate(R.layout.layout_remove_ads_dialog_item, null);
        // Cancelable, so back or a tap outside closes the dialog as well as the "not now" text.
        dialogBuilder.setView(removeAdsDialogView).setCancelable(true);

        AlertDialog removeAdsDialog = dialogBuilder.create();
        removeAdsDialog.show();
        // The window is only available once the dialog exists, and a transparent background
        // removes the default dialog frame so only the inflated layout's own drawing shows.
        removeAdsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Log.i(TAG, "showRemoveAdsDialog: Showing removeAdsDialog");

        // Get all layout elements
        View redDot1 = removeAdsDialog.findViewById(R.id.list_item_1);
        // Lookups go through the dialog after show() because the dialog installs the inflated view
        // as its content only once it is shown.
        View redDot2 = removeAdsDialog.findViewById(R.id.list_item_2);
        View redDot3 = removeAdsDialog.findViewById(R.id.list_item_3);
        // Each of the three rows contains a child with the same id, so the search is scoped to its
        // row to reach that row's own TextView.
        TextView redDot1Text = redDot1.findViewById(R.id.text);
        TextView redDot2Text = redDot2.findViewById(R.id.text);
        TextView redDot3Text = redDot3.findViewById(R.id.text);

        // Buttons
        Button upgradeNowBtn = removeAdsDialog.findViewById(R.id.upgrade_now_btn);
        TextView notNowBtn = removeAdsDialog.findViewById(R.id.not_now_btn);
        TextView price = removeAdsDialog.findViewById(R.id.price);

        // Perks
        redDot1Text.setText(activity.getString(R.string.ad_free_experience));
        redDot2Text.setText(activity.getString(R.string.breath_counts_unlocked));
        redDot3Text.setText(activity.getString(R.string.priority_support));

        // No click listener is set on upgradeNowBtn here; the button and the price view go to
        // BillingThread, which runs off the UI thread, and a fresh thread is started each time the
        // dialog opens.
        BillingThread billingThread = new BillingThread(activity, manageSPs, upgradeNowBtn, price);
        billingThread.start();

        // Implement button logic
        notNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only dismisses; nothing is stored about the user declining.
                removeAdsDialog.dismiss();
            }
        });
    }
}
