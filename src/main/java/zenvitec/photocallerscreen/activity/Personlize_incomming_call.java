/*
 * Shows a preview of an incoming-call screen and lets the user change the text size, color and
 * typeface of the contact name and contact number. onCreate finds the views and applies the saved
 * theme images, sizes and colors. It then loads the typefaces from assets and applies the saved
 * typeface numbers. Tapping the name or the number opens a chooser dialog, which leads to a seek
 * bar, a color picker or a font list. Each change is applied to the preview at once and saved
 * through Shared under the same keys that getting_prefrene and apply_font_style read on the next
 * start. A guideline alert appears on each start until the chooser has been opened once.
 */
package zenvitec.photocallerscreen.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.other.Shared;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Personlize_incomming_call extends AppCompatActivity implements View.OnClickListener {

    ImageView pick_call, cancel_call;
    LinearLayout num_layout;
    ImageView main_image;
    TextView contact_number, contact_name_textview;
    String contact_name;
    /**
     * Set to the saved color before the picker opens and then to each confirmed color. Besides
     * that, it is used only as the picker's starting color.
     */
    private int currentColor = 0;
    /**
     * Filled by set_Font_style. Saved typeface numbers 1 to 9 map to face1 through face9, both in
     * apply_font_style and in the font list dialog.
     */
    Typeface face1, face2, face3, face4, face5, face6, face7, face8, face9, face10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, because the framework throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_personlize_incomming_call);
        // The order of these calls matters. The views must be found before preferences are applied
        // to them, and the faces must be loaded before apply_font_style, or it would pass null
        // typefaces.
        initilize_componenets();
        getting_prefrene();
        set_Font_style();
        apply_font_style();


        // The flag defaults to false, so the alert shows on every start until showCustom_Dialoug
        // saves true.
        if (!Shared.getInstance().getBooleanValueFromPreference("guidline",false, this))
        {
            showAlert_guidline();
        }


    }

    private void getting_prefrene() {

        // The stored values are drawable resource ids, and each default is the theme 1 image. The
        // four theme keys are read here but never written in this class.
        main_image.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, this));
        num_layout.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_num", R.mipmap.theme_1_num, this));
        pick_call.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_call_pick", R.mipmap.theme_1_pick, this));
        cancel_call.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_call_cancel", R.mipmap.theme_1_cancel, this));
        // setTextSize(float) treats the number as scaled pixels (sp). Without a saved value, both
        // name and number use 20.
        contact_name_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_name",20,this));
        contact_number.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_number", 20, this));
        // Colors are stored as packed ARGB ints, with white as the default. colorDialog reads and
        // writes these same two keys.
        contact_name_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("name_text_color", ContextCompat.getColor(this, R.color.white),this));
        contact_number.setTextColor(Shared.getInstance().getIntValueFromPreference("number_text_color",ContextCompat.getColor(this, R.color.white), this));
    }



    private void showAlert_guidline() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Guideline");
        // Back and outside taps cannot close the alert, so the OK button is the only way out.
        builder.setCancelable(false);
        builder.setMessage("You can click on Text message , Name , Time ,or phone number to change font size,font color or font");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            // The handler is empty because the AlertDialog button already dismisses the dialog
            // once the click has been handled.
            public void onClick(DialogInterface dialog, int id) {

            }
        }).show();

    }

    private void initilize_componenets() {

        main_image = (ImageView) findViewById(R.id.main_image);
        pick_call = (ImageView) findViewById(R.id.pick_call);
        cancel_call = (ImageView) findViewById(R.id.cancel_call);
        num_layout = (LinearLayout) findViewById(R.id.num_layout);
        contact_number = (TextView) findViewById(R.id.contact_number);
        contact_name_textview = (TextView) findViewById(R.id.contact_name);
        // The activity itself handles both taps, and onClick tells them apart by view id.
        contact_name_textview.setOnClickListener(this);
        contact_number.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.contact_name:
                // The Boolean selects the target all the way down the dialog chain: true means the
                // name view and its preference keys, false means the number view and its keys.
                showCustom_Dialoug("Contact Name",true);
                break;
            case R.id.contact_number:
                showCustom_Dialoug("Contact Number",false);
                break;
        }
    }

    private void apply_font_style() {

        // A stored 0 (the default) or any value outside 1 to 9 matches no case, so the view keeps
        // the typeface from its layout. For example, a stored 4 gives face4.
        switch (Shared.getInstance().getIntValueFromPreference("name_type_face", 0, this))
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

        // The number uses the same mapping as the name, from its own key, so each view can have a
        // different face.
        switch (Shared.getInstance().getIntValueFromPreference("number_type_face",0, this))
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



    }

    private void set_Font_style() {


        // Every asset is loaded again on each onCreate. createFromAsset throws at runtime if a
        // file cannot be loaded, so each path must exist under assets/fonts.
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

    private void showCustom_Dialoug(String heading,final Boolean bool) {
        final Dialog dialog = new Dialog(this);


        // Opening this chooser for the first time is what marks the guideline as seen, which stops
        // the alert in onCreate from showing on later starts.
        Shared.getInstance().saveBooleanToPreferences("guidline",true, this);

        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame. Any exception is swallowed, and the dialog then keeps its default
        // background.
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception exception) {
        }

        // As with the activity, the no-title feature must be requested before setContentView on
        // the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug);

        TextView textView1=(TextView)dialog.findViewById(R.id.contact_name_or_num);
        TextView font_size=(TextView)dialog.findViewById(R.id.font_size);
        TextView font_color=(TextView)dialog.findViewById(R.id.font_color);
        TextView font_type=(TextView)dialog.findViewById(R.id.font_type);

        Button cancel_dialoug=(Button)dialog.findViewById(R.id.cancel_dialoug);
        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches pass the same value as bool. The Boolean here comes from literal
                // true or false in onClick, so unboxing it cannot meet null.
                if (bool )
                {
                    showCustom_Font_Dialoug(true);
                }
                else
                {
                    showCustom_Font_Dialoug(false);
                }

                // The chooser is dismissed after the next dialog has been shown. The new dialog is
                // a separate window, so it stays open.
                dialog.dismiss();
            }
        });


        font_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bool )
                {
                    // supportsAlpha is true in both branches, so the picker can return colors with
                    // transparency. Only the target view differs.
                    colorDialog(true,true);
                }
                else
                {

                    colorDialog(true, false);
                }
                dialog.dismiss();
            }
        });


        font_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bool )
                {
                    showCustom_Font_Style_Dialoug("Contact Name",true);
                }
                else
                {
                    showCustom_Font_Style_Dialoug("Contact Number",false);
                }
                dialog.dismiss();
            }
        });

        // The heading shows which field is being styled, such as "Contact Name" for the name.
        textView1.setText(heading);
        dialog.show();
    }

    private void colorDialog(final boolean supportsAlpha, final Boolean bool) {
        // The picker opens on the color saved for the chosen field, or white if none is saved.
        // That matches the default used in getting_prefrene.
        currentColor = Shared.getInstance().getIntValueFromPreference(bool ? "name_text_color" : "number_text_color", ContextCompat.getColor(this, R.color.white), this);

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color)
            {
                // The confirmed color is applied to the preview and saved right away. There is no
                // separate save step.
                currentColor =color;
                if (bool )
                {
                    contact_name_textview.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("name_text_color", color,Personlize_incomming_call.this);
                }
                else
                {
                    contact_number.setTextColor(color);
                    Shared.getInstance().saveIntToPreferences("number_text_color", color,Personlize_incomming_call.this);
                }
            }
        });
        dialog.show();
    }

    private void showCustom_Font_Dialoug(final Boolean bool) {
        final Dialog dialog = new Dialog(this);

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception exception) {
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_font_size);

        SeekBar seekBar =(SeekBar)dialog.findViewById(R.id.font_size_seekbar);

        // The saved size is restored before the listener is attached. SeekBar keeps progress
        // within its own range, so a value above the layout's maximum shows as the maximum.
        if (bool)
        {
            seekBar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_name",20,this));
        }
        else
        {
            seekBar.setProgress(Shared.getInstance().getIntValueFromPreference("font_size_of_number",20,this));
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Every progress change, including each step while dragging, resizes the preview
                // and saves the value. For example, dragging to 32 calls setTextSize(32) and
                // stores 32, which getting_prefrene reads on the next start. Progress 0 sets a
                // text size of 0.
                if (bool )
                {
                    contact_name_textview.setTextSize(progress);
                    Shared.getInstance().saveIntToPreferences("font_size_of_name", progress,Personlize_incomming_call.this);
                }
                else
                {
                    contact_number.setTextSize(progress);
                    Shared.getInstance().saveIntToPreferences("font_size_of_number", progress,Personlize_incomming_call.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Cancel only closes the dialog. Size changes were already saved while dragging, so
        // nothing is reverted.
        Button cancel_dialoug=(Button)dialog.findViewById(R.id.cancel_dialoug);
        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds a list of nine previews, each drawn in the face it selects. A tap applies that face
     * and saves its number, and the dialog stays open so several faces can be tried until cancel
     * is pressed.
     */
    private void showCustom_Font_Style_Dialoug(String heading, final Boolean bool) {

        final Dialog dialog = new Dialog(this);

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception exception) {
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.personlize_dialoug_font_style);

        TextView textView1=(TextView)dialog.findViewById(R.id.contact_name_or_num);
        TextView font1=(TextView)dialog.findViewById(R.id.style1);
        TextView font2=(TextView)dialog.findViewById(R.id.style2);
        TextView font3=(TextView)dialog.findViewById(R.id.style3);
        TextView font4=(TextView)dialog.findViewById(R.id.style4);
        TextView font5=(TextView)dialog.findViewById(R.id.style5);
        TextView font6=(TextView)dialog.findViewById(R.id.style6);
        TextView font7=(TextView)dialog.findViewById(R.id.style7);
        TextView font8=(TextView)dialog.findViewById(R.id.style8);
        TextView font9=(TextView)dialog.findViewById(R.id.style9);



        // Each entry is drawn in its own face, so the list shows what each choice will look like.
        font1.setTypeface(face1);
        font2.setTypeface(face2);
        font3.setTypeface(face3);
        font4.setTypeface(face4);
        font5.setTypeface(face5);
        font6.setTypeface(face6);
        font7.setTypeface(face7);
        font8.setTypeface(face8);
        font9.setTypeface(face9);



        textView1.setText(heading);
        font1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the first entry for the name stores name_type_face = 1, and
                // apply_font_style maps 1 back to face1 on the next start. Entries two to nine
                // follow the same pattern with their own numbers.
                if (bool)
                {
                    contact_name_textview.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 1, Personlize_incomming_call.this);
                }
                else
                {
                    contact_number.setTypeface(face1);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 1, Personlize_incomming_call.this);
                }

            }
        });


        font2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bool)
                {
                    contact_name_textview.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 2, Personlize_incomming_call.this);
                }
                else
                {
                    contact_number.setTypeface(face2);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 2, Personlize_incomming_call.this);
                }
            }
        });

        font3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bool)
                {
                    contact_name_textview.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 3, Personlize_incomming_call.this);
                }
                else
                {
                    contact_number.setTypeface(face3);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 3, Personlize_incomming_call.this);
                }
            }
        });

        font4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bool)
                {
                    contact_name_textview.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 4, Personlize_incomming_call.this);
                }
                else
                {
                    contact_number.setTypeface(face4);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 4, Personlize_incomming_call.this);
                }
            }
        });

        font5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bool)
                {
                    contact_name_textview.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 5, Personlize_incomming_call.this);
                }
                else
                {
                    contact_number.setTypeface(face5);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 5, Personlize_incomming_call.this);
                }
            }
        });

        font6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bool)
                {
                    contact_name_textview.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 6, Personlize_incomming_call.this);
                }
                else
                {
                    contact_number.setTypeface(face6);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 6, Personlize_incomming_call.this);
                }
            }
        });

        font7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bool)
                {
                    contact_name_textview.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 7, Personlize_incomming_call.this);
                }
                else
                {
                    contact_number.setTypeface(face7);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 7, Personlize_incomming_call.this);
                }
            }
        });

        font8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bool)
                {
                    contact_name_textview.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 8, Personlize_incomming_call.this);
                }
                else
                {
                    contact_number.setTypeface(face8);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 8, Personlize_incomming_call.this);
                }
            }
        });


        font9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bool)
                {
                    contact_name_textview.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("name_type_face", 9, Personlize_incomming_call.this);
                }
                else
                {
                    contact_number.setTypeface(face9);
                    Shared.getInstance().saveIntToPreferences("number_type_face", 9, Personlize_incomming_call.this);
                }
            }
        });



        // Closing keeps the last tapped face, which is already applied and saved.
        Button cancel_dialoug=(Button)dialog.findViewById(R.id.cancel_dialoug);
        cancel_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();



    }
}
