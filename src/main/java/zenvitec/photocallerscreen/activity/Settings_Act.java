/*
 * A settings screen that mirrors boolean preferences, read and written through the Shared
 * singleton, onto eight checkboxes, each paired with a status label. onCreate first finds every
 * view and attaches listeners, then loads the stored values into the checkboxes. From then on,
 * every checkbox change goes through onCheckedChanged, which saves the new value under its
 * string-resource key and relabels the row. Some row clicks flip their checkbox, three text
 * entries open other personalization screens, and one opens a dialog that saves the clock format.
 * A Facebook interstitial is rebuilt on each resume and shown on back press, just before this
 * screen finishes and the home screen starts.
 */
package zenvitec.photocallerscreen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.other.Shared;

/**
 * Acts as the single click listener and the single checked-change listener for its own views,
 * dispatching on view id.
 */
public class Settings_Act extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    //TextViews
    TextView incomming_call, missed_call, text_msg, time_formate;
    /**
     * Status labels, one per checkbox, that show Hide/Show for the two hide options and ON/OFF for
     * the six feature switches.
     */
    TextView hide_text_message_textview, hide_contact_num_textview, incomming_call_textview, outgoing_call_textview, missed_call_textview, text_msg_textview, unknow_incomming_call_textview, unknown_outgoing_call_textview;

    //linear layouts
    LinearLayout hide_text_message_layout, hide_contact_num_layout, incomming_call_layout, outgoing_call_layout, missed_call_layout, text_msg_layout, unknow_incomming_call_layout, unknown_outgoing_call_layout;
    //checkboxs
    CheckBox hide_text_message_checkbox, hide_contact_num_checkbox, incomming_call_checkbox, outgoing_call_checkbox, missed_call_checkbox, text_msg_checkbox, unknow_incomming_call_checkbox, unknown_outgoing_call_checkbox;


    //FaceBook Ads
    private InterstitialAd interstitialAdFB;

    // when true, clicking some option rows toggles their checkbox
    boolean toggleOnLayoutClick = true;

    /**
     * Setup order matters: views and listeners first, then the stored values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_);

        // Must run before getting_prefrence, which dereferences the view fields assigned here;
        // called in the other order, those fields would still be null.
        initilize_components();

        getting_prefrence();

    }

    /**
     * Copies each stored boolean into its checkbox and sets the label text to match, using the
     * same keys that onCheckedChanged writes.
     */
    private void getting_prefrence() {
        // The two hide options default to false, so on a fresh install they read "Show".
        boolean value = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.hide_text_message), false, this);
        if (value == true) {

            // Listeners are already attached, so checking a box that starts unchecked fires
            // onCheckedChanged, which writes the same value back and sets the same label.
            hide_text_message_checkbox.setChecked(true);
            hide_text_message_textview.setText("Hide");

        } else {
            hide_text_message_textview.setText("Show");
        }


        boolean value_hide_call = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.hide_contact_num), false, this);
        if (value_hide_call == true) {
            hide_contact_num_checkbox.setChecked(true);
            hide_contact_num_textview.setText("Hide");

        } else {
            hide_contact_num_checkbox.setChecked(false);
            hide_contact_num_textview.setText("Show");

        }


        // The remaining six switches default to true, so a key that was never saved shows the box
        // checked and the label "ON".
        boolean incomming_call_checked = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.incomming_call), true, this);
        if (incomming_call_checked == true) {
            incomming_call_checkbox.setChecked(true);
            incomming_call_textview.setText("ON");

        } else {
            incomming_call_checkbox.setChecked(false);
            incomming_call_textview.setText("OFF");

        }


        boolean outgoing_call_checked = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.outgoing_call), true, this);
        if (outgoing_call_checked == true) {
            outgoing_call_checkbox.setChecked(true);
            outgoing_call_textview.setText("ON");

        } else {
            outgoing_call_checkbox.setChecked(false);
            outgoing_call_textview.setText("OFF");

        }


        boolean missed_call_checked = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.missed_call), true, this);
        if (missed_call_checked == true) {
            missed_call_checkbox.setChecked(true);
            missed_call_textview.setText("ON");

        } else {
            missed_call_checkbox.setChecked(false);
            missed_call_textview.setText("OFF");

        }

        boolean text_msg_checked = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.text_msg), true, this);
        if (text_msg_checked == true) {
            text_msg_checkbox.setChecked(true);
            text_msg_textview.setText("ON");

        } else {
            text_msg_checkbox.setChecked(false);
            text_msg_textview.setText("OFF");

        }


        boolean unknow_incomming_call_checked = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.unknow_incomming_call), true, this);
        if (unknow_incomming_call_checked == true) {
            unknow_incomming_call_checkbox.setChecked(true);
            unknow_incomming_call_textview.setText("ON");

        } else {
            unknow_incomming_call_checkbox.setChecked(false);
            unknow_incomming_call_textview.setText("OFF");

        }


        boolean unknown_outgoing_call_checked = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.unknown_outgoing_call), true, this);
        if (unknown_outgoing_call_checked == true) {
            unknown_outgoing_call_checkbox.setChecked(true);
            unknown_outgoing_call_textview.setText("ON");

        } else {
            unknown_outgoing_call_checkbox.setChecked(false);
            unknown_outgoing_call_textview.setText("OFF");

        }


    }

    /**
     * Binds all views from activity_settings_ and registers this activity as their listener; none
     * of the field assignments here is null-checked.
     */
    private void initilize_components() {

        //initilizing textviews

        incomming_call = (TextView) findViewById(R.id.incomming_call);
        // The text entries incomming_call, missed_call, text_msg and time_formate act as
        // navigation items, handled in onClick.
        missed_call = (TextView) findViewById(R.id.missed_call);
        text_msg = (TextView) findViewById(R.id.text_msg);
        time_formate = (TextView) findViewById(R.id.time_formate);

        hide_text_message_textview = (TextView) findViewById(R.id.hide_text_message_textview);
        hide_contact_num_textview = (TextView) findViewById(R.id.hide_contact_num_textview);
        incomming_call_textview = (TextView) findViewById(R.id.incomming_call_textview);
        outgoing_call_textview = (TextView) findViewById(R.id.outgoing_call_textview);
        missed_call_textview = (TextView) findViewById(R.id.missed_call_textview);
        text_msg_textview = (TextView) findViewById(R.id.text_msg_textview);
        unknow_incomming_call_textview = (TextView) findViewById(R.id.unknow_incomming_call_textview);
        unknown_outgoing_call_textview = (TextView) findViewById(R.id.unknown_outgoing_call_textview);


        //initilizing layouts

        hide_text_message_layout = (LinearLayout) findViewById(R.id.hide_text_message_layout);
        hide_contact_num_layout = (LinearLayout) findViewById(R.id.hide_contact_num_layout);
        incomming_call_layout = (LinearLayout) findViewById(R.id.incomming_call_layout);
        outgoing_call_layout = (LinearLayout) findViewById(R.id.outgoing_call_layout);
        missed_call_layout = (LinearLayout) findViewById(R.id.missed_call_layout);
        text_msg_layout = (LinearLayout) findViewById(R.id.text_msg_layout);
        unknow_incomming_call_layout = (LinearLayout) findViewById(R.id.unknow_incomming_call_layout);
        unknown_outgoing_call_layout = (LinearLayout) findViewById(R.id.unknown_outgoing_call_layout);


        //initilizing checkBox

        hide_text_message_checkbox = (CheckBox) findViewById(R.id.hide_text_message_checkbox);
        hide_contact_num_checkbox = (CheckBox) findViewById(R.id.hide_contact_num_checkbox);
        incomming_call_checkbox = (CheckBox) findViewById(R.id.incomming_call_checkbox);
        outgoing_call_checkbox = (CheckBox) findViewById(R.id.outgoing_call_checkbox);
        missed_call_checkbox = (CheckBox) findViewById(R.id.missed_call_checkbox);
        text_msg_checkbox = (CheckBox) findViewById(R.id.text_msg_checkbox);
        unknow_incomming_call_checkbox = (CheckBox) findViewById(R.id.unknow_incomming_call_checkbox);
        unknown_outgoing_call_checkbox = (CheckBox) findViewById(R.id.unknown_outgoing_call_checkbox);


        //adding on cliks

        incomming_call.setOnClickListener(this);
        missed_call.setOnClickListener(this);
        text_msg.setOnClickListener(this);
        time_formate.setOnClickListener(this);


        // All eight checkboxes report to onCheckedChanged, which is the only place the preferences
        // are saved from this screen.
        hide_text_message_checkbox.setOnCheckedChangeListener(this);
        hide_contact_num_checkbox.setOnCheckedChangeListener(this);
        incomming_call_checkbox.setOnCheckedChangeListener(this);
        outgoing_call_checkbox.setOnCheckedChangeListener(this);
        missed_call_checkbox.setOnCheckedChangeListener(this);
        text_msg_checkbox.setOnCheckedChangeListener(this);
        unknow_incomming_call_checkbox.setOnCheckedChangeListener(this);
        unknown_outgoing_call_checkbox.setOnCheckedChangeListener(this);


        // Each option row also gets a click handler, so tapping the row and not only the box
        // reaches onClick.
        hide_text_message_layout.setOnClickListener(this);
        hide_contact_num_layout.setOnClickListener(this);
        incomming_call_layout.setOnClickListener(this);
        outgoing_call_layout.setOnClickListener(this);
        missed_call_layout.setOnClickListener(this);
        text_msg_layout.setOnClickListener(this);
        unknow_incomming_call_layout.setOnClickListener(this);
        unknown_outgoing_call_layout.setOnClickListener(this);


    }


    /**
     * Builds and shows a dialog that offers the 12-hour and 24-hour clock formats, labelling each
     * choice with the current time, and saves the pick at once.
     */
    private void Time_Formate_Dialoug() {

        final Dialog dialog = new Dialog(this);
        try {
            // The call is wrapped so that any exception from setting the transparent background is
            // ignored and the dialog is still built.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {

        }
        // requestWindowFeature has to come before setContentView, because Android throws once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_time_formate);


        RadioButton tweleve_hours, twenty_four_hours;
        tweleve_hours = (RadioButton) dialog.findViewById(R.id.tweleve_hours);
        twenty_four_hours = (RadioButton) dialog.findViewById(R.id.twenty_four_hours);


        // At 14:05 the two patterns give "02.05 PM" and "14.05"; the AM/PM marker follows the
        // default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("hh.mm aa");
        SimpleDateFormat sdf_24 = new SimpleDateFormat("HH.mm");

        String currentDateTimeString = sdf.format(new Date());
        String currentDateTimeString_24 = sdf_24.format(new Date());

        tweleve_hours.setText(currentDateTimeString);

        twenty_four_hours.setText(currentDateTimeString_24);


        // The stored flag defaults to false, so the 12-hour choice is pre-selected until the
        // 24-hour one has been saved.
        boolean value_time_formate = Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.twenty_four_time_formate_pref), false, this);

        if (value_time_formate == true) {

            twenty_four_hours.setChecked(true);

        } else {
            tweleve_hours.setChecked(true);

        }


        RadioGroup radioGroup_time;
        radioGroup_time = (RadioGroup) dialog.findViewById(R.id.radiogroup_time);

        // Attached after the initial setChecked, so pre-selecting the stored choice does not
        // trigger a save.
        radioGroup_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.tweleve_hours:
                        // The preference is written on every selection change, with no confirm
                        // step; the key holds true only for the 24-hour format.
                        Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.twenty_four_time_formate_pref), false, Settings_Act.this);

                        break;


                    case R.id.twenty_four_hours:
                        Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.twenty_four_time_formate_pref), true, Settings_Act.this);


                        break;


                }

            }
        });


        Button cancel_dialoug;
        cancel_dialoug = (Button) dialog.findViewById(R.id.cancel_dialoug);

        // Cancel only dismisses the dialog; any choice already made has been saved by the radio
        // listener.
        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


        dialog.show();


    }

    /**
     * Handles row taps and navigation entries, all registered in initilize_components.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.hide_text_message_layout:
                hide_text_message_checkbox.setChecked(hide_text_message_checkbox.isChecked() ? true : hide_text_message_checkbox.isChecked());

                break;


            case R.id.hide_contact_num_layout:

                // While toggleOnLayoutClick is true, a row tap inverts the box, and the resulting
                // checked-change event saves the value and updates the label.
                if (toggleOnLayoutClick) {
                    hide_contact_num_checkbox.setChecked(!hide_contact_num_checkbox.isChecked());
                } else {
                    hide_contact_num_checkbox.setChecked(hide_contact_num_checkbox.isChecked() ? true : hide_contact_num_checkbox.isChecked());
                }

                break;


            case R.id.incomming_call_layout:

                if (toggleOnLayoutClick) {
                    incomming_call_checkbox.setChecked(!incomming_call_checkbox.isChecked());
                } else {
                    hide_contact_num_checkbox.setChecked(hide_contact_num_checkbox.isChecked() ? true : hide_contact_num_checkbox.isChecked());
                }

                break;


            case R.id.outgoing_call_layout:
                outgoing_call_checkbox.setChecked(outgoing_call_checkbox.isChecked() ? true : outgoing_call_checkbox.isChecked());

                break;


            case R.id.missed_call_layout:

                if (toggleOnLayoutClick) {
                    missed_call_checkbox.setChecked(!missed_call_checkbox.isChecked());
                } else {
                    missed_call_checkbox.setChecked(missed_call_checkbox.isChecked() ? true : missed_call_checkbox.isChecked());
                }

                break;


            case R.id.text_msg_layout:
                text_msg_checkbox.setChecked(text_msg_checkbox.isChecked() ? true : text_msg_checkbox.isChecked());
                break;


            case R.id.unknow_incomming_call_layout:

                if (toggleOnLayoutClick) {
                    unknow_incomming_call_checkbox.setChecked(!unknow_incomming_call_checkbox.isChecked());
                } else {
                    unknow_incomming_call_checkbox.setChecked(unknow_incomming_call_checkbox.isChecked() ? true : unknow_incomming_call_checkbox.isChecked());
                }

                break;


            case R.id.unknown_outgoing_call_layout:
                unknown_outgoing_call_checkbox.setChecked(unknown_outgoing_call_checkbox.isChecked() ? true : unknown_outgoing_call_checkbox.isChecked());

                break;


            // The three personalize entries each start their own activity, leaving this one on the
            // back stack.
            case R.id.incomming_call:
                startActivity(new Intent(this, Personlize_incomming_call.class));

                break;


            case R.id.missed_call:
                startActivity(new Intent(this, Personlize_missed_call.class));

                break;


            case R.id.text_msg:
                startActivity(new Intent(this, Personlize_text_message.class));
                break;


            case R.id.time_formate:
                // Opens a new dialog on each tap; the dialog reads the stored format again every
                // time it opens.
                Time_Formate_Dialoug();
                break;

        }

    }

    /**
     * Runs for every state change, whether from a user tap, a row toggle or the programmatic
     * setChecked in getting_prefrence. It persists the new value and then rewrites the matching
     * label.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean value) {
        switch (buttonView.getId()) {

            case R.id.hide_text_message_checkbox:
                // Each case saves under the same string-resource key that getting_prefrence reads,
                // so the screen shows the saved state on its next start.
                Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.hide_text_message), value, this);
                if (value == true) {
                    hide_text_message_textview.setText("Hide");
                } else {
                    hide_text_message_textview.setText("Show");
                }


                break;


            case R.id.hide_contact_num_checkbox:
                // true maps to "Hide" for both hide options, false to "Show".
                Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.hide_contact_num), value, this);
                if (value == true) {
                    hide_contact_num_textview.setText("Hide");
                } else {
                    hide_contact_num_textview.setText("Show");
                }


                break;


            case R.id.incomming_call_checkbox:
                // The six feature switches use "ON" for true and "OFF" for false, matching their
                // default of true when loaded.
                Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.incomming_call), value, this);
                if (value == true) {
                    incomming_call_textview.setText("ON");
                } else {
                    incomming_call_textview.setText("OFF");
                }

                break;


            case R.id.outgoing_call_checkbox:
                Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.outgoing_call), value, this);
                if (value == true) {
                    outgoing_call_textview.setText("ON");
                } else {
                    outgoing_call_textview.setText("OFF");
                }
                break;


            case R.id.missed_call_checkbox:
                Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.missed_call), value, this);
                if (value == true) {
                    missed_call_textview.setText("ON");
                } else {
                    missed_call_textview.setText("OFF");
                }
                break;


            case R.id.text_msg_checkbox:
                Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.text_msg), value, this);
                if (value == true) {
                    text_msg_textview.setText("ON");
                } else {
                    text_msg_textview.setText("OFF");
                }
                break;


            case R.id.unknow_incomming_call_checkbox:
                Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.unknow_incomming_call), value, this);
                if (value == true) {
                    unknow_incomming_call_textview.setText("ON");
                } else {
                    unknow_incomming_call_textview.setText("OFF");
                }
                break;


            case R.id.unknown_outgoing_call_checkbox:
                Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.unknown_outgoing_call), value, this);
                if (value == true) {
                    unknown_outgoing_call_textview.setText("ON");
                } else {
                    unknown_outgoing_call_textview.setText("OFF");
                }
                break;


        }

    }


    //load Facebook Interstitial ad
    private void loadFBInterstitialAd() {
        // Releases the previous ad before replacing it, since this runs on every onResume and
        // would otherwise leave the old instance undestroyed.
        if (interstitialAdFB != null) interstitialAdFB.destroy();
        // The placement id comes from the fb_interstitial string resource.
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));

        // Set listeners for the Interstitial Ad
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }


            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Loading is asynchronous; the ad becomes showable only after the load completes, which
        // showFBInterstitial checks.
        interstitialAdFB.loadAd();
    }

    //show Facebook Interstitial ad
    private void showFBInterstitial() {
        // Show the ad if it's ready
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            // Reached only when the latest load finished; if it is still pending or failed, back
            // navigation goes on without an ad.
            interstitialAdFB.show();
        }
    }

    @Override
    protected void onResume() {
        // Loads a fresh interstitial each time the screen comes to the foreground, including the
        // first start and returns from the personalize screens.
        super.onResume();
        //loading facebook Ad
        loadFBInterstitialAd();
    }

    @Override
    public void onBackPressed() {

        // Starts the home screen, then tries the interstitial, then lets the default back handling
        // finish this activity.
        startActivity(new Intent(this, Activity_Home.class));
        showFBInterstitial();
        // The superclass call finishes this settings screen.
        super.onBackPressed();
    }
}
