/*
 * Stand-in for a UPI payment app: answers a "upi://pay" intent with the UPI "response" extra
 * (Status=...&txnRef=...&ApprovalRefNo=...). No payment can be made here, so it answers FAILURE,
 * always; only a test's own call to payNext() makes the next valid request answer SUCCESS.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.UUID;

public class UpiPayActivity extends Activity {

    private static boolean payNext;

    public static void payNext() {
        payNext = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String ref = uri == null || uri.getQueryParameter("tr") == null ? UUID.randomUUID().toString() : uri.getQueryParameter("tr");
        boolean paid = false;
        try {
            paid = payNext && Double.parseDouble(uri.getQueryParameter("am")) > 0;
        } catch (RuntimeException e) {
            // no or bad amount: unpaid
        }
        payNext = false;
        String response = "Status=" + (paid ? "SUCCESS" : "FAILURE") + "&txnRef=" + ref
                + (paid ? "&ApprovalRefNo=" + Long.toString(System.nanoTime(), 36) : "");
        setResult(RESULT_OK, new Intent().putExtra("response", response));
        finish();
    }
}
