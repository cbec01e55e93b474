/*
 * Previews the incoming-call screen for one contact and lets the user choose the photo it shows.
 * The name, number and list position come from the intent extras. Text sizes and colours, and the
 * theme's background, number panel and call button images, are read from Shared preferences, with
 * the first theme and white text as defaults. The choice of photo is stored under keys built from
 * the contact name. The name key plus "default" means use the theme picture. The bare name means a
 * gallery photo was chosen, and the name plus "path" holds that photo's URI.
 */
package zenvitec.photocallerscreen.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.adapter.Contacts_adapter;
import zenvitec.photocallerscreen.adapter.SelectUser;
import zenvitec.photocallerscreen.other.Shared;

public class Configure_Act extends AppCompatActivity implements View.OnClickListener {

	Button choose_btn, default_btn;
	ImageView main_image;
	TextView contact_name_textview;
	String contact_name;
	TextView contact_number;
	ImageView pick_call;
	LinearLayout num_layout;
	ImageView cancel_call;
	boolean currentStatus;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_configure_);

		initilize_componenets();

		contact_name = getIntent().getStringExtra("name");
		contact_name_textview.setText(contact_name);

		contact_number.setText(getIntent().getStringExtra("number"));

		// Both sizes fall back to 20 and both colours to white when no value has been saved.
		contact_name_textview.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_name", 20, this));
		contact_name_textview.setTextColor(Shared.getInstance().getIntValueFromPreference("name_text_color", ContextCompat.getColor(this, R.color.white), this));
		contact_number.setTextSize(Shared.getInstance().getIntValueFromPreference("font_size_of_number", 20, this));
		contact_number.setTextColor(Shared.getInstance().getIntValueFromPreference("number_text_color", ContextCompat.getColor(this, R.color.white), this));

		// Image priority: theme default, then chosen photo, then contact photo
		if (Shared.getInstance().getBooleanValueFromPreference(contact_name +"default",false,Configure_Act.this)) {
			main_image.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, this));
		} else {
			if(Shared.getInstance().getBooleanValueFromPreference(contact_name,false,Configure_Act.this)){
				Glide.with(this).load(Shared.getInstance().getStringValueFromPreference(contact_name + "path", "", this)).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.ic_launcher).thumbnail(0.1f).into(main_image);
			}else {

				try {
					// Falls back to the contact at the intent's "position" in
					// Contacts_adapter._data, or index 0 if that extra is missing. Any exception
					// here leaves the image as the layout set it.
					SelectUser selectUser = Contacts_adapter._data.get(getIntent().getIntExtra("position", 0));
					if (selectUser.getThumb() != null) {
						main_image.setImageURI(Uri.parse(selectUser.getimage_uri()));
					} else {
						// Sets the theme picture as the view's background, unlike the other
						// branches, which set the image itself.
						main_image.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, Configure_Act.this));
					}
				} catch (Exception e) {
				}
			}
		}
		choose_btn.setOnClickListener(this);
		default_btn.setOnClickListener(this);
		num_layout.setBackgroundResource(Shared.getInstance().getIntValueFromPreference("theme_num",R.mipmap.theme_1_num,this));
		pick_call.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_call_pick",R.mipmap.theme_1_pick,this));
		cancel_call.setImageResource(Shared.getInstance().getIntValueFromPreference("theme_call_cancel",R.mipmap.theme_1_cancel,this));
	}

	private void initilize_componenets() {
		main_image = (ImageView) findViewById(R.id.main_image);
		pick_call = (ImageView) findViewById(R.id.pick_call);
		cancel_call = (ImageView) findViewById(R.id.cancel_call);
		contact_name_textview = (TextView)findViewById(R.id.contact_name);
		num_layout = (LinearLayout) findViewById(R.id.num_layout);
		contact_number = (TextView)findViewById(R.id.contact_number);
		choose_btn = (Button) findViewById(R.id.choose_photo);
		default_btn = (Button) findViewById(R.id.set_default);
		// Records that the contacts guideline has been seen each time this screen is created.
		Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.guidline_contacts), true, this);
	}

	@SuppressLint("WrongConstant")
	private void pick_image_from_gallery() {
	    try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 201 is matched in onActivityResult.
            startActivityForResult(intent, 201);
        }catch (ActivityNotFoundException e)
        {
            Toast.makeText(this,"Opps something went wrong ... please try again",Toast.LENGTH_LONG).show();
        }catch (Exception e)
        {

            Toast.makeText(this,"Opps something went wrong ... please try again",Toast.LENGTH_LONG).show();
        }

    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancelled pick returns a result code other than RESULT_OK, so nothing is saved and
            // the shown image stays as it was.
            if (requestCode == 201 && resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                Glide.with(this).load(selectedImage).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.ic_launcher).thumbnail(0.1f).into(main_image);
                Shared.getInstance().saveBooleanToPreferences(contact_name, true, this);
                Shared.getInstance().saveBooleanToPreferences(contact_name+"default", false, this);


                // The URI is stored as a string, and onCreate hands it to Glide on later visits.
                Shared.getInstance().saveStringToPreferences(contact_name + "path", String.valueOf(selectedImage), this);
            }
        }catch (Exception e)
        {

        }



	}
	@Override
	@SuppressLint("WrongConstant")
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.choose_photo:
				try {

					pick_image_from_gallery();

				}catch (NullPointerException e)
				{
					Toast.makeText(this,"Opss something went wrong", Toast.LENGTH_LONG).show();

				}catch (ActivityNotFoundException e)
				{
					Toast.makeText(this,"Opss something went wrong", Toast.LENGTH_LONG).show();

				}catch (Exception e)
				{
					Toast.makeText(this,"Opss something went wrong", Toast.LENGTH_LONG).show();

				}
				break;
			case R.id.set_default:
				Toast.makeText(this, "Theme Photo will be used for " + contact_name, Toast.LENGTH_SHORT).show();
				// Only the default flag is set; the saved path and photo flag stay, and they are
				// used again once a new pick clears this flag.
				Shared.getInstance().saveBooleanToPreferences(contact_name+"default",true,this);
				// Loads the theme background resource id through Glide so it is cropped the same
				// way as a picked photo.
				Glide.with(this).load(Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, this)).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.ic_launcher).thumbnail(0.1f).into(main_image);

				break;
		}
	}
}
