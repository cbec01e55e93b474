/*
 * A full-screen incoming-text-message screen that runs in two modes, chosen by a boolean intent
 * extra. In receiver mode it shows the sender number, name and body held in static fields of
 * Incomming_Text_msg_Reciever, with reply and close buttons. In editor mode tapping the name,
 * number, message or time opens a chooser, then a size, color or typeface dialog that restyles
 * that view at once and saves the choice through Shared under a per-element key. onCreate reads
 * those same keys on every start, so the editor's preview and the live screen share one stored
 * style. The mode must be read before the views are wired, and typefaces loaded before stored font
 * indexes are applied.
 */
package zenvitec.photocallerscreen.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.other.Shared;
import zenvitec.photocallerscreen.receiver.Incomming_Text_msg_Reciever;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Personlize_text_message extends AppCompatActivity implements View.OnClickListener {
    /**
     * reply and close_act get click listeners only in receiver mode; in editor mode tapping them
     * does nothing.
     */
    ImageView main_image, reply,close_act;
    LinearLayout num_layout;
    TextView contact_number, contact_name_textview, message_textview, time_textview;
    /**
     * Stays false when the intent lacks the extra or reading it throws, so a plain launch opens
     * the editor.
     */
    Boolean from_reciever = false;
    /**
     * Filled once by set_Font_style; face1 to face9 match the stored typeface indexes 1 to 9 used
     * by apply_font_style and the style dialog.
     */
    Typeface face1, face2, face3, face4, face5, face6, face7, face8, face9, face10;
    /**
     * Handed from the font_color click handler to colorDialog: it is loaded with the stored color
     * before the picker opens and replaced by the picked color on OK.
     */
    private int currentColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content is
        // already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_personlize_text_message);

        try {

            // The extra's key comes from a string resource, so the sender and this screen must use
            // the same resource; any exception is swallowed and leaves editor mode.
            from_reciever = getIntent().getBooleanExtra(getResources().getString(R.string.from_reciever), false);

        } catch (Exception e) {

        }
        // initilize_componenets needs from_reciever already set, because it decides which views
        // get listeners.
        initilize_componenets();
        getting_prefrene();
        // Typefaces must exist before apply_font_style hands them to the views.
        set_Font_style();
        apply_font_style();
        if (from_reciever) {
            // These static fields hold the most recent message, so this screen always shows the
            // last one received.
            contact_number.setText(Incomming_Text_msg_Reciever.senderNum);
            contact_name_textview.setText(Incomming_Text_msg_Reciever.senderName);
            // When the hide_text_message preference is on, the body is blanked and only sender and
            // time show.
            if (Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.hide_text_message), false, this))
                message_textview.setText("");
            else {
                message_textview.setText(Incomming_Text_msg_Reciever.message);
            }
            // The shown contact name is used as a key prefix. For a name "Office" it checks
            // "Officedefault" first, then "Office", then reads the image path from "Officepath";
            // if neither flag is set the image keeps only the theme background set earlier.
            if (Shared.getInstance().getBooleanValueFromPreference(contact_name_textview.getText().toString() + "default", false, this)) {
                // The stored theme_bg value is a drawable resource id, set here as the image
                // itself on top of the same background.
                main_image.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, this));
            } else if (Shared.getInstance().getBooleanValueFromPreference(contact_name_textview.getText().toString(), false, this)) {
                String path = Shared.getInstance().getStringValueFromPreference(contact_name_textview.getText().toString() + "path", "", this);
                // Glide shows the launcher icon while loading, first draws a 10% thumbnail, then
                // the full image cropped to fill the view.
                Glide.with(this).load(path).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.ic_launcher).thumbnail(0.1f).into(main_image);
            }
        }
        // The guideline shows in editor mode on each start until guidline_message is true;
        // pressing OK does not set it, only opening the first chooser in showCustom_Dialoug does.
        if(!from_reciever&&!Shared.getInstance().getBooleanValueFromPreference("guidline_message",false, this))
        {
            showAlert_guidline();
        }
    }

    /**
     * Applies stored theme backgrounds, sizes and colors to all four text views. Defaults are 20
     * for name, number and message, 15 for time, and white for every color.
     */
    private void getting_prefrene() {
        // theme_bg and theme_num store drawable resource ids, so a stored value must be a valid
        // resource in this build.
        main_image.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, this));
        num_layout.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_num", R.mipmap.theme_1_num, this));

        // setTextSize with one argument reads the value as scaled pixels (sp), the same unit the
        // size seek bar saves.
        contact_name_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_name_text_msg", 20, this));
        contact_number.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_number_text_msg", 20, this));
        message_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_msg_text_msg", 20, this));
        time_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_time_text_msg", 15, this));

        contact_name_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("name_text_color_text_msg", ContextCompat.getColor(this, R.color.white), this));
        contact_number.setTextColor(Shared.getInstance().getIntValueFromPreference("number_text_color_text_msg", ContextCompat.getColor(this, R.color.white), this));
        message_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("msg_text_color_text_msg", ContextCompat.getColor(this, R.color.white), this));
        time_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("time_text_color_text_msg", ContextCompat.getColor(this, R.color.white), this));
    }
    /**
     * Explains which elements can be tapped in editor mode. With setCancelable(false), back and
     * outside taps do not close it; the OK button closes it by default, so its listener is empty.
     */
    private void showAlert_guidline() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set the dialog title.
        builder.setTitle("Guideline");
        // Display a message on alert dialog.
        builder.setCancelable(false);
        builder.setMessage("You can click on Text message , Name , Time ,or phone number to change font size,font color or font");
        // Set a positive button and its click listener on alert dialog.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }
    /**
     * Binds the layout views, attaches listeners for the current mode and sets the time label
     * once. The time stays fixed while the screen is open.
     */
    private void initilize_componenets() {
        main_image = (ImageView) findViewById(R.id.main_image);
        reply = (ImageView) findViewById(R.id.reply);
        close_act = (ImageView) findViewById(R.id.close_act);
        num_layout = (LinearLayout) findViewById(R.id.num_layout);
        contact_number = (TextView) findViewById(R.id.contact_number);
        message_textview = (TextView) findViewById(R.id.message_textview);
        time_textview = (TextView) findViewById(R.id.time_textview);
        contact_name_textview = (TextView) findViewById(R.id.contact_name);
        // Editor mode: the four text views open the style chooser through onClick.
        if (!from_reciever) {
            contact_name_textview.setOnClickListener(this);
            contact_number.setOnClickListener(this);
            message_textview.setOnClickListener(this);
            time_textview.setOnClickListener(this);
        }
        // Receiver mode: only reply and close react, so a real message cannot be restyled from
        // here.
        if (from_reciever) {
            reply.setOnClickListener(this);
            close_act.setOnClickListener(this);
        }
        // Both formats use the default locale. At 14:05 sdf gives "02.05 PM" and sdf2 gives
        // "14.05"; the 24-hour preference picks which is shown.
        SimpleDateFormat sdf = new SimpleDateFormat("hh.mm aa");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH.mm");
        String currentDateandTime = sdf.format(new Date());
        String currentDateandTime2 = sdf2.format(new Date());
        if (Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.twenty_four_time_formate_pref), false, this)) {
            time_textview.setText(currentDateandTime2);
        } else {
            time_textview.setText(currentDateandTime);
        }

    }

    /**
     * Maps each stored typeface index to a face field for its view. Example:
     * "msg_type_face_text_msg" = 6 sets face6 on the message. The default 0, or any value outside
     * 1 to 9, matches no case and leaves the layout's typeface.
     */
    private void apply_font_style() {
        // Name index, written by the style dialog's name branch.
        switch (Shared.getInstance().getIntValueFromPreference("name_type_face_text_msg",0,this)) {
            case 1:
                contact_name_textview.setTypeface(face1);
                break;
            case 2:
                contact_name_textview.setTypeface(face2);
                break;
            case 3:
                contact_name_textview.setTypeface(face3);
                break;
            case 4:
                contact_name_textview.setTypeface(face4);
                break;
            case 5:
                contact_name_textview.setTypeface(face5);
                break;
            case 6:
                contact_name_textview.setTypeface(face6);
                break;
            case 7:
                contact_name_textview.setTypeface(face7);
                break;
            case 8:
                contact_name_textview.setTypeface(face8);
                break;
            case 9:
                contact_name_textview.setTypeface(face9);
                break;

        }
        // Number index, same 1 to 9 mapping.
        switch (Shared.getInstance().getIntValueFromPreference("number_type_face_text_msg",0,this)) {
            case 1:
                contact_number.setTypeface(face1);
                break;
            case 2:
                contact_number.setTypeface(face2);
                break;
            case 3:
                contact_number.setTypeface(face3);
                break;
            case 4:
                contact_number.setTypeface(face4);
                break;
            case 5:
                contact_number.setTypeface(face5);
                break;
            case 6:
                contact_number.setTypeface(face6);
                break;
            case 7:
                contact_number.setTypeface(face7);
                break;
            case 8:
                contact_number.setTypeface(face8);
                break;
            case 9:
                contact_number.setTypeface(face9);
                break;

        }
        // Message body index, same mapping.
        switch (Shared.getInstance().getIntValueFromPreference("msg_type_face_text_msg",0,this)) {
            case 1:
                message_textview.setTypeface(face1);
                break;
            case 2:
                message_textview.setTypeface(face2);
                break;
            case 3:
                message_textview.setTypeface(face3);
                break;
            case 4:
                message_textview.setTypeface(face4);
                break;
            case 5:
                message_textview.setTypeface(face5);
                break;
            case 6:
                message_textview.setTypeface(face6);
                break;
            case 7:
                message_textview.setTypeface(face7);
                break;
            case 8:
                message_textview.setTypeface(face8);
                break;
            case 9:
                message_textview.setTypeface(face9);
                break;

        }
        // Time index, same mapping.
        switch (Shared.getInstance().getIntValueFromPreference("time_type_face_text_msg",0,this)) {
            case 1:
                time_textview.setTypeface(face1);
                break;
            case 2:
                time_textview.setTypeface(face2);
                break;
            case 3:
                time_textview.setTypeface(face3);
                break;
            case 4:
                time_textview.setTypeface(face4);
                break;
            case 5:
                time_textview.setTypeface(face5);
                break;
            case 6:
                time_textview.setTypeface(face6);
                break;
            case 7:
                time_textview.setTypeface(face7);
                break;
            case 8:
                time_textview.setTypeface(face8);
                break;
            case 9:
                time_textview.setTypeface(face9);
                break;

        }

    }

    /**
     * First-level chooser for one element. At most one of name, number or message is true; all
     * false means the time view. Each option opens the next dialog, then closes this one, so only
     * one chooser is on screen at a time.
     */
    private void showCustom_Dialoug(String contact_name_or_num, Boolean name, Boolean number, Boolean message) {

        final Dialog dialog = new Dialog(Personlize_text_message.this);
        // Opening any chooser marks the guideline as seen, so onCreate stops showing it.
        Shared.getInstance().saveBooleanToPreferences("guidline_message",true,this);

        try {
            // A transparent window background lets the custom layout draw its own shape; a failure
            // here is ignored and only changes the look.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }

        // As with the activity, the no-title feature must come before setContentView or the dialog
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug);

        final TextView contact_name = (TextView) dialog.findViewById(R.id.contact_name_or_num);
        final TextView font_size = (TextView) dialog.findViewById(R.id.font_size);
        TextView font_color = (TextView) dialog.findViewById(R.id.font_color);
        final TextView font_type = (TextView) dialog.findViewById(R.id.font_type);
        Button cancel_dialoug = (Button) dialog.findViewById(R.id.cancel_dialoug);

        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The if-chain takes the first true flag; passing the flags on unchanged gives the
                // same target, and all false reaches the time view.
                if (name) {
                    showCustom_Font_Dialoug(true, false, false);
                } else if (number) {
                    showCustom_Font_Dialoug(false, true, false);
                } else if (message) {
                    showCustom_Font_Dialoug(false, false, true);
                } else {
                    showCustom_Font_Dialoug(false, false, false);
                }

                dialog.dismiss();
            }
        });
        font_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored color, defaulting to white, is loaded into currentColor first so the
                // picker opens on the view's current color.
                if (name) {
                    currentColor = Shared.getInstance().getIntValueFromPreference("name_text_color_text_msg",ContextCompat.getColor(Personlize_text_message.this, R.color.white),Personlize_text_message.this);
                    // The first argument true turns on the picker's alpha control, so saved colors
                    // may be partly transparent.
                    colorDialog(true, true, false, false);
                } else if (number) {
                    currentColor = Shared.getInstance().getIntValueFromPreference("number_text_color_text_msg",ContextCompat.getColor(Personlize_text_message.this, R.color.white),Personlize_text_message.this);
                    colorDialog(true, false, true, false);
                } else if (message) {
                    currentColor = Shared.getInstance().getIntValueFromPreference("msg_text_color_text_msg",ContextCompat.getColor(Personlize_text_message.this, R.color.white),Personlize_text_message.this);
                    colorDialog(true, false, false, true);
                } else {
                    currentColor = Shared.getInstance().getIntValueFromPreference("time_text_color_text_msg",ContextCompat.getColor(Personlize_text_message.this, R.color.white),Personlize_text_message.this);
                    colorDialog(true, false, false, false);
                }
                dialog.dismiss();
            }
        });

        font_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name) {
                    // The title string only labels the style dialog; the flags alone decide which
                    // view and key are changed.
                    showCustom_Font_Style_Dialoug("Contact Name", true, false, false);
                } else if (number) {
                    showCustom_Font_Style_Dialoug("Contact Number", false, true, false);
                } else if (message) {
                    showCustom_Font_Style_Dialoug("Message", false, false, true);
                } else {
                    showCustom_Font_Style_Dialoug("Time", false, false, false);
                }

                dialog.dismiss();
            }
        });
        // Shows which element is being edited, for example "Message".
        contact_name.setText(contact_name_or_num);

        dialog.show();
    }

    /**
     * Opens the color picker on currentColor and, on OK, applies the color to one view and saves
     * it under that view's key. Cancel leaves the view, the stored value and currentColor
     * unchanged.
     */
    private void colorDialog(boolean alphaSupport, final Boolean name, final Boolean number, final Boolean message) {


        // The picker takes the context, the starting color, the alpha flag and a listener for OK
        // and cancel.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentColor, alphaSupport, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // currentColor is updated so a later picker for the same view in this session
                // starts from the new color.
                currentColor = color;
                if (name) {
                    contact_name_textview.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("name_text_color_text_msg",color,Personlize_text_message.this);

                } else if (number) {
                    contact_number.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("number_text_color_text_msg",color,Personlize_text_message.this);
                } else if (message) {
                    message_textview.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("msg_text_color_text_msg",color,Personlize_text_message.this);
                } else {
                    time_textview.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("time_text_color_text_msg",color,Personlize_text_message.this);
                }
            }
        });
        dialog.show();
    }

    /**
     * Font size dialog. The seek bar starts at the stored size, and every move applies and saves
     * that size at once; there is no confirm step, and the cancel button only closes the dialog.
     */
    private void showCustom_Font_Dialoug(final Boolean name, final Boolean number, final Boolean message) {

        final Dialog dialog = new Dialog(Personlize_text_message.this);

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_font_size);

        // Its range comes from the dialog layout, and that range bounds every size that can be
        // saved.
        final SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.font_size_seekbar);
        // Same defaults as getting_prefrene (20, or 15 for time), so the bar starts at the size
        // the view shows.
        if (name) {
            seekBar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_name_text_msg",20,this));
        } else if (number) {
            seekBar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_number_text_msg",20,this));
        } else if (message) {
            seekBar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_msg_text_msg",20,this));
        } else {
            seekBar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_time_text_msg",15,this));
        }
        // The listener is attached after setProgress, so setting the starting value does not fire
        // a save.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (name) {
                    contact_name_textview.setTextSize(i);
                    Shared.getInstance().saveIntToPreferences("font_size_of_name_text_msg",i,Personlize_text_message.this);
                } else if (number) {
                    contact_number.setTextSize(i);
                    Shared.getInstance().saveIntToPreferences("font_size_of_number_text_msg",i,Personlize_text_message.this);
                } else if (message) {
                    message_textview.setTextSize(i);
                    Shared.getInstance().saveIntToPreferences("font_size_of_msg_text_msg",i,Personlize_text_message.this);
                } else {
                    time_textview.setTextSize(i);
                    Shared.getInstance().saveIntToPreferences("font_size_of_time_text_msg",i,Personlize_text_message.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Closing is the only action here; sizes were already saved while dragging.
        Button cancel_dialoug = (Button) dialog.findViewById(R.id.cancel_dialoug);

        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Typeface picker with nine samples, each drawn in the face it applies. A tap restyles the
     * target view and saves its index at once. The dialog stays open so several faces can be
     * tried; the last tap wins.
     */
    private void showCustom_Font_Style_Dialoug(String contact_name_or_num, final Boolean name, final Boolean number, final Boolean message) {

        final Dialog dialog = new Dialog(Personlize_text_message.this);

        try {

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        } catch (Exception e) {

        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_font_style);

        // The dialog layout must contain all nine style views and the title; a missing id gives
        // null and a crash at setTypeface.
        TextView contact_name = (TextView) dialog.findViewById(R.id.contact_name_or_num);
        TextView style1 = (TextView) dialog.findViewById(R.id.style1);
        TextView style2 = (TextView) dialog.findViewById(R.id.style2);
        TextView style3 = (TextView) dialog.findViewById(R.id.style3);
        TextView style4 = (TextView) dialog.findViewById(R.id.style4);
        TextView style5 = (TextView) dialog.findViewById(R.id.style5);
        TextView style6 = (TextView) dialog.findViewById(R.id.style6);
        TextView style7 = (TextView) dialog.findViewById(R.id.style7);
        TextView style8 = (TextView) dialog.findViewById(R.id.style8);
        TextView style9 = (TextView) dialog.findViewById(R.id.style9);
        // Each sample previews its own face, so the list shows what a tap will give.
        style1.setTypeface(face1);
        style2.setTypeface(face2);
        style3.setTypeface(face3);
        style4.setTypeface(face4);
        style5.setTypeface(face5);
        style6.setTypeface(face6);
        style7.setTypeface(face7);
        style8.setTypeface(face8);
        style9.setTypeface(face9);
        contact_name.setText(contact_name_or_num);
        // Sample 1 saves index 1, which apply_font_style turns back into face1 on the next start.
        style1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name) {
                    contact_name_textview.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg",1,Personlize_text_message.this);


                } else if (number) {
                    contact_number.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg",1,Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg",1,Personlize_text_message.this);

                } else {
                    time_textview.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg",1,Personlize_text_message.this);
                }

            }
        });
        // Here the save comes before setTypeface; both run in the same click, so the order has no
        // effect on the result.
        style2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name) {
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg",2,Personlize_text_message.this);

                    contact_name_textview.setTypeface(face2);

                } else if (number) {
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg",2,Personlize_text_message.this);

                    contact_number.setTypeface(face2);
                } else if (message) {
                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg",2,Personlize_text_message.this);

                    message_textview.setTypeface(face2);
                } else {
                    time_textview.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg",2,Personlize_text_message.this);
                }

            }
        });
        // Sample 3 uses index 3 for face3, following the same pattern as the other samples.
        style3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name) {
                    contact_name_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg",3,Personlize_text_message.this);


                } else if (number) {
                    contact_number.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg",3,Personlize_text_message.this);


                } else if (message) {
                    message_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg",3,Personlize_text_message.this);

                } else {
                    time_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg",3,Personlize_text_message.this);

                }

            }
        });
        // Index 4 and face4.
        style4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name) {
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg",4,Personlize_text_message.this);

                    contact_name_textview.setTypeface(face4);

                } else if (number) {
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg",4,Personlize_text_message.this);

                    contact_number.setTypeface(face4);
                } else if (message) {
                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg",4,Personlize_text_message.this);

                    message_textview.setTypeface(face4);
                } else {
                    time_textview.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg",4,Personlize_text_message.this);

                }

            }
        });
        // Index 5 and face5.
        style5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name) {
                    contact_name_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg",5,Personlize_text_message.this);


                } else if (number) {
                    contact_number.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg",5,Personlize_text_message.this);


                } else if (message) {
                    message_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg",5,Personlize_text_message.this);

                } else {
                    time_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg",5,Personlize_text_message.this);

                }

            }
        });
        // Index 6 and face6.
        style6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name) {
                    contact_name_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg",6,Personlize_text_message.this);


                } else if (number) {
                    contact_number.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg",6,Personlize_text_message.this);


                } else if (message) {
                    message_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg",6,Personlize_text_message.this);

                } else {
                    time_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg",6,Personlize_text_message.this);

                }

            }
        });
        // Index 7 and face7.
        style7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name) {
                    contact_name_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg",7,Personlize_text_message.this);


                } else if (number) {
                    contact_number.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg",7,Personlize_text_message.this);


                } else if (message) {
                    message_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg",7,Personlize_text_message.this);

                } else {
                    time_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg",7,Personlize_text_message.this);

                }

            }
        });
        // Index 8 and face8.
        style8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name) {
                    contact_name_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg",8,Personlize_text_message.this);


                } else if (number) {
                    contact_number.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg",8,Personlize_text_message.this);


                } else if (message) {
                    message_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg",8,Personlize_text_message.this);

                } else {
                    time_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg",8,Personlize_text_message.this);

                }

            }
        });
        // Index 9 and face9, the highest index apply_font_style handles.
        style9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name) {
                    contact_name_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("name_type_face_text_msg",9,Personlize_text_message.this);


                } else if (number) {
                    contact_number.setTypeface(face9);

                    Shared.getInstance().saveIntToPreferences("number_type_face_text_msg",9,Personlize_text_message.this);

                } else if (message) {
                    message_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_text_msg",9,Personlize_text_message.this);

                } else {
                    time_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("time_type_face_text_msg",9,Personlize_text_message.this);

                }

            }
        });

        // Closes the picker without undoing faces already applied and saved.
        Button cancel_dialoug = (Button) dialog.findViewById(R.id.cancel_dialoug);

        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * One handler serves both modes; which ids can arrive depends on the listeners
     * initilize_componenets attached.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reply:
                // The number is read from the receiver's static field at tap time, not from the
                // text view.
                String mobileNumber = Incomming_Text_msg_Reciever.senderNum;
                // An ACTION_SENDTO intent with an smsto: URI opens a messaging app addressed to
                // the sender. A number 5551234 gives "smsto:5551234", and the empty sms_body
                // starts an empty draft.
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobileNumber));
                smsIntent.putExtra("sms_body", "");
                startActivity(smsIntent);
                // The screen closes after handing off, so returning from the messaging app does
                // not show it again.
                finish();
                break;
            case R.id.close_act:
                finish();
                break;
            case R.id.contact_name:
                // The label string is the dialog title; the flags pick the name view and its keys.
                showCustom_Dialoug("Contact Name", true, false, false);
                break;
            case R.id.contact_number:
                showCustom_Dialoug("Contact Number", false, true, false);
                break;
            case R.id.message_textview:
                showCustom_Dialoug("Message", false, false, true);
                break;
            // Time is the last case, so it needs no break; its all-false flags match the else
            // branches in the dialog methods.
            case R.id.time_textview:
                showCustom_Dialoug("Time", false, false, false);
        }
    }

    /**
     * Loads the typefaces from the app's assets each time the activity is created. createFromAsset
     * throws if a file is missing, which would stop onCreate, so every path here must exist in
     * assets.
     */
    private void set_Font_style() {        // Creating the Typeface   object
        // face1 to face9 appear in the same order as the nine samples in the style dialog.
        face1 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Bold.ttf");

        face2 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_BoldItalic.ttf");

        face3 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_ExtraBold.ttf");


        face4 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_ExtraBoldItalic.ttf");


        face5 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Italic.ttf");

        face6 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Light.ttf");

        face7 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_LightItalic.ttf");

        face8 = Typeface.createFromAsset(getAssets(), "fonts/sun_valley _demo.ttf");


        face9 = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");


        face10 = Typeface.createFromAsset(getAssets(), "fonts/sun_valley _demo.ttf");


    }
}
