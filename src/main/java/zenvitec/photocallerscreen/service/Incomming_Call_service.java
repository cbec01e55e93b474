/*
 * Shows a full-screen overlay over the incoming-call screen as soon as the service is created,
 * styled from stored preferences, with buttons to reject or answer the call. On Android O and
 * later, onCreate first makes the service a foreground service with a minimal notification. It
 * then builds the window in Creating_View, which keeps the window manager, layout and views in one
 * Holder_class instance shared with the click listeners and with onDestroy. The caller's name and
 * number are read from static fields on Incomming_call_reciever, so they must be set before the
 * service starts. Both buttons save a stop flag to preferences; answering, any reflection failure
 * and any setup error call stopSelf, and onDestroy removes the overlay.
 */
package zenvitec.photocallerscreen.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.other.Shared;
import zenvitec.photocallerscreen.receiver.Incomming_call_reciever;

public class Incomming_Call_service extends Service {

    /**
     * Created in onCreate just before Creating_View fills its fields; disablePINViewService reads
     * the same instance when the service is destroyed.
     */
    Holder_class myholder;

    public Incomming_Call_service() {
    }


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service runs only after being started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Creating new notification channel so our app can run in background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below O no notification is shown and the service runs as a plain started service.
            startMyOwnForeground();
        }
        // The holder must exist before Creating_View runs, because every step there writes into
        // it.
        myholder = new Holder_class();
        Creating_View();
    }

    /**
     * Method for creating new notification channel and adding our service in it
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground() {
        // The package name serves as the channel ID, so each creation reuses the same single
        // channel.
        String NOTIFICATION_CHANNEL_ID = getApplicationContext().getPackageName();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // IMPORTANCE_NONE here, together with PRIORITY_MIN below, keeps the required foreground
        // notification as unobtrusive as the platform allows.
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Incomming Call Service", NotificationManager.IMPORTANCE_NONE);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        manager.createNotificationChannel(channel);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("App is running in background")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        // startForeground needs a non-zero notification ID; 2 identifies this ongoing
        // notification.
        startForeground(2, notification);
    }


    /**
     * Method for Showing Incomming call screen when Phone call is
     * recieved
     */

    @SuppressLint("WrongConstant")
    private void Creating_View() {


        try {
            myholder.windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            // Below Jelly Bean only the navigation bar is hidden; from Jelly Bean the immersive
            // fullscreen set replaces it.
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            }
            myholder.params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSPARENT);


            // From O, apps must use TYPE_APPLICATION_OVERLAY for windows over other apps; older
            // releases take TYPE_SYSTEM_ERROR. The keyguard flags let the overlay appear over the
            // lock screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                myholder.params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSPARENT);

            } else {

                myholder.params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSPARENT);
            }


            myholder.params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            myholder.params.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
            // For API 16 to 20 the flags are not applied, so systemUiVisibility keeps its default
            // there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                myholder.params.systemUiVisibility = flags;
            }


            // Inflated with a null parent because the window manager hosts the view. If overlay
            // permission is missing, addView throws and the outer catch stops the service.
            myholder.rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_personlize_incomming_call, null);
            myholder.windowManager.addView(myholder.rootView, myholder.params);


            // The views are looked up only after addView. A missing ID gives null, and the
            // resulting NullPointerException is caught below and stops the service.
            myholder.cancel_call = (ImageView) myholder.rootView.findViewById(R.id.cancel_call);
            myholder.pick_call = (ImageView) myholder.rootView.findViewById(R.id.pick_call);
            myholder.main_image = (ImageView) myholder.rootView.findViewById(R.id.main_image);
            myholder.contact_name = (TextView) myholder.rootView.findViewById(R.id.contact_name);
            myholder.contact_number = (TextView) myholder.rootView.findViewById(R.id.contact_number);
            myholder.num_layout = (LinearLayout) myholder.rootView.findViewById(R.id.num_layout);


            // Theme drawables are stored as resource IDs in preferences, with the theme_1
            // resources used when nothing is saved.
            myholder.main_image.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, this));
            myholder.num_layout.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_num", R.mipmap.theme_1_num, this));
            myholder.pick_call.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_call_pick", R.mipmap.theme_1_pick, this));
            myholder.cancel_call.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_call_cancel", R.mipmap.theme_1_cancel, this));

            // Getting preferences for the text size of caller name and number
            myholder.contact_name.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_name", 20, this));
            myholder.contact_number.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_number", 20, this));
            // The name shown here also builds the per-contact preference keys below. For a caller
            // named Ann they are "Anndefault", "Ann" and "Annpath".
            myholder.contact_name.setText(Incomming_call_reciever.incomName);

            // Checking if theme for this Contact is set  to Default or not
            if (Shared.getInstance().getBooleanValueFromPreference(myholder.contact_name.getText().toString() + "default", false, getApplicationContext())) {
                myholder.main_image.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, getApplicationContext()));
            } else {
                if (Shared.getInstance().getBooleanValueFromPreference(myholder.contact_name.getText().toString(), false, getApplicationContext())) {
                    // Glide first shows the launcher icon. It then shows a tenth-size thumbnail
                    // before the full image loaded from the saved path.
                    Glide.with(getApplicationContext())
                            .load(Shared.getInstance().getStringValueFromPreference(myholder.contact_name.getText().toString() + "path", "", getApplicationContext()))
                            .skipMemoryCache(false)
                            .centerCrop().placeholder(R.mipmap.ic_launcher).thumbnail(0.1f).into(myholder.main_image);
                }
            }
            // GONE removes the number from the layout entirely, so no empty space is left where it
            // would be.
            if (Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.hide_contact_num), false, getApplicationContext())) {
                myholder.contact_number.setVisibility(View.GONE);

            } else {
                myholder.contact_number.setText(Incomming_call_reciever.incomNumber);
            }

            myholder.telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);

            // Set Colors of Number and Name of Caller
            myholder.contact_name.setTextColor(Shared.getInstance().getIntValueFromPreference("name_text_color", ContextCompat.getColor(this, R.color.white), this));
            myholder.contact_number.setTextColor(Shared.getInstance().getIntValueFromPreference("number_text_color", ContextCompat.getColor(this, R.color.white), this));
            myholder.cancel_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The stop flag is saved before the call is ended, even if ending the call
                    // fails below.
                    Shared.getInstance().saveBooleanToPreferences(getApplicationContext().getString(R.string.stop_from_service), true, getApplicationContext());
                    TelephonyManager telephonyManager = (TelephonyManager) Incomming_Call_service.this.getSystemService(Context.TELEPHONY_SERVICE);
                    try {
                        // TelephonyManager's hidden getITelephony method is reached by reflection.
                        // endCall is then looked up on the object it returns. If either lookup
                        // fails, the call is not ended and the service stops.
                        Method m = telephonyManager.getClass().getDeclaredMethod("getITelephony");
                        m.setAccessible(true);
                        Object telephonyService = m.invoke(telephonyManager); // Get the internal telephony service object
                        Class<?> telephonyInterfaceClass = telephonyService.getClass(); // Get it's class
                        m = telephonyInterfaceClass.getDeclaredMethod("endCall");
                        // silenceRinger is optional: if it does not exist, the ringer step is
                        // skipped and endCall still runs. If it exists but throws, control jumps
                        // to the outer catches, and endCall is skipped.
                        try {
                            Method mSilenceRinger = telephonyInterfaceClass.getDeclaredMethod("silenceRinger"); // Get the "silenceRinger()" method
                            mSilenceRinger.invoke(telephonyService);// Invoke low-level function
                        } catch (NoSuchMethodException e) {
                        }
                        // On success this listener does not call stopSelf, so the overlay stays
                        // until the service is stopped some other way.
                        m.invoke(telephonyService);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        Incomming_Call_service.this.stopSelf();

                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        Incomming_Call_service.this.stopSelf();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        Incomming_Call_service.this.stopSelf();
                    }

                }

            });

            myholder.pick_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Shared.getInstance().saveBooleanToPreferences(getApplicationContext().getString(R.string.stop_from_service), true, getApplicationContext());
                    // Only O and later actually answer, through acceptRingingCall. Below O, or
                    // with no TelecomManager, the click just stops the service without answering.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        TelecomManager tm = (TelecomManager) getApplicationContext().getSystemService(Context.TELECOM_SERVICE);
                        if (tm != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Without the ANSWER_PHONE_CALLS runtime permission, the service
                                // stops and the call keeps ringing.
                                if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                                    stopSelf();
                                    return;
                                }
                                tm.acceptRingingCall();
                            }

                        }
                    }
                    stopSelf();
                }
            });
        } catch (Exception e) {
            // Any failure during setup stops the service. onDestroy then removes the overlay only
            // if it was already added.
            stopSelf();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the overlay here ties the window's lifetime to the service, whichever path
        // calls stopSelf.
        disablePINViewService();

    }

    /**
     *  Removing the overlay view immediately
     */
    private void disablePINViewService() {
        try {
            // Both fields are checked because Creating_View may have failed before setting them.
            // removeViewImmediate detaches the view synchronously, before this method returns.
            if (myholder.windowManager != null && myholder.rootView != null) {
                myholder.windowManager.removeViewImmediate(myholder.rootView);
                // Object.notify throws unless the caller holds that object's monitor, so it runs
                // inside a synchronized block on the same window manager.
                synchronized (myholder.windowManager) {
                    myholder.windowManager.notify();
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Inner non-static class, so the outer service can read its private view fields directly and
     * each instance is tied to one service.
     */
    public class Holder_class {
        WindowManager.LayoutParams params;
        WindowManager windowManager;
        View rootView;
        TextView contact_name;
        TextView contact_number;
        LinearLayout num_layout;
        private ImageView pick_call;
        private ImageView cancel_call;
        private ImageView main_image;

        TelephonyManager telephonyManager;

    }
}
