/*
 * Connects to Google Play Billing on a background thread, reads the stored in-app purchases, and
 * keeps GlobVar.purchasedFlag and the secure shared preferences in step with whether the
 * "remove_ads" product is owned. run() builds the client and starts the connection. The setup
 * callback queries purchases and, when the second constructor supplied a button and a price view,
 * fills in the price and wires the button to startPurchase(). Stored purchases and new ones from
 * purchasesUpdatedListener both go through handlePurchase(), which checks the signature before
 * acknowledging or setting the flag. billingClient is null until run() executes.
 */
package com.jalvolio.farinellibreathing.thread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.jalvolio.farinellibreathing.GlobVar;
import com.jalvolio.farinellibreathing.MainActivity;
import com.jalvolio.farinellibreathing.ManageSPs;
import com.jalvolio.farinellibreathing.Security;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Billing client lifecycle.
 * Writes proper values in SharedPrefs based on billing status.
 */
public class BillingThread extends Thread {

    private final String TAG = "FSTT - " + this.getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + getClass().getSimpleName();
    /**
     * Set once in run() and then shared by every callback, by startPurchase() and by setPrice().
     */
    private BillingClient billingClient;
    /**
     * With the first constructor this and cornerPrice stay null, which skips the price and button
     * setup in onBillingSetupFinished.
     */
    private Button upgradeNowBtn;
    private TextView cornerPrice;

    /**
     * Used for the Toasts and for starting MainActivity, and cast to Activity in loadSkus(), so
     * launching a purchase needs an Activity context.
     */
    private final Context context;
    /**
     * writeSecureSPs() is called after each change to GlobVar.purchasedFlag, so the stored value
     * follows the flag.
     */
    private final ManageSPs manageSPs;



    // Does not set upgradeNowBtn nor cornerPrice.
    public BillingThread(Context context, ManageSPs manageSPs) {
        Log.i(TAG, "BillingThread: Using regular constructor");
        this.context = context;
        this.manageSPs = manageSPs;
    }

    // Also sets the price on cornerTextView and lets upgradeNowBtn start the purchase, once connected.
    public BillingThread(Context context, ManageSPs manageSPs, Button upgradeNowBtn, TextView cornerTextView) {
        Log.i(TAG, "BillingThread: Using constructor which includes upgradeNowBtn and cornerPrice");
        this.context = context;
        this.manageSPs = manageSPs;
        this.upgradeNowBtn = upgradeNowBtn;
        this.cornerPrice = cornerTextView;
    }



