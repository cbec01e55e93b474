/*
 * Shows a full-screen missed-call screen. Its name, number, message and time text and its
 * background images are styled from values kept through the Shared preference singleton, and the
 * user can change those styles. The boolean intent extra "from_service" picks the mode. When it is
 * true, the screen fills in the caller from static fields of Incomming_call_reciever and wires the
 * reply and close icons; when it is false, the four text views become tappable and open a chain of
 * dialogs. A tapped text view opens a chooser, whose size, color and font entries lead to a
 * seek-bar dialog, an AmbilWarnaDialog color picker or a nine-typeface list. Each pick is applied
 * to the live TextView at once and saved under a key ending in "_missed", which getting_prefrene
 * and apply_font_style read back on the next launch.
 */
package zenvitec.photocallerscreen.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.other.Shared;
import zenvitec.photocallerscreen.receiver.Incomming_call_reciever;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity is its own click listener, and onClick tells targets apart by view id, so only the
 * views registered in initilize_componenets for the current mode ever reach it.
 */
public class Personlize_missed_call extends AppCompatActivity implements View.OnClickListener{
    /**
     * reply and close_act get listeners only in service mode. main_image always takes the theme
     * background and, in service mode, may also get a per-contact picture as its image source.
     */
    ImageView main_image,reply,close_act;
    /**
     * Its background comes from the "theme_num" preference, stored as a resource id with
     * R.mipmap.theme_1_num as the fallback.
     */
    LinearLayout num_layout;
    /**
     * Color the picker opens with. The font color entry loads it from the chosen field's saved
     * color, and the picker's onOk overwrites it with the picked value.
     */
    private int currentColor;
    TextView contact_name_textview,contact_number,message_textview,time_textview;
    String contact_name;
    /**
     * Loaded by set_Font_style on each create; saved type-face indices 1 to 9 select face1 to
     * face9.
     */
    Typeface face1,face2,face3,face4,face5,face6,face7,face8,face9,face10;
    /**
     * Taken from the intent extra before any view is wired; it stays false when the extra is
     * absent.
     */
    Boolean from_service=false;
    /**
     * The order of steps matters. The mode flag is read before initilize_componenets, because that
     * method decides which views get listeners. Views are looked up before getting_prefrene styles
     * them. set_Font_style fills the face fields before apply_font_style reads them; otherwise
     * those fields would still be null.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android throws if a window feature is requested after content has been added, so this
        // has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_personlize_missed_call);
        from_service= getIntent().getBooleanExtra("from_service",false);
        initilize_componenets();
        getting_prefrene();
        set_Font_style();
        apply_font_style();
        // Service mode fills in the caller details first, then uses the displayed name as the
        // prefix of the per-contact preference keys.
        if(from_service)
        {
            // The number and name are read from static fields of the receiver, so they hold
            // whatever it last stored when this screen starts.
            contact_number.setText(Incomming_call_reciever.incomNumber);
            contact_name_textview.setText(Incomming_call_reciever.incomName);
            // A true "<name>default" flag takes priority over a custom picture: the theme
            // background resource is then set as the image source, on top of the background
            // already set in getting_prefrene. For a name X, the keys checked are "Xdefault", then
            // "X", and the picture path comes from "Xpath".
            if (Shared.getInstance().getBooleanValueFromPreference(contact_name_textview.getText().toString() + "default", false,this))
            {
                main_image.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg,this));
            }
            else if(Shared.getInstance().getBooleanValueFromPreference(contact_name_textview.getText().toString(),false,this))
            {
                // Glide loads the saved path into main_image, center-cropped, showing the launcher
                // icon until the load completes and a one-tenth-size thumbnail first. When neither
                // flag is set, no image source is set in code.
                Glide.with(this)                 .load(Shared.getInstance().getStringValueFromPreference(contact_name_textview.getText().toString()+"path","",this))
                        .skipMemoryCache(false)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .thumbnail(0.1f)
                        .into(main_image);
            }
        }

        // The guideline appears on every customizing launch until "guidline_missed" is saved as
        // true, which happens only when showCustom_Dialoug opens; service launches never show it.
        if(!from_service &&!Shared.getInstance().getBooleanValueFromPreference("guidline_missed",false,this) )
        {
            showAlert_guidline();
        }
    }

    /**
     * Applies the saved theme and the per-field text styles before the screen is shown.
     * Backgrounds are stored as resource ids. Sizes are ints applied as sp, defaulting to 20 for
     * name, number and message and 15 for time. Colors are color ints that default to the app's
     * white color resource.
     */
    private void getting_prefrene() {
        main_image.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg,this));
        num_layout.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_num", R.mipmap.theme_1_num,this));
        contact_name_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_name_missed", 20,this));
        contact_number.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_number_missed", 20,this));
        message_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_msg_missed", 20,this));
        time_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_time_missed", 15,this));

        contact_name_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("name_text_color_missed",ContextCompat.getColor(this,R.color.white),this));
        contact_number.setTextColor(Shared.getInstance().getIntValueFromPreference("number_text_color_missed",ContextCompat.getColor(this,R.color.white),this));
        message_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("msg_text_color_missed",ContextCompat.getColor(this,R.color.white),this));
        time_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("time_text_color_missed",ContextCompat.getColor(this,R.color.white),this));

    }

    /**
     * Modal tip. With setCancelable(false), back or an outside tap cannot close it, so the OK
     * button is the only way out. Its listener is empty and relies on AlertDialog's default
     * dismiss after a button press.
     */
    private void showAlert_guidline() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Guideline");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("You can click on Text message , Name , Time ,or phone number to change font size,font color or font");

        alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Finds the views, then registers this activity as the listener on either the two action icons
     * (service mode) or the four text fields (customizing mode), never both. Views left
     * unregistered ignore taps.
     */
    private void initilize_componenets() {
        main_image=(ImageView)findViewById(R.id.main_image);

        reply=(ImageView)findViewById(R.id.reply);
        close_act=(ImageView)findViewById(R.id.close_act);
        num_layout=(LinearLayout)findViewById(R.id.num_layout);


        contact_number=(TextView)findViewById(R.id.contact_number);
        message_textview=(TextView)findViewById(R.id.message_textview);
        time_textview=(TextView)findViewById(R.id.time_textview);
        contact_name_textview=(TextView)findViewById(R.id.contact_name);
      if(from_service)
      {
          reply.setOnClickListener(this);
          close_act.setOnClickListener(this);
      }
        else{
          contact_name_textview.setOnClickListener(this);
          contact_number.setOnClickListener(this);
          message_textview.setOnClickListener(this);
          time_textview.setOnClickListener(this);
      }
    }


    /**
     * Maps each field's saved type-face index to a Typeface. Index 0, the default when nothing is
     * saved, matches no case, as does any value outside 1 to 9, so the field keeps the typeface
     * from its layout. Example: "msg_type_face_missed" = 4 sets message_textview to face4, loaded
     * from OpenSans_ExtraBoldItalic.ttf.
     */
    private void apply_font_style() {
        switch (Shared.getInstance().getIntValueFromPreference("name_type_face_missed",0,this))
        {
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



        // Same index mapping for the phone number field.
        switch (Shared.getInstance().getIntValueFromPreference("number_type_face_missed",0,this))
        {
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


        // Same index mapping for the message text.
        switch (Shared.getInstance().getIntValueFromPreference("msg_type_face_missed",0,this))
        {
            case 1:
                message_textview .setTypeface(face1);
                break;
            case 2:
                message_textview .setTypeface(face2);
                break;
            case 3:
                message_textview .setTypeface(face3);
                break;
            case 4:
                message_textview .setTypeface(face4);
                break;
            case 5:
                message_textview .setTypeface(face5);
                break;
            case 6:
                message_textview .setTypeface(face6);
                break;
            case 7:
                message_textview .setTypeface(face7);
                break;
            case 8:
                message_textview .setTypeface(face8);
                break;
            case 9:
                message_textview .setTypeface(face9);
                break;
        }

        // Same index mapping for the time text, whose index is written by the style dialog when
        // none of the field flags is true.
        switch (Shared.getInstance().getIntValueFromPreference("time_type_face_missed",0,this))
        {
            case 1:
                time_textview .setTypeface(face1);
                break;
            case 2:
                time_textview .setTypeface(face2);
                break;
            case 3:
                time_textview .setTypeface(face3);
                break;
            case 4:
                time_textview .setTypeface(face4);
                break;
            case 5:
                time_textview .setTypeface(face5);
                break;
            case 6:
                time_textview .setTypeface(face6);
                break;
            case 7:
                time_textview .setTypeface(face7);
                break;
            case 8:
                time_textview .setTypeface(face8);
                break;
            case 9:
                time_textview .setTypeface(face9);
                break;

        }

    }

    /**
     * Reads the typefaces from the app's assets folder on each create, so they are ready before
     * apply_font_style and any style dialog use them.
     */
    private void set_Font_style() {
        face1= Typeface.createFromAsset(getAssets(),"fonts/OpenSans_Bold.ttf");
        face2= Typeface.createFromAsset(getAssets(),"fonts/OpenSans_BoldItalic.ttf");
        face3= Typeface.createFromAsset(getAssets(),"fonts/OpenSans_ExtraBold.ttf");
        face4= Typeface.createFromAsset(getAssets(),"fonts/OpenSans_ExtraBoldItalic.ttf");
        face5= Typeface.createFromAsset(getAssets(),"fonts/OpenSans_Italic.ttf");
        face6= Typeface.createFromAsset(getAssets(),"fonts/OpenSans_Light.ttf");
        face7= Typeface.createFromAsset(getAssets(),"fonts/OpenSans_LightItalic.ttf");
        face8= Typeface.createFromAsset(getAssets(),"fonts/sun_valley _demo.ttf");
        face9= Typeface.createFromAsset(getAssets(),"fonts/Raleway-Bold.ttf");
        face10= Typeface.createFromAsset(getAssets(),"fonts/sun_valley _demo.ttf");



    }

    /**
     * Chooser shown when a text field is tapped. The three flags name the field, and all three
     * false means the time field. The same flags are passed on to whichever follow-up dialog the
     * user picks, and the chooser then dismisses itself. Opening it also marks the guideline as
     * seen.
     */
    private void showCustom_Dialoug(String text, Boolean iscontact_name,Boolean iscontact_number,Boolean isMessage) {
        final Dialog dialog = new Dialog(this);
        // Saving this here stops onCreate from showing the guideline on later launches.
        Shared.getInstance().saveBooleanToPreferences("guidline_missed",true,this);
        // If the dialog window cannot be made transparent, the exception is swallowed and the
        // dialog keeps its default background.
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {


        }
        // Like the activity, the dialog must request no title before its content view is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug);


        TextView contact_name_or_num=(TextView)dialog.findViewById(R.id.contact_name_or_num);
        TextView font_size=(TextView)dialog.findViewById(R.id.font_size);

        TextView font_color=(TextView)dialog.findViewById(R.id.font_color);
        TextView font_type=(TextView)dialog.findViewById(R.id.font_type);

        // Cancel closes only this chooser; nothing is changed or saved.
        final Button cancel_dialoug=(Button)dialog.findViewById(R.id.cancel_dialoug);
        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
          dialog.dismiss();
            }
        });
        // Forwards the field flags unchanged. The checks run in the order name, number, message,
        // so if more than one flag were true the first would win; every caller passes at most one.
        font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iscontact_name)
                {showCustom_Font_Dialoug(true,false,false);}
                else if (iscontact_number)
                {showCustom_Font_Dialoug(false,true,false);
                }
                else if(isMessage)
                {
                    showCustom_Font_Dialoug(false,false,true);
                }
                else{showCustom_Font_Dialoug(false,false,false);}

                // Dismissing after the follow-up dialog is shown leaves only the follow-up on
                // screen.
                dialog.dismiss();

            }
        });
        // Loads the field's saved color, or white if none is saved, into currentColor before
        // opening the picker, so the picker starts at the color now shown. Every call passes
        // supportsAlpha as true, so the picker also offers an alpha channel.
        font_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iscontact_name)
                {
                    currentColor  =  Shared.getInstance().getIntValueFromPreference("name_text_color_missed",ContextCompat.getColor(Personlize_missed_call.this,R.color.white),Personlize_missed_call.this);

                    colorDialog(true,true,false,false);}
                else if (iscontact_number)
                {  currentColor  =    Shared.getInstance().getIntValueFromPreference("number_text_color_missed",ContextCompat.getColor(Personlize_missed_call.this,R.color.white),Personlize_missed_call.this);
                    colorDialog(true,false,true,false);
                }
                else if(isMessage)
                { currentColor  =  Shared.getInstance().getIntValueFromPreference("msg_text_color_missed",ContextCompat.getColor(Personlize_missed_call.this,R.color.white), Personlize_missed_call.this);

                    colorDialog(true,false,false,true);
                }
                else {  currentColor  =   Shared.getInstance().getIntValueFromPreference("time_text_color_missed",ContextCompat.getColor(Personlize_missed_call.this,R.color.white), Personlize_missed_call.this);
                    colorDialog(true,false,false,false);
                }
                dialog.dismiss();

            }
        });
        // The label passed here becomes the header of the style dialog, naming the field being
        // edited.
        font_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iscontact_name)
                {showCustom_Font_Style_Dialoug("Contact Name",true,false,false);}
                else if (iscontact_number)
                {showCustom_Font_Style_Dialoug("Contact Number",false,true,false);
                }
                else if(isMessage)
                {

                    showCustom_Font_Style_Dialoug("Message",false,false,true);
                }
                else {showCustom_Font_Style_Dialoug("Time",false,false,false);}
                dialog.dismiss();

            }
        });



        // The header shows which field is being edited, for example "Message".
        contact_name_or_num.setText(text);

        dialog.show();

    }

    /**
     * Wraps AmbilWarnaDialog, which opens at currentColor. On OK, the picked color is kept in
     * currentColor, applied to the one field named by the flags (the time field when all are
     * false) and saved under that field's color key, so getting_prefrene restores it next time.
     * Cancel leaves both the view and the saved value untouched.
     */
    private void colorDialog( boolean supportsAlpha,Boolean iscontact_name,Boolean iscontact_number,Boolean isMessage) {
        AmbilWarnaDialog colorPicker;
        colorPicker = new AmbilWarnaDialog(this, currentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
               currentColor = color;
               if(iscontact_name) {  contact_name_textview.setTextColor(color);
                   Shared.getInstance().saveIntToPreferences("name_text_color_missed",color,Personlize_missed_call.this);}
               else if(iscontact_number) {  contact_number.setTextColor(color);
                   Shared.getInstance().saveIntToPreferences("number_text_color_missed",color,Personlize_missed_call.this);}
               else if(isMessage) {   message_textview.setTextColor(color);
                   Shared.getInstance().saveIntToPreferences("msg_text_color_missed",color,Personlize_missed_call.this);}
               else { time_textview.setTextColor(color);
                   Shared.getInstance().saveIntToPreferences("time_text_color_missed",color,Personlize_missed_call.this);}

            }
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        colorPicker.show();
    }
    /**
     * Seek-bar dialog for the text size of one field, chosen by the same three flags, with all
     * false meaning time.
     */
    private void showCustom_Font_Dialoug(Boolean iscontact_name,Boolean iscontact_number,Boolean isMessage) {
        final Dialog dialog = new Dialog(this);

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {


        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_font_size);


          // The bar starts at the saved size, using the same defaults as getting_prefrene (20, or
          // 15 for time), so it matches what is displayed.
          SeekBar font_size_seekbar=(SeekBar)dialog.findViewById(R.id.font_size_seekbar);

        if(iscontact_name)
        {font_size_seekbar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_name_missed", 20,this));}
        else if (iscontact_number)
        {font_size_seekbar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_number_missed", 20,this));}
        else if(isMessage)
        {font_size_seekbar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_msg_missed", 20,this));
        }
        else
        {font_size_seekbar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_time_missed", 15,this));}

        // The listener is attached after setProgress, so the initial position neither fires it nor
        // saves the value again. Each later change applies the progress as an sp size and saves it
        // at once; there is no confirm step. The range, 0 included, is whatever the layout's
        // SeekBar allows. Example: sliding to 28 on the number field sets it to 28 sp and stores
        // 28 in "font_size_of_number_missed".
        font_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
               @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b)
               {
                   if(iscontact_name)
                   { contact_name_textview.setTextSize(i);
                       Shared.getInstance().saveIntToPreferences("font_size_of_name_missed",i,Personlize_missed_call.this);}
                   else if (iscontact_number)
                   { contact_number.setTextSize(i);
                       Shared.getInstance().saveIntToPreferences("font_size_of_number_missed",i,Personlize_missed_call.this);
                   }
                   else if(isMessage)
                   { message_textview.setTextSize(i);
                       Shared.getInstance().saveIntToPreferences("font_size_of_msg_missed",i,Personlize_missed_call.this);
                   }
                   else
                   { time_textview.setTextSize(i);
                       Shared.getInstance().saveIntToPreferences("font_size_of_time_missed",i,Personlize_missed_call.this);
                   }
               }

               @Override
               public void onStartTrackingTouch(SeekBar seekBar) {

               }

               @Override
               public void onStopTrackingTouch(SeekBar seekBar) {

               }
        });

        // Cancel only closes the dialog; sizes chosen while it was open stay applied and saved.
        Button cancel_dialoug =(Button)dialog.findViewById(R.id.cancel_dialoug);
        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Lists nine sample labels, each drawn in its own typeface. A tap saves that label's index (1
     * to 9) under the field's type-face key, the same index apply_font_style reads back on the
     * next launch.
     */
    private void showCustom_Font_Style_Dialoug(String text, Boolean iscontact_name,Boolean iscontact_number,Boolean isMessage)
    {
        final Dialog dialog = new Dialog(this);

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {


        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_font_style);


         TextView contact_name_or_num =(TextView)dialog.findViewById(R.id.contact_name_or_num);
         TextView style1 =(TextView)dialog.findViewById(R.id.style1);
        TextView style2 =(TextView)dialog.findViewById(R.id.style2);
        TextView style3 =(TextView)dialog.findViewById(R.id.style3);
        TextView style4 =(TextView)dialog.findViewById(R.id.style4);
        TextView style5 =(TextView)dialog.findViewById(R.id.style5);
        TextView style6 =(TextView)dialog.findViewById(R.id.style6);
        TextView style7 =(TextView)dialog.findViewById(R.id.style7);
        TextView style8 =(TextView)dialog.findViewById(R.id.style8);
        TextView style9 =(TextView)dialog.findViewById(R.id.style9);



        // Each label previews the face that tapping it applies.
        style1.setTypeface(face1);
        style2.setTypeface(face2);
        style3.setTypeface(face3);
        style4.setTypeface(face4);
        style5.setTypeface(face5);
        style6.setTypeface(face6);
        style7.setTypeface(face7);
        style8.setTypeface(face8);
        style9.setTypeface(face9);

     contact_name_or_num.setText(text);
     // Picking a style does not dismiss the dialog, so several faces can be tried in a row; the
     // last tap is the one that stays applied and saved.
     style1.setOnClickListener(new View.OnClickListener() {
           @Override
         public void onClick(View view) {

             if(iscontact_name)
             { contact_name_textview.setTypeface(face1);
                 Shared.getInstance().saveIntToPreferences("name_type_face_missed",1,Personlize_missed_call.this);}
             else if (iscontact_number)
             { contact_number.setTypeface(face1);
                 Shared.getInstance().saveIntToPreferences("number_type_face_missed",1,Personlize_missed_call.this);
             }
             else if(isMessage)
             { message_textview.setTypeface(face1);
                 Shared.getInstance().saveIntToPreferences("msg_type_face_missed",1,Personlize_missed_call.this);
             }
             else
             { time_textview.setTypeface(face1);
                 Shared.getInstance().saveIntToPreferences("time_type_face_missed",1,Personlize_missed_call.this);
             }

         }
     });
        // Same pattern with face2 and index 2; each remaining label follows it with its own face
        // and number.
        style2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(iscontact_name)
                { contact_name_textview.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed",2,Personlize_missed_call.this);}
                else if (iscontact_number)
                { contact_number.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed",2,Personlize_missed_call.this);
                }
                else if(isMessage)
                { message_textview.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed",2,Personlize_missed_call.this);
                }
                else
                { time_textview.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed",2,Personlize_missed_call.this);
                }

            }
        });
        style3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(iscontact_name)
                { contact_name_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed",3,Personlize_missed_call.this);}
                else if (iscontact_number)
                { contact_number.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed",3,Personlize_missed_call.this);
                }
                else if(isMessage)
                { message_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed",3,Personlize_missed_call.this);
                }
                else
                { time_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed",3,Personlize_missed_call.this);
                }
            }
        });
        style4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(iscontact_name)
                { contact_name_textview.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed",4,Personlize_missed_call.this);}
                else if (iscontact_number)
                { contact_number.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed",4,Personlize_missed_call.this);
                }
                else if(isMessage)
                { message_textview.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed",4,Personlize_missed_call.this);
                }
                else
                { time_textview.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed",4,Personlize_missed_call.this);
                }
            }
        });
        style5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(iscontact_name)
                { contact_name_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed",5,Personlize_missed_call.this);}
                else if (iscontact_number)
                { contact_number.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed",5,Personlize_missed_call.this);
                }
                else if(isMessage)
                { message_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed",5,Personlize_missed_call.this);
                }
                else
                { time_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed",5,Personlize_missed_call.this);
                }
            }
        });
        style6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {




                if(iscontact_name)
                { contact_name_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed",6,Personlize_missed_call.this);}
                else if (iscontact_number)
                { contact_number.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed",6,Personlize_missed_call.this);
                }
                else if(isMessage)
                { message_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed",6,Personlize_missed_call.this);
                }
                else
                { time_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed",6,Personlize_missed_call.this);
                }
            }
        });
        style7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                if(iscontact_name)
                { contact_name_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed",7,Personlize_missed_call.this);}
                else if (iscontact_number)
                { contact_number.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed",7,Personlize_missed_call.this);
                }
                else if(isMessage)
                { message_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed",7,Personlize_missed_call.this);
                }
                else
                { time_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed",7,Personlize_missed_call.this);
                }
            }
        });
        style8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(iscontact_name)
                { contact_name_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed",8,Personlize_missed_call.this);}
                else if (iscontact_number)
                { contact_number.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed",8,Personlize_missed_call.this);
                }
                else if(isMessage)
                { message_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed",8,Personlize_missed_call.this);
                }
                else
                { time_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed",8,Personlize_missed_call.this);
                }

            }
        });
        // Last entry, face9 with index 9, the highest value apply_font_style maps.
        style9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(iscontact_name)
                { contact_name_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("name_type_face_missed",9,Personlize_missed_call.this);}
                else if (iscontact_number)
                { contact_number.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("number_type_face_missed",9,Personlize_missed_call.this);
                }
                else if(isMessage)
                { message_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("msg_type_face_missed",9,Personlize_missed_call.this);
                }
                else
                { time_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("time_type_face_missed",9,Personlize_missed_call.this);
                }
            }
        });
        // Cancel closes the style list; the most recent pick remains applied and saved.
        Button cancel_dialoug =(Button)dialog.findViewById(R.id.cancel_dialoug);
        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Routes taps by view id. Only ids registered in initilize_componenets for the current mode
     * arrive here, so the text-field cases occur only in customizing mode and the reply and close
     * cases only in service mode. Each text case calls showCustom_Dialoug with a label and at most
     * one true flag, with all false standing for time.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.contact_name:
                showCustom_Dialoug("Contact Name",true,false,false);
                break;
            case R.id.contact_number:
                showCustom_Dialoug("Contact Number",false,true,false);
                break;
            case R.id.message_textview:
                showCustom_Dialoug("Message",false,false,true);
                break;
            case R.id.time_textview:
                showCustom_Dialoug("Time",false,false,false);
                break;
            // Opens the dialer with the shown number prefilled rather than placing the call, then
            // closes this screen. Example: number text 5551234 gives the URI tel:5551234. If no
            // app handles the intent, or anything else throws, the screen still closes.
            case R.id.reply:
                try {
                    String callNumber=contact_number.getText().toString();
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    call.setData(Uri.parse("tel:" + callNumber));
                    startActivity(call);

                    finish();

                } catch (ActivityNotFoundException e) {
                    finish();
                } catch (Exception e)
                {
                    finish();
                }

            break;

            // Closes the screen without any other action.
            case R.id.close_act:
                finish();
            break;

        }
    }
}
