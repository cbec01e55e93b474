/*
 * Shows the device's phone contacts in a searchable list and opens a configuration screen for the
 * one the user taps. onCreate queries the phone rows sorted by display name and starts
 * LoadContact, which turns each row into SelectUser entries in the background. The shared
 * selectUsers list is filled in doInBackground and then read on the UI thread in onPostExecute,
 * where the adapter is built. A progress dialog covers loading, and a Facebook interstitial is
 * requested on every resume and may be shown when leaving with Back.
 */
package zenvitec.photocallerscreen.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.IOException;
import java.util.ArrayList;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.adapter.Contacts_adapter;
import zenvitec.photocallerscreen.adapter.SelectUser;
import zenvitec.photocallerscreen.other.Shared;

public class Contacts_Act extends AppCompatActivity {
    /**
     * Holds the phone query opened in onCreate and closed by LoadContact once it has been read, so
     * the rows are read once per onCreate.
     */
    public Cursor phones, email;
    ContentResolver resolver;
    ListView listView;
    ProgressDialog progressDialog;
    Contacts_adapter adapter;
    SearchView search_view;
    /**
     * Filled in the background by LoadContact and read on the UI thread only after onPostExecute
     * has built the adapter over it.
     */
    ArrayList<SelectUser> selectUsers;
    private InterstitialAd interstitialAdFB;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_);
        selectUsers = new ArrayList<>();
        resolver = this.getContentResolver();
        listView = (ListView) findViewById(R.id.mainlistview);

        search_view = (SearchView) findViewById(R.id.search_view);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Contacts.... Please wait....");
        progressDialog.show();
        // The adapter stays null until loading ends, so typing before that throws inside
        // onQueryTextChange and the catch ignores it.
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to the SearchView's default, since
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    adapter.filterData(newText);
                } catch (Exception e) {
                }
                return true;
            }
        });
        // Sorted by DISPLAY_NAME ascending, so list order follows contact names. Each phone number
        // is its own row, so a contact with two numbers appears twice.
        phones = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                null,
                null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        new LoadContact().execute();
    }

    private void showAlert_guidline() {

        try {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Guideline");
            // Not cancelable, so only the "Got it" button closes the guideline.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("You can click on Contact to change and upload HD photo for contacts");
            alertDialogBuilder.setPositiveButton("Got it",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // On the first resume the adapter does not exist yet, and the empty catch absorbs the
            // resulting exception.
            adapter.notifyDataSetInvalidated();
        } catch (Exception e) {
        }
        loadFBInterstitialAd();
    }


    private void loadFBInterstitialAd() {

        // The previous ad object is destroyed before a new one replaces it, so each resume leaves
        // at most one live interstitial.
        if (interstitialAdFB != null) interstitialAdFB.destroy();
        interstitialAdFB = new InterstitialAd(Contacts_Act.this, getResources().getString(R.string.fb_interstitial));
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
        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        // Shows nothing unless a load has finished, so leaving quickly after a resume simply skips
        // the ad.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Home is started before the ad is shown and before super finishes this activity.
        startActivity(new Intent(this, Activity_Home.class));
        showFBInterstitial();
        super.onBackPressed();
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadContact extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                if (phones != null) {
                    // An empty result only shows a toast, posted to the UI thread because Toast
                    // cannot be shown from this background thread. The loop below then adds
                    // nothing.
                    if (phones.getCount() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Contacts_Act.this, "No contacts in your" +
                                        " contact list.", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    while (phones.moveToNext()) {
                        Bitmap bit_thumb = null;
                        String name = null, id = null, phone = null, image_full = null,
                                image_thumb = null;
                        // The contact id is later stored through setEmail, so the adapter's email
                        // field carries the id rather than an address.
                        id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // The phone type is read but its value is dropped.
                        phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                        image_thumb = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
                        image_full = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));

                        // A contact with a thumbnail is added once with it, then once more without it
                        if (image_thumb != null) {
                            // An IOException here jumps to the catch below and ends the loop. Rows
                            // before it stay in selectUsers, and the rest are skipped.
                            bit_thumb = MediaStore.Images.Media.getBitmap(resolver, Uri.parse(image_thumb));
                            SelectUser st_with_image = new SelectUser();
                            st_with_image.setThumb(bit_thumb);
                            st_with_image.setName(name);
                            st_with_image.setPhone(phone);
                            st_with_image.setEmail(id);
                            st_with_image.setimage_uri(image_full);
                            st_with_image.setCheckedBox(false);
                            selectUsers.add(st_with_image);
                        }
                        // Every row adds this entry, so a row with a thumbnail yields two list
                        // items, for example 10 rows with 3 thumbnails give 13 items.
                        SelectUser st_without_image = new SelectUser();
                        st_without_image.setThumb(null);
                        st_without_image.setName(name);
                        st_without_image.setPhone(phone);
                        st_without_image.setEmail(id);
                        st_without_image.setimage_uri(image_full);
                        st_without_image.setCheckedBox(false);
                        selectUsers.add(st_without_image);

                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
            } finally {
                // Runs on every path, including after an exception, so the cursor is always closed
                // once loading ends.
                if (phones != null) phones.close();
            }
            return null;
        }

        public String firstfive(String str) {
            // Keeps at most the first five characters, for example "1234567" becomes "12345" while
            // "abc" is returned unchanged.
            return str.length() >= 5 ? str.substring(0, 5) : str;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            adapter = new Contacts_adapter(selectUsers, Contacts_Act.this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes selectUsers directly, and that index is passed on as the
                    // "position" extra together with the name and number.
                    SelectUser curUser = selectUsers.get(position);

                    Intent intent = new Intent(Contacts_Act.this, Configure_Act.class);
                    intent.putExtra("name", curUser.getName());
                    intent.putExtra("number", curUser.getPhone());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            listView.setFastScrollEnabled(true);
            progressDialog.dismiss();
            // After this the dialog field is null, so onPreExecute cannot run again without a new
            // dialog.
            progressDialog = null;

            // The guideline appears each time this preference reads false, with false as the
            // default when the key is absent.
            if (!Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.guidline_contacts), false, Contacts_Act.this)) {
                showAlert_guidline();
            }
        }
    }
}
