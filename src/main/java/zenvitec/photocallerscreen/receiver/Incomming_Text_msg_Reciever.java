/*
 * Handles an incoming SMS broadcast. It rebuilds the full text from the raw message parts and
 * records the sender's number, contact name and joined text in static fields. If the text-message
 * preference is on (default true), it then opens `Personlize_text_message` with the from-receiver
 * extra set. The contact lookup queries through `mContext`, which `onReceive` sets before any
 * lookup runs.
 */
package zenvitec.photocallerscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.activity.Personlize_text_message;
import zenvitec.photocallerscreen.other.Shared;

public class Incomming_Text_msg_Reciever extends BroadcastReceiver {

    /**
     * Static, so the values outlive this receiver instance and can be read from other classes.
     * Each new SMS overwrites them.
     */
    public static String senderNum;
    public static String senderName;
    public static String message = "";
    Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();

        try {
            String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String number = intent.getExtras().getString("incoming_number");
        } catch (Exception e) {
        }

        // Must be set before `getContactName` is called, since the lookup uses it.
        mContext = context;

        if (bundle != null) {
            try {
                // "pdus" holds one raw PDU per message part. If the key is missing, `pdusArray` is
                // null and the catch below handles the exception.
                final Object[] pdusArray = (Object[]) bundle.get("pdus");
                final SmsMessage[] msgs = new SmsMessage[pdusArray.length];
                // Reset because the field is static; otherwise the previous SMS text would be
                // prefixed.
                message = "";
                for (int i = 0; i < msgs.length; i++) {
                    // API 23 and above use the overload that takes the PDU format string from the
                    // broadcast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdusArray[i], bundle.getString("format"));
                    } else {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdusArray[i]);
                    }
                    // The sender is read from the first part only.
                    if (i == 0) {
                        senderNum = msgs[i].getDisplayOriginatingAddress();
                        senderName = getContactName(msgs[i].getDisplayOriginatingAddress());
                    }
                    // Parts are concatenated in order, e.g. "Hello " + "world " gives "Hello world
                    // " and then "Hello world" after trimming.
                    message += msgs[i].getDisplayMessageBody();
                }
                message = message.trim();

                if (Shared.getInstance().getBooleanValueFromPreference(mContext.getResources().getString(R.string.text_msg), true, context)) {
                    Intent i = new Intent(context, Personlize_text_message.class);
                    i.putExtra(context.getResources().getString(R.string.from_reciever), true);
                    // `FLAG_ACTIVITY_NEW_TASK` is required to start an activity from a receiver's
                    // non-activity context.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first matching display name, "Unknown" when the lookup returns no rows, or an
     * empty string if rows exist but the cursor cannot move to the first one.
     */
    public String getContactName(final String phoneNumber) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};

        String contactName = "";
        Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
        } else {
            contactName = "Unknown";
        }
        cursor.close();
        return contactName;
    }
}
