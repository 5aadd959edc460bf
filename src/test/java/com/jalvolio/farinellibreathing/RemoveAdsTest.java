/*
 * Drives the settings screen under Robolectric to check the remove-ads offer, the purchase
 * listener, the signature check and the anonymous sign-in. Before each test Screens.newProcess
 * resets GlobVar's static fields, since purchasedFlag and fUid would otherwise carry over between
 * tests in the same run. The purchase test never reaches a store: it builds Purchase objects from
 * JSON and hands them to BillingThread's listener, then reads the latest toast and
 * GlobVar.purchasedFlag. The signature test signs data with a fresh RSA key pair, so
 * Security.verifyPurchase is checked against a signature known to be good. The sign-in test starts
 * FirebaseSignInThread and waits until the signed-in uid reaches both GlobVar.fUid and the secure
 * preferences file.
 */
package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Base64;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.jalvolio.farinellibreathing.thread.BillingThread;
import com.jalvolio.farinellibreathing.thread.FirebaseSignInThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

/** Remove ads and the purchase, and the anonymous sign-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.newProcess();
    }

    /**
     * Each perk row is an included layout whose text sits in its R.id.text child, so the lookup
     * goes to the row first and then to that child.
     */
    private static String text(Dialog dialog, int rowId) {
        return ((TextView) dialog.findViewById(rowId).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void dialogShowsThePerksAndTheUpgradeStartsNoPurchaseWithoutAStore() {
        SettingsScreen activity = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        activity.findViewById(R.id.remove_ads_list_item).performClick();
        // The dialog is found by the upgrade button it holds, not taken as the latest dialog, so
        // another dialog shown meanwhile cannot be picked by mistake.
        Dialog dialog = Screens.shownDialogWith(R.id.upgrade_now_btn);
        assertNotNull(dialog);
        assertEquals("Ad-free experience", text(dialog, R.id.list_item_1));
        assertEquals("Breath counts unlocked up to 999", text(dialog, R.id.list_item_2));
        assertEquals("Priority support", text(dialog, R.id.list_item_3));

        // The billing thread wires the button once the client has answered (here: unavailable).
        assertTrue(Screens.drawUntil(activity, () -> dialog.findViewById(R.id.upgrade_now_btn).hasOnClickListeners()));
        dialog.findViewById(R.id.upgrade_now_btn).performClick();
        // Runs whatever the click posted to the main thread before the checks, so a purchase flow
        // started asynchronously would still be seen.
        ShadowLooper.idleMainLooper();
        assertNull("no purchase flow", shadowOf(activity).getNextStartedActivity());
        assertFalse(GlobVar.purchasedFlag);

        // Closing through "not now" must dismiss the dialog without any purchase step.
        dialog.findViewById(R.id.not_now_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * The JSON carries the given purchaseState and a signature of 256 zero bytes; the tests below
     * expect state 0 to be refused at the signature check and state 4 to be treated as pending.
     */
    private static Purchase purchase(int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.jalvolio.farinellibreathing\",\"productId\":\"remove_ads\","
                + "\"purchaseTime\":1700000000000,\"purchaseState\":" + state + ",\"purchaseToken\":\"token\",\"acknowledged\":false}",
                Base64.encodeToString(new byte[256], Base64.NO_WRAP));
    }

    /**
     * Calls the listener as the billing client would report an update, with an OK result and one
     * purchase, then idles the main looper so the toast and state changes it posts are in place
     * for the asserts.
     */
    private static void report(BillingThread billing, Purchase purchase) {
        billing.purchasesUpdatedListener.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void purchaseWithABadSignatureIsRefusedAndAPendingOneOnlyNoted() throws Exception {
        Activity activity = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        // start() is never called here; the test uses only the thread's purchasesUpdatedListener.
        BillingThread billing = new BillingThread(activity, new ManageSPs(app));

        report(billing, purchase(0));
        assertEquals("Error: Invalid purchase!", ShadowToast.getTextOfLatestToast());
        assertFalse(GlobVar.purchasedFlag);

        report(billing, purchase(4));
        assertEquals("Purchase is pending", ShadowToast.getTextOfLatestToast());
        assertFalse(GlobVar.purchasedFlag);
    }

    @Test
    public void signatureCheckAcceptsOnlyDataSignedWithTheKey() throws Exception {
        // A fresh 2048-bit RSA pair per run; the public key is passed in its X.509 encoding as
        // Base64, as verifyPurchase takes it.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String data = "{\"productId\":\"remove_ads\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);

        assertTrue(Security.verifyPurchase(key, data, signature));
        // Changing one word of the data must break the signature, and an empty signature gives
        // false rather than an exception.
        assertFalse(Security.verifyPurchase(key, data.replace("remove_ads", "other"), signature));
        assertFalse(Security.verifyPurchase(key, data, ""));
        // A Base64 string that is not an encoded key makes verifyPurchase throw IOException
        // instead of returning false.
        assertThrows(IOException.class, () -> Security.verifyPurchase("bm90IGEga2V5", data, signature));
    }

    @Test
    public void signInStoresTheUid() {
        Activity activity = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        // The sign-in runs on its own thread, so the test waits through drawUntil, up to about 5
        // s, for the uid to reach GlobVar.fUid.
        new FirebaseSignInThread(activity, new ManageSPs(app)).start();
        assertTrue(Screens.drawUntil(activity, () -> FirebaseAuth.getInstance().getCurrentUser() != null
                && FirebaseAuth.getInstance().getCurrentUser().getUid().equals(GlobVar.fUid)));
        // The uid must also be written to the secure preferences file, not only kept in memory.
        assertEquals(GlobVar.fUid, app.getSharedPreferences("com_jalvolio_farinellibreathing_secure", Context.MODE_PRIVATE).getString("fUid", null));
    }
}