    @Override
    public void run() {
        Log.i(TAG, "run started"); // The bottom of the thread's stack: off Android there is no frame 2 to name it
        // Registers purchasesUpdatedListener, so the results of launchBillingFlow() arrive there.
        // enablePendingPurchases() lets the client report PENDING purchases, which
        // handlePurchase() answers with a Toast.
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // Start the connection, then query stored purchases.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                // Purchases are queried only after an OK setup; any other code just logs and
                // leaves GlobVar.purchasedFlag as it was.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    Log.i(TAG, "onBillingSetupFinished: query purchases here");
                    // billingClient.isReady() will return true.
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                                // Each entry of a non-empty list goes to handlePurchase(), which
                                // ignores entries whose SKUs do not include the product.
                                if (list.size() > 0) {
                                    // handlePurchase() checks the product and its state.
                                    for (Purchase purchase : list) {
                                        handlePurchase(purchase);
                                    }
                                } else {
                                    // An empty list means nothing is owned, so a previously stored
                                    // true is overwritten with false and saved.
                                    GlobVar.purchasedFlag = false;
                                    manageSPs.writeSecureSPs();
                                }
                        }
                    });
                } else {
                    Log.e(TAG, "onBillingSetupFinished: Failed. Response code: " + billingResult.getResponseCode());
                }

                // Runs whether setup succeeded or not. After a failure isReady() is false, so
                // setPrice() and any later startPurchase() only log.
                if (upgradeNowBtn != null && cornerPrice != null) {
                    // Both are set only by the second constructor.
                    Log.i(TAG, "onBillingSetupFinished: Setting price.");
                    setPrice(); // needs connection to Client to work.
                    // The button gets its click handler only here, after the setup callback has
                    // answered.
                    upgradeNowBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startPurchase();
                        }
                    });
                }
            }

                @Override
                public void onBillingServiceDisconnected () {
                    Log.e(TAG, "onBillingServiceDisconnected: must implement your own connection try logic");
                }
                });
        }

    // Purchase functionality

    /**
     *  Callback for updating the response
     */
    final String product = "remove_ads";
    /**
     * Receives the result of each purchase flow. OK with a list handles every purchase, and
     * ITEM_ALREADY_OWNED re-reads the stored purchases so the owned product still sets the flag.
     * USER_CANCELED and any other code only log. Every path acts only on the product "remove_ads".
     */
    public PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
            // The library can pass a null list. An OK result with null fails this test and also
            // matches neither of the next two codes, so it reaches the last branch and logs code 0
            // as unknown.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase: purchases) {
                    handlePurchase(purchase);
                }
            }  else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // The product is already owned: query the stored purchases and handle them.
                billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                        // Unlike the query in run(), an empty list here leaves the flag untouched.
                        if (list.size() > 0) {
                            // handlePurchase() checks the product and its state.
                            for (Purchase purchase : list) {
                                handlePurchase(purchase);
                            }
                        }
                    }
                });
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.e(TAG, "onPurchasesUpdated: User cancelled the purchase.");
            } else {
                // Handle any other error codes.
                Log.e(TAG, "onPurchasesUpdated: Unknown result code: " + billingResult.getResponseCode());
            }
        }
    };


    /**
     * Handles the validity of a purchase and emits a Log
     */
    private void handlePurchase(Purchase purchase) {
        // Acts only on purchases whose SKUs include the product. Other products, and states other
        // than the three tested, match no branch and change nothing.
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Purchased: verify the signature, then acknowledge the purchase or grant the entitlement.
        if (purchase.getSkus().contains(product) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // The signature is checked before any acknowledgement or flag change, so a purchase
            // that fails only shows a Toast.
            if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                Log.e(TAG, "handlePurchase: Error, invalid purchase.");

                Toast.makeText(context, "Error: Invalid purchase!", Toast.LENGTH_SHORT).show();
                return;
            }
            // An unacknowledged purchase is acknowledged first. The flag is then set in
            // acknowledgePurchaseResponseListener, and only when that call returns OK.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,acknowledgePurchaseResponseListener);
            } else if (!GlobVar.purchasedFlag) {
                // Already acknowledged, but the flag is off: turn it on again.
                Log.i(TAG, "handlePurchase: Purchase successful");
                GlobVar.purchasedFlag = true;
                manageSPs.writeSecureSPs();
            }

        }  else if (purchase.getSkus().contains(product) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // PENDING only tells the user and leaves the flag as it was; a later purchase query
            // sends the purchase through here again.
            Log.e(TAG, "handlePurchase: Purchase is pending. Please complete the transaction");
            Toast.makeText(context, "Purchase is pending", Toast.LENGTH_SHORT).show();
        } else if (purchase.getSkus().contains(product) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {

            // Mark the transaction unsuccessful.
            Log.e(TAG, "handlePurchase: Purchase state: UNSPECIFIED STATE");
            // Unlike PENDING, this state clears the flag and saves it.
            GlobVar.purchasedFlag = false;
            manageSPs.writeSecureSPs();
            Toast.makeText(context, "Purchase status unknown", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called back by acknowledgePurchase(). A non-OK result leaves the flag unchanged and the
     * purchase unacknowledged, so the next query that returns it makes handlePurchase() try again.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                GlobVar.purchasedFlag = true;
                manageSPs.writeSecureSPs();
                // Restart MainActivity.
                Intent i = new Intent(context, MainActivity.class);
                context.startActivity(i);
            }


        }
    };

    // Consumes the purchase.
    private void consumePurchase(Purchase purchase) {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.i(TAG, "onConsumeResponse: Consume successful");
                }
            }
        };
        billingClient.consumeAsync(consumeParams, consumeResponseListener);
    }


    /**
     *  Launches the billing flow for the first product in the list.
     * @param skuDetailsList queried product details
     */
    private void loadSkus(List<SkuDetails> skuDetailsList) {

        // Uses only the first entry; the query asks for the single product, so one entry is
        // expected. An empty list is logged and nothing is launched.
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        if (skuDetailsList.size() <= 0) {
            Log.e(TAG, "loadSkus: skuDetailsList size: " + skuDetailsList.size());
        } else {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            // context must be an Activity here, or the cast throws ClassCastException. The outcome
            // of the purchase screen arrives in purchasesUpdatedListener.
            billingClient.launchBillingFlow((Activity) context, params);
        }
    }

    /**
     * Asks Play for the details of the product, and loadSkus() then opens the purchase screen with
     * them. If the client is not connected it only logs. The upgrade button calls it through the
     * handler set in onBillingSetupFinished.
     */
    public void startPurchase() {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // check if billingClient is Ready first.
        if (billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams
                    .newBuilder().setSkusList(Collections.singletonList(product))
                    .setType(BillingClient.SkuType.INAPP)
                    .build();

            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                    Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                    // Any non-OK result only logs, so the click has no visible effect.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.i(TAG, "onSkuDetailsResponse: Response OK");
                        loadSkus(skuDetailsList);

                    } else {
                        Log.e(TAG, "onSkuDetailsResponse: Can't query product");
                    }
                }
            });
        } else {
            Log.e(TAG, "startPurchase: Billing client not ready");
        }
    }

    /**
     * Queries the same single product as startPurchase() and writes the formatted price string
     * from getPrice() into cornerPrice unchanged.
     */
    private void setPrice(){
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // check if billingClient is Ready first.
        if (billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams
                    .newBuilder().setSkusList(Collections.singletonList(product))
                    .setType(BillingClient.SkuType.INAPP)
                    .build();

            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.i(TAG, "onSkuDetailsResponse: Response OK");
                        String productValue = skuDetailsList.get(0).getPrice();
                        String editedProductValue = productValue;
                        cornerPrice.setText(editedProductValue);
                    } else {
                        Log.e(TAG, "onSkuDetailsResponse: Can't query product");
                    }
                }
            });
        } else {
            Log.e(TAG, "startPurchase: Billing client not ready");
        }
    }


    // Verification functionality

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        // Any IOException during the check is caught and counted as an invalid signature, so
        // handlePurchase() rejects the purchase.
        try {
            // The key is stored with the case of its letters swapped.
            String base64Key = "miibiJanbGKQHKIg9W0baqefaaocaq8amiibcGkcaqeaXaxNY7cS4JWcM2RXaCeeVunLm8LvEkkQB1kcUy4NYvvEwAh3E/U0Hk3y0xL51xqNPmd0CW3P2vb0eYKFLs3l3DKYp0cB9GN7WyQdeaGqyLBZ3BCd3E5plfG9vox/pWKCN0Ww0O12WIXH2F6R61vUxW1u5H0IOPVpsd++PWbFBRaSubCWUXlynogSr0K9JF7m0xiguHFdE2kmoajF6Sjmtz87JhQBj0rNAIPVU4Fh1N1p2s5d00APAaLHMVNDJb0QCDwpRkFQAqrFlRAWZw/bTTVyW+cAkw+vngeIx+NGpo9duamDt9X8YPmYGoZ0t8uX8bb8OslSQ2anFkVY7cPgBqidaqab";
            // scramble() is applied to the stored text before Security.verifyPurchase receives it.
            return Security.verifyPurchase(scramble(base64Key), signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    // Swaps the case of ASCII letters.
    private String scramble(String bcode) {
        // getBytes() uses the platform charset, and for ASCII text each character is one byte, so
        // the letter ranges below match. Adding or subtracting 32 moves a letter between the upper
        // and lower ranges, for example 'A' (65) becomes 'a' (97). Digits, '+', '/' and '=' are
        // left as they are.
        byte[] arr = bcode.getBytes();
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] >= (byte)'A' && arr[i] <= (byte)'Z')
                arr[i] += (byte)32;
            else if (arr[i] >= (byte)'a' && arr[i] <= (byte)'z')
                arr[i] -= (byte)32;
        }
        // Swapping case twice gives back the input, so the same method converts in both
        // directions.
        return new String(arr);
    }

}
