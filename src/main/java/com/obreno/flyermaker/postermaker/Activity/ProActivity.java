/*
 * Sells a pro membership through a UPI payment app and records a successful purchase. onCreate
 * reads the price from the PrefsManager key "membershipValue" (default "0"), shows it on the
 * lifetime option, and reveals the close button after two seconds with a fade. The membership
 * button starts a upi pay intent for that amount in INR under request code 7. onActivityResult
 * passes the returned "response" to upiPaymentDataOperation and also scans the result extras for
 * txStatus. On success, either path calls ProManager.activatePro with the static activeInstance,
 * sets the user's isPro node to "Yes" through ConfigManager under the stored "id", and saves isPro
 * locally.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obreno.flyermaker.postermaker.R;

import java.util.ArrayList;
import java.util.UUID;

import unnamed.BaseActivity;
import unnamed.ConfigManager;
import unnamed.PrefsManager;
import unnamed.ProManager;

public class ProActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate and passed to ProManager.activatePro by both result handlers.
     */
    public static Activity activeInstance;
    public ImageView closeImage;
    public RadioButton lifetimeRadio;
    public Button membershipButton;
    public TextView privacyText;
    /**
     * Holds the last outcome text built by upiPaymentDataOperation. Its "payment successfull"
     * prefix is what later triggers activation.
     */
    public String paymentMessage = "";

    /**
     * Parses data.get(0) as key=value pairs joined by '&'. Example: "Status=SUCCESS&txnRef=42"
     * gives status "success" and reference "42", which leads to "Transaction successful." and
     * activation. Keys are compared case-insensitively, and the status value is lower-cased.
     */
    public final void upiPaymentDataOperation(ArrayList<String> data) {
        boolean isInternetPresent = true;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork;
        // The device counts as offline when there is no ConnectivityManager or active network, or
        // the network is not connected and available. The response is then not parsed at all, and
        // only a toast is shown.
        if (cm == null || (activeNetwork = cm.getActiveNetworkInfo()) == null || !activeNetwork.isConnected() || !activeNetwork.isConnectedOrConnecting() || !activeNetwork.isAvailable()) {
            isInternetPresent = false;
        }
        if (isInternetPresent) {
            String str2 = data.get(0);
            Log.e("UPIPAY", "upiPaymentDataOperation: " + str2);
            // A null response becomes "discard", which has no '=' and so is handled as a user
            // cancel.
            if (str2 == null) {
                str2 = "discard";
            }
            String[] response = str2.split("&");
            String str22 = "";
            String str3 = "";
            String str4 = "";
            String payStatus;
            for (String str5 : response) {
                String[] equalStr = str5.split("=");
                // Any piece without '=' marks a cancel. Example: "nothing", which onActivityResult
                // sends when no data came back, yields the cancel message. A success status still
                // wins, because it is checked first below.
                if (equalStr.length < 2) {
                    str3 = "Payment cancelled by user.";
                    paymentMessage = "Payment cancelled by user.";
                } else if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                    str22 = equalStr[1].toLowerCase();
                } else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                    str4 = equalStr[1];
                }
            }
            // Success is checked first, then cancel. Anything else counts as failure, including an
            // empty or unrecognised status.
            if (str22.equals("success")) {
                payStatus = "Transaction successful.";
                Toast.makeText(this, payStatus, Toast.LENGTH_SHORT).show();
                Log.e("UPI", "payment successfull: " + str4);
                paymentMessage = "payment successfull: " + str4;
            } else if ("Payment cancelled by user.".equals(str3)) {
                payStatus = "Payment cancelled by user.";
                Toast.makeText(this, payStatus, Toast.LENGTH_SHORT).show();
                Log.e("UPI", "Cancelled by user: " + str4);
                paymentMessage = "payment Cancelled by user: : " + str4;
            } else {
                payStatus = "Transaction failed.Please try again";
                Toast.makeText(this, payStatus, Toast.LENGTH_SHORT).show();
                Log.e("UPI", "failed payment: " + str4);
                paymentMessage = "payment failed payment: " + str4;
            }


            try {
                // Activation depends on the message text set above, not on the status field
                // directly. If activation or the remote write throws, the exception is printed and
                // the later local isPro save is skipped.
                if (paymentMessage.contains("payment successfull")) {
                    ProManager.activatePro(activeInstance);
                    ConfigManager.getInstance().getReference("FestivalPostMaker").child("User").child(PrefsManager.prefs.getString("id", "")).child("isPro").setValue("Yes");

                    PrefsManager.saveBoolean("isPro", true);
                } else {
                    UUID.randomUUID().toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Log.e("UPI", "Internet issue: ");
            Toast.makeText(this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fades the view from 30% to full opacity over 2000 ms, using an AnimatorSet that holds this
     * single animator.
     */
    public void fadeInAnimation(View view) {
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f);
        alphaAnimation.setDuration(2000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnimation);
        animatorSet.start();
    }

    public String transactionStatus = "";

    /**
     * Code 7 matches the launch in onClick. With RESULT_OK (-1) or result 11 and non-null data,
     * the "response" extra is forwarded, and a missing extra becomes null and then "discard".
     * Every other outcome forwards "nothing". Both cases parse as a cancel.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            if (-1 == resultCode || resultCode == 11) {
                if (data != null) {
                    String trxt = data.getStringExtra("response");
                    Log.e("UPI", "onActivityResult: " + trxt);
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add(trxt);
                    upiPaymentDataOperation(dataList);
                } else {
                    Log.e("UPI", "onActivityResult: Return data is null");
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList);
                }
            } else {
                Log.e("UPI", "onActivityResult: Return data is null");
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add("nothing");
                upiPaymentDataOperation(dataList);
            }
        }


        // This second pass runs for every result, whatever the request code. It collects string
        // extras by key, but only txStatus affects behaviour, through transactionStatus.
        String txStatus = "";
        String txTime = "";
        String signature = "";
        String paymentMode = "";
        String referenceId = "";
        String txMsg = "";
        String type = "";

        if (data != null) {
            Bundle b = data.getExtras();
            if (b != null) {
                for (String key : b.keySet()) {
                    if (b.getString(key) != null) {
                        if (key.equals("txStatus")) {
                            txStatus = b.getString(key);
                            transactionStatus = txStatus;
                        }
                        if (key.equals("txTime")) {
                            txTime = b.getString(key);
                        }
                        if (key.equals("signature")) {
                            signature = b.getString(key);
                        }
                        if (key.equals("paymentMode")) {
                            paymentMode = b.getString(key);
                        }
                        if (key.equals("referenceId")) {
                            referenceId = b.getString(key);
                        }
                        if (key.equals("txMsg")) {
                            txMsg = b.getString(key);
                        }
                        if (key.equals("type")) {
                            type = b.getString(key);
                        }
                        if (key.equals("txStatus")) {
                            txStatus = b.getString(key);
                            transactionStatus = txStatus;
                        }
                    }
                }
            }

            try {
                // This test is exact and case-sensitive against "SUCCESS", unlike the lower-cased
                // status in upiPaymentDataOperation. transactionStatus is a field, so it keeps its
                // last value across results.
                if (transactionStatus.equals("SUCCESS")) {
                    ProManager.activatePro(activeInstance);
                    ConfigManager.getInstance().getReference("FestivalPostMaker").child("User").child(PrefsManager.prefs.getString("id", "")).child("isPro").setValue("Yes");

                    PrefsManager.saveBoolean("isPro", true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The empty body keeps the back key from leaving this screen. Only the close button, shown
     * after the delay, finishes it.
     */
    public void onBackPressed() {
    }

    public void onClick(View v) {
        int id = v.getId();
        String month = "";
        if (id == R.id.btnGetProMembership) {

            try {
                // The amount is read again at tap time, so a changed preference applies without
                // reopening the screen.
                month = PrefsManager.prefs.getString("membershipValue", "0");
            } catch (Exception exception) {
                exception.printStackTrace();
                month = null;
            }

            Integer.valueOf(month).intValue();
            // Request code 7 ties this launch to the UPI branch of onActivityResult.
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay?am=" + month + "&cu=INR")), 7);
        } else if (id == R.id.imgClose) {
            this.finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
        activeInstance = this;

        closeImage = (ImageView) findViewById(R.id.imgClose);
        lifetimeRadio = (RadioButton) findViewById(R.id.radioButton);
        membershipButton = (Button) findViewById(R.id.btnGetProMembership);
        privacyText = (TextView) findViewById(R.id.tvPrivacy);

        // the close button appears only after a short delay
        closeImage.setVisibility(View.GONE);
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                closeImage.setVisibility(View.VISIBLE);
                fadeInAnimation(closeImage);
            }
        }, 2000L);

        String month = "";
        try {
            month = PrefsManager.prefs.getString("membershipValue", "0");
        } catch (Exception e) {
            e.printStackTrace();
            month = null;
        }
        // Example: a stored value of "199" shows "Lifetime Free : Rs. 199". If the read throws,
        // month is null and StringBuilder appends the text "null".
        lifetimeRadio.setText(new StringBuilder("Lifetime Free : Rs. ").append(month).toString());

        // LinkMovementMethod makes links inside the privacy text tappable.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        closeImage.setOnClickListener(this);
        membershipButton.setOnClickListener(this);
    }
}
