/*
 * Tracks a call through phone-state broadcasts, keeping its state in static fields between
 * separate broadcasts. Every broadcast records the number and the looked-up contact name. RINGING
 * marks a ring and starts `Incomming_Call_service` when the incoming-call preference allows it;
 * unknown numbers also need the unknown-call preference. OFFHOOK marks the call as taken and stops
 * the service. IDLE stops the service and opens `Personlize_missed_call` if the call rang but was
 * never taken, unless `stop_from_service` is set, then resets the flags. So RINGING followed by
 * IDLE counts as missed, while RINGING, OFFHOOK, IDLE does not.
 */
package zenvitec.photocallerscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.activity.Personlize_missed_call;
import zenvitec.photocallerscreen.other.Shared;
import zenvitec.photocallerscreen.service.Incomming_Call_service;

public class Incomming_call_reciever extends BroadcastReceiver {
    public static String incomNumber;
    public static String incomName;
    /**
     * These are `Boolean` objects, so they are null until the first broadcast. The IDLE check uses
     * `Boolean.TRUE.equals` and `Boolean.FALSE.equals`, which treat null as false.
     */
    public static Boolean callReceived;
    public static Boolean ring;
    Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String number = intent.getExtras().getString("incoming_number");
            // Assigned before `getContactName`, which runs its query through this context.
            mContext = context;
            incomNumber = number;
            incomName = getContactName(number);
            // A missing state extra makes `stateStr` null; the `equals` call then throws and the
            // outer catch handles it.
            if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                ring = true;
                callReceived = false;

                if (Shared.getInstance().getBooleanValueFromPreference(context.getResources().getString(R.string.incomming_call), true, context)) {

                    if (!incomName.equalsIgnoreCase("Unknown")) {
                        // `from_outgoing_call` is saved as false in every state branch before the
                        // service is started or stopped.
                        Shared.getInstance().saveBooleanToPreferences(context.getString(R.string.from_outgoing_call), false, context);

                        // From Android O, a background start needs `startForegroundService`; older
                        // versions use a plain `startService`.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(new Intent(context, Incomming_Call_service.class));
                        } else {
                            context.startService(new Intent(context, Incomming_Call_service.class));
                        }
                    } else {
                        //handle unknown number
                        if (Shared.getInstance().getBooleanValueFromPreference(context.getResources().getString(R.string.unknow_incomming_call), true, context)) {
                            // For an unknown number, the service starts only when this second
                            // preference is also on (default true).
                            Shared.getInstance().saveBooleanToPreferences(context.getString(R.string.from_outgoing_call), false, context);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(new Intent(context, Incomming_Call_service.class));
                            } else {
                                context.startService(new Intent(context, Incomming_Call_service.class));
                            }
                        }
                    }
                }
            }
            if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                // Setting this makes the following IDLE fail the missed-call test.
                callReceived = true;
                Shared.getInstance().saveBooleanToPreferences(context.getString(R.string.from_outgoing_call), false, context);
                context.stopService(new Intent(context, Incomming_Call_service.class));
            }
            if (stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                Shared.getInstance().saveBooleanToPreferences(context.getString(R.string.from_outgoing_call), false, context);
                context.stopService(new Intent(context, Incomming_Call_service.class));
                // All three conditions must pass: `stop_from_service` unset, the missed-call
                // preference on (default true), and ring true with `callReceived` false. After
                // RINGING then IDLE, ring is true and `callReceived` false, so the activity opens.
                if (!Shared.getInstance().getBooleanValueFromPreference(context.getString(R.string.stop_from_service), false, context))
                    if (Shared.getInstance().getBooleanValueFromPreference(context.getString(R.string.missed_call), true, context))
                        if (Boolean.TRUE.equals(ring) && Boolean.FALSE.equals(callReceived)) {
                            Intent i = new Intent(context, Personlize_missed_call.class);
                            i.putExtra("from_service", true);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                        }
                // Resets the stop flag and both call flags so the next call starts clean, whether
                // or not the activity opened.
                Shared.getInstance().saveBooleanToPreferences(context.getString(R.string.stop_from_service), false, context);
                callReceived = false;
                ring = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "Unknown" when the lookup finds no rows, when reading the cursor throws, or on
     * `IllegalArgumentException` or `NullPointerException`. It returns an empty string if rows
     * exist but the cursor cannot move to the first one.
     */
    public String getContactName(final String phoneNumber) {
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};

            String contactName = "";
            Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);

            try {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    }
                } else {
                    contactName = "Unknown";
                }
            } catch (Exception e) {
                contactName = "Unknown";
            }
            // Placed after the inner try, so the cursor is still closed when reading it fails.
            cursor.close();
            return contactName;
        } catch (IllegalArgumentException e) {
            return "Unknown";
        } catch (NullPointerException e) {
            return "Unknown";
        }
    }
}
