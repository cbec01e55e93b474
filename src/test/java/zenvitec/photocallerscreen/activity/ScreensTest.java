/*
 * Robolectric tests of the main screens as a user reaches them. They cover the home buttons, the
 * contacts list with search and its path to Configure, choosing or resetting a contact's photo,
 * applying and previewing themes, and the settings switches and time-format dialog. Saved state is
 * checked by opening a fresh instance of a screen. contactsList and guidelineShown are shared with
 * PersonaliseTest and CallsTest, and contact data and images come from Phone.contacts.
 */
package zenvitec.photocallerscreen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.adapter.SelectUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvitec.photocallerscreen.Phone.CONTACT_THUMB;
import static zenvitec.photocallerscreen.Phone.GALLERY_IMAGE;
import static zenvitec.photocallerscreen.Phone.app;
import static zenvitec.photocallerscreen.Phone.click;
import static zenvitec.photocallerscreen.Phone.contacts;
import static zenvitec.photocallerscreen.Phone.next;
import static zenvitec.photocallerscreen.Phone.open;
import static zenvitec.photocallerscreen.Phone.photoLoaded;
import static zenvitec.photocallerscreen.Phone.resId;
import static zenvitec.photocallerscreen.Phone.started;
import static zenvitec.photocallerscreen.Phone.text;
import static zenvitec.photocallerscreen.Phone.waitFor;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * True only while the latest dialog is a support-library AlertDialog that is still showing. A
     * dismissed guideline, or a dialog of another class, counts as not shown.
     */
    static boolean guidelineShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing();
    }

    public static ListView contactsList() throws Exception {
        // Waits until the adapter exists and every item has a row view. This means the contacts
        // load has finished and the list is laid out, which only happens when every row fits on
        // screen.
        final ListView list = open(Contacts_Act.class).findViewById(R.id.mainlistview);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
        return list;
    }

    static String name(ListView list, int position) {
        // Reads the model behind a position, so it also works for rows that have no view.
        return ((SelectUser) list.getAdapter().getItem(position)).getName();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        Activity_Home home = open(Activity_Home.class);
        // Each button is checked right after its click, since started consumes one intent per
        // call.
        click(home, R.id.contact_btn);
        started(Contacts_Act.class);
        click(home, R.id.themes);
        started(Themes_Act.class);
        click(home, R.id.settings);
        started(Settings_Act.class);
    }

    @Test
    public void contactsAreListedSearchedAndOpenConfigure() throws Exception {
        // One contact with a thumbnail and one without.
        contacts(new String[]{"Alice", "5550101", CONTACT_THUMB}, new String[]{"Bob", "5550202", null});
        ListView list = contactsList();
        assertTrue(guidelineShown());
        // a contact with a thumbnail is listed with it, then once more without it
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Alice", name(list, 0));
        assertEquals("Alice", name(list, 1));
        assertEquals("5550202", text(list.getChildAt(2), R.id.tv_details));
        // The thumbnail row shows the decoded icon, not the theme background that a row without a
        // photo shows, as the check on the third row (Bob) confirms.
        ImageView thumb = list.getChildAt(0).findViewById(R.id.iv_photo);
        assertTrue(thumb.getDrawable() instanceof BitmapDrawable);
        assertNotEquals(R.mipmap.theme_1_bg, resId(thumb.getDrawable()));
        assertEquals(R.mipmap.theme_1_bg, resId(((ImageView) list.getChildAt(2).findViewById(R.id.iv_photo)).getDrawable()));

        SearchView search = ((Activity) list.getContext()).findViewById(R.id.search_view);
        // The filter ignores case, so BO finds only Bob. Clearing the query brings back all three
        // rows.
        search.setQuery("BO", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bob", name(list, 0));
        search.setQuery("", false);
        assertEquals(3, list.getAdapter().getCount());

        // Bob's row opens Configure with his name and number.
        shadowOf(list).performItemClick(2);
        Configure_Act configure = next(Configure_Act.class);
        assertEquals("Bob", text(configure.getWindow().getDecorView(), R.id.contact_name));
        assertEquals("5550202", text(configure.getWindow().getDecorView(), R.id.contact_number));
        // Opening the list again shows no guideline.
        contactsList();
        assertFalse(guidelineShown());
    }

    @Test
    public void configureKeepsTheChosenPhotoAndSetDefaultUsesTheThemePhoto() throws Exception {
        contacts(new String[]{"Bob", "5550202", null});
        shadowOf(contactsList()).performItemClick(0);
        Configure_Act configure = next(Configure_Act.class);
        click(configure, R.id.choose_photo);
        // The choose button asks for an image with a pick intent on external images.
        Intent pick = shadowOf(configure).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Delivers the gallery URI as if the user had picked it. The media provider answers its
        // path query.
        shadowOf(configure).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(GALLERY_IMAGE)));

        // A new contacts list shows the chosen photo. Glide loads it off the main thread, hence
        // waitFor.
        final ImageView photo = contactsList().getChildAt(0).findViewById(R.id.iv_photo);
        waitFor(() -> photoLoaded(photo));

        // Set default drops the chosen photo, so the row shows the theme background again.
        click(configure, R.id.set_default);
        assertEquals("Theme Photo will be used for Bob", ShadowToast.getTextOfLatestToast());
        ImageView row = contactsList().getChildAt(0).findViewById(R.id.iv_photo);
        assertEquals(R.mipmap.theme_1_bg, resId(row.getDrawable()));

        // a photo from a provider that has no file path column is kept too
        shadowOf(configure).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(CONTACT_THUMB)));
        // This URI goes to the contacts provider, whose cursor lacks the DATA column, and the
        // photo must still load.
        final ImageView picked = contactsList().getChildAt(0).findViewById(R.id.iv_photo);
        waitFor(() -> photoLoaded(picked));
    }

    @Test
    public void applyingAThemeSavesItsImagesAndMovesTheCheckMark() {
        Themes_Act themes = open(Themes_Act.class);
        // Theme 1 is checked before any theme is applied.
        assertEquals(View.VISIBLE, themes.findViewById(R.id.theme1_chechked).getVisibility());
        // Tapping a theme opens its options panel. Apply closes the panel and moves the check mark
        // from theme 1 to theme 5.
        click(themes, R.id.theme5_main_rel);
        assertEquals(View.VISIBLE, themes.findViewById(R.id.theme5_layout).getVisibility());
        click(themes, R.id.theme5_apply);
        assertEquals(View.GONE, themes.findViewById(R.id.theme5_layout).getVisibility());
        assertEquals(View.VISIBLE, themes.findViewById(R.id.theme5_chechked).getVisibility());
        assertEquals(View.GONE, themes.findViewById(R.id.theme1_chechked).getVisibility());

        // A fresh instance reads the saved choice.
        Themes_Act again = open(Themes_Act.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.theme5_chechked).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.theme1_chechked).getVisibility());

        // Configure for a named contact takes its call buttons, number strip and background from
        // the applied theme's images, and shows the name in white.
        Configure_Act configure = Robolectric.buildActivity(Configure_Act.class,
                new Intent(app(), Configure_Act.class).putExtra("name", "Bob")).setup().get();
        assertEquals(R.mipmap.theme_5_pick, resId(((ImageView) configure.findViewById(R.id.pick_call)).getDrawable()));
        assertEquals(R.mipmap.theme_5_cancel, resId(((ImageView) configure.findViewById(R.id.cancel_call)).getDrawable()));
        assertEquals(R.mipmap.theme_5_num, resId(configure.findViewById(R.id.num_layout).getBackground()));
        assertEquals(R.mipmap.theme_5_bg, resId(configure.findViewById(R.id.main_image).getBackground()));
        assertEquals(PersonaliseTest.WHITE, ((TextView) configure.findViewById(R.id.contact_name)).getCurrentTextColor());
    }

    @Test
    public void themeOptionsCloseAndPreview() {
        Themes_Act themes = open(Themes_Act.class);
        click(themes, R.id.theme7_main_rel);
        click(themes, R.id.theme7_close);
        assertEquals(View.GONE, themes.findViewById(R.id.theme7_layout).getVisibility());
        // A second pair of taps opens the options and closes them again.
        click(themes, R.id.theme7_main_rel);
        click(themes, R.id.theme7_main_rel);
        assertEquals(View.GONE, themes.findViewById(R.id.theme7_layout).getVisibility());

        // Preview opens Theme_Preview with the theme's own image.
        click(themes, R.id.theme7_preview);
        Theme_Preview preview = next(Theme_Preview.class);
        assertEquals(R.mipmap.theme7, resId(((ImageView) preview.findViewById(R.id.preview_image)).getDrawable()));
    }

    @Test
    public void settingsSwitchesAreSavedAndShownAgain() {
        Settings_Act settings = open(Settings_Act.class);
        // Defaults: incoming-call overlay on, contact numbers shown, message texts shown.
        assertEquals("ON", text(settings.getWindow().getDecorView(), R.id.incomming_call_textview));
        assertEquals("Show", text(settings.getWindow().getDecorView(), R.id.hide_contact_num_textview));
        assertEquals("Show", text(settings.getWindow().getDecorView(), R.id.hide_text_message_textview));
        // The first and third switches are flipped through their checkboxes and the second through
        // its whole row.
        click(settings, R.id.incomming_call_checkbox);
        click(settings, R.id.hide_contact_num_layout);
        click(settings, R.id.hide_text_message_checkbox);
        // this row's click leaves its switch as it is
        click(settings, R.id.text_msg_layout);
        assertEquals("OFF", text(settings.getWindow().getDecorView(), R.id.incomming_call_textview));

        // The new instance shows the saved states with matching labels. text_msg_checkbox is
        // checked even though the row click left it unchanged.
        Settings_Act again = open(Settings_Act.class);
        assertFalse(((CheckBox) again.findViewById(R.id.incomming_call_checkbox)).isChecked());
        assertEquals("OFF", text(again.getWindow().getDecorView(), R.id.incomming_call_textview));
        assertTrue(((CheckBox) again.findViewById(R.id.hide_contact_num_checkbox)).isChecked());
        assertEquals("Hide", text(again.getWindow().getDecorView(), R.id.hide_contact_num_textview));
        assertEquals("Hide", text(again.getWindow().getDecorView(), R.id.hide_text_message_textview));
        assertTrue(((CheckBox) again.findViewById(R.id.text_msg_checkbox)).isChecked());

        // These rows open the personalise screen for each kind of alert.
        click(again, R.id.incomming_call);
        started(Personlize_incomming_call.class);
        click(again, R.id.missed_call);
        started(Personlize_missed_call.class);
        click(again, R.id.text_msg);
        started(Personlize_text_message.class);
    }

    @Test
    public void timeFormatDialogSavesTwelveOrTwentyFourHours() {
        Settings_Act settings = open(Settings_Act.class);
        click(settings, R.id.time_formate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Twelve hours is the default.
        assertTrue(((RadioButton) dialog.findViewById(R.id.tweleve_hours)).isChecked());
        dialog.findViewById(R.id.twenty_four_hours).performClick();
        // Cancel closes the dialog, but the 24-hour choice is already saved, as the next opening
        // shows.
        dialog.findViewById(R.id.cancel_dialoug).performClick();
        assertFalse(dialog.isShowing());

        click(settings, R.id.time_formate);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.twenty_four_hours)).isChecked());
        // The 24-hour option's label shows a time as two digits, a dot and two digits.
        assertTrue(((RadioButton) dialog.findViewById(R.id.twenty_four_hours)).getText().toString().matches("\\d\\d\\.\\d\\d"));
        // Choosing twelve hours again is saved without pressing cancel.
        dialog.findViewById(R.id.tweleve_hours).performClick();
        click(settings, R.id.time_formate);
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.tweleve_hours)).isChecked());
    }
}
