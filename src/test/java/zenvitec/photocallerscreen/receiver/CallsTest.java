/*
 * End-to-end tests of how the app reacts to phone-state and SMS broadcasts. phoneKnowsAlice
 * installs one contact and a telephony binder that counts endCall. phoneState and sms send
 * broadcasts and run the main looper, overlay builds the service the receiver started and returns
 * the window it added, and choosePhoto goes through Contacts and Configure. The tests cover the
 * ringing overlay with theme, photo and personalised text, the switches that suppress it, the
 * missed-call screen after ringing then idle, and the text-message screen.
 */
package zenvitec.photocallerscreen.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.android.internal.telephony.ITelephony;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.List;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.activity.Configure_Act;
import zenvitec.photocallerscreen.activity.Personlize_incomming_call;
import zenvitec.photocallerscreen.activity.Personlize_missed_call;
import zenvitec.photocallerscreen.activity.Personlize_text_message;
import zenvitec.photocallerscreen.activity.Settings_Act;
import zenvitec.photocallerscreen.activity.Themes_Act;
import zenvitec.photocallerscreen.service.Incomming_Call_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvitec.photocallerscreen.Phone.GALLERY_IMAGE;
import static zenvitec.photocallerscreen.Phone.app;
import static zenvitec.photocallerscreen.Phone.click;
import static zenvitec.photocallerscreen.Phone.contacts;
import static zenvitec.photocallerscreen.Phone.idle;
import static zenvitec.photocallerscreen.Phone.next;
import static zenvitec.photocallerscreen.Phone.open;
import static zenvitec.photocallerscreen.Phone.photoLoaded;
import static zenvitec.photocallerscreen.Phone.resId;
import static zenvitec.photocallerscreen.Phone.text;
import static zenvitec.photocallerscreen.Phone.waitFor;
import static zenvitec.photocallerscreen.activity.PersonaliseTest.BLACK;
import static zenvitec.photocallerscreen.activity.PersonaliseTest.WHITE;
import static zenvitec.photocallerscreen.activity.PersonaliseTest.assertStyle;
import static zenvitec.photocallerscreen.activity.PersonaliseTest.customise;
import static zenvitec.photocallerscreen.activity.ScreensTest.contactsList;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    /**
     * ALICE is the contact's number. STRANGER matches no contact, so the screens show Unknown.
     */
    static final String ALICE = "5550101", STRANGER = "5559999";
    /**
     * Counts endCall calls on the telephony proxy. phoneKnowsAlice resets it before each test.
     */
    static int callsEnded;

    /** endCall(), on phones whose telephony interface has it but no silenceRinger(). */
    public interface EndCall {
        void endCall();
    }

    @Before
    public void phoneKnowsAlice() {
        contacts(new String[]{"Alice", ALICE, null});
        // the phone's telephony service, which the overlay's decline button looks up
        callsEnded = 0;
        // A dynamic proxy implements both ITelephony and EndCall, so endCall is found through
        // either type. asBinder returns a new Binder, and every other method returns null.
        ShadowServiceManager.addBinderService(Context.TELEPHONY_SERVICE, ITelephony.class, (ITelephony) Proxy.newProxyInstance(
                ITelephony.class.getClassLoader(), new Class<?>[]{ITelephony.class, EndCall.class}, (proxy, method, args) -> {
                    if (method.getName().equals("endCall")) callsEnded++;
                    return method.getName().equals("asBinder") ? new Binder() : null;
                }));
        // Drops services started during setup, so getNextStartedService sees only what the test
        // triggers.
        shadowOf(app()).clearStartedServices();
    }

    static void phoneState(String state, String number) {
        // The caller's number travels in the incoming_number extra, next to the state.
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra("incoming_number", number));
        // Runs what the receiver posted to the main looper.
        idle();
    }

    static void sms(String from, String text) throws Exception {
        // Builds one SMS PDU by hand: fixed header bytes, the sender's digits, more fixed bytes,
        // then the body preceded by its length.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The third header byte is the sender's character count, for example 7 for 5550101.
        pdu.write(new byte[]{0x00, 0x04, (byte) from.length(), (byte) 0x81});
        // Digits are packed two per byte with the first in the low nibble, and an odd count pads
        // the last high nibble with 0xF, so 5550101 becomes 0x55, 0x05, 0x01, 0xF1.
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(new byte[]{0x00, 0x08, 0x62, 0x21, 0x01, 0x21, 0x03, 0x00, 0x00});
        // The body is UTF-16 big-endian, and its byte count comes first: 24 for the 12 characters
        // of See you at 8. write keeps only the low 8 bits, so the count is right only for bodies
        // of up to 127 characters.
        byte[] body = text.getBytes("UTF-16BE");
        pdu.write(body.length);
        pdu.write(body);
        // Sends the PDU in the pdus array with format 3gpp, the shape of an SMS_RECEIVED
        // broadcast.
        app().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new byte[][]{pdu.toByteArray()}).putExtra("format", "3gpp"));
        idle();
    }

    /** Creates the service that the receiver started, as Android would, and returns its overlay. */
    static View overlay() {
        // Consumes the next started service and checks that it is Incomming_Call_service. It fails
        // with a NullPointerException if nothing was started.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(Incomming_Call_service.class.getName(), started.getComponent().getClassName());
        // Only onCreate runs before the window list is read, so the overlay is expected to be
        // added there.
        Incomming_Call_service service = Robolectric.buildService(Incomming_Call_service.class, started).create().get();
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        // The last window added is the newest overlay, since earlier services in the same test may
        // have added their own.
        return views.get(views.size() - 1);
    }

    /** Chooses a gallery photo for Alice, the phone's only contact, as a user does: Contacts, then Configure. */
    static void choosePhoto() throws Exception {
        // Alice is row 0 because she is the only contact and has no thumbnail.
        shadowOf(contactsList()).performItemClick(0);
        Configure_Act configure = next(Configure_Act.class);
        click(configure, R.id.choose_photo);
        shadowOf(configure).receiveResult(shadowOf(configure).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.parse(GALLERY_IMAGE)));
    }

    @Test
    public void ringingShowsTheOverlayWithTheContactThemePhotoAndText() throws Exception {
        // Theme 3, a gallery photo and a 33 sp black name are set first, so the overlay can be
        // checked for all three.
        click(open(Themes_Act.class), R.id.theme3_apply);
        choosePhoto();
        customise(open(Personlize_incomming_call.class), R.id.contact_name);

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        // Ringing from a known number starts the service, which shows the contact's name and
        // number.
        View overlay = overlay();
        assertEquals("Alice", text(overlay, R.id.contact_name));
        assertEquals(ALICE, text(overlay, R.id.contact_number));
        assertStyle(33, BLACK, (TextView) overlay.findViewById(R.id.contact_name));
        assertStyle(20, WHITE, (TextView) overlay.findViewById(R.id.contact_number));
        assertEquals(R.mipmap.theme_3_bg, resId(overlay.findViewById(R.id.main_image).getBackground()));
        assertEquals(R.mipmap.theme_3_num, resId(overlay.findViewById(R.id.num_layout).getBackground()));
        assertEquals(R.mipmap.theme_3_pick, resId(((ImageView) overlay.findViewById(R.id.pick_call)).getDrawable()));
        assertEquals(R.mipmap.theme_3_cancel, resId(((ImageView) overlay.findViewById(R.id.cancel_call)).getDrawable()));
        final ImageView photo = overlay.findViewById(R.id.main_image);
        // The photo loads asynchronously into the background image view.
        waitFor(() -> photoLoaded(photo));

        // Hiding the number takes effect on the next call's overlay.
        click(open(Settings_Act.class), R.id.hide_contact_num_checkbox);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        assertEquals(View.GONE, overlay().findViewById(R.id.contact_number).getVisibility());
    }

    @Test
    public void theSwitchesDecideWhetherTheOverlayShowsAndTheCallEndingStopsIt() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, STRANGER);
        // An unknown caller still gets an overlay, with Unknown as the name.
        assertEquals("Unknown", text(overlay(), R.id.contact_name));
        // Going off-hook and going idle each stop the service, and each leaves one stopped-service
        // entry.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, STRANGER);
        assertEquals(Incomming_Call_service.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, STRANGER);
        assertEquals(Incomming_Call_service.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());

        Settings_Act settings = open(Settings_Act.class);
        // With the unknown-callers switch flipped, a stranger's call starts nothing, but a
        // contact's call still does.
        click(settings, R.id.unknow_incomming_call_checkbox);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, STRANGER);
        assertNull(shadowOf(app()).getNextStartedService());
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        assertEquals("Alice", text(overlay(), R.id.contact_name));

        // With the incoming-call switch flipped, even a contact's call starts nothing.
        click(settings, R.id.incomming_call_checkbox);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void anUnansweredCallOpensTheMissedCallScreen() throws Exception {
        choosePhoto();
        // Clears the activities started while choosing the photo, so next finds the missed-call
        // screen.
        shadowOf(app()).clearNextStartedActivities();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, ALICE);
        // The number of dialogs shown so far. Comparing it after opening shows that no guideline
        // appears when the screen comes from a call.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Personlize_missed_call missed = next(Personlize_missed_call.class);
        assertEquals("no guideline over a missed call", dialogs, ShadowDialog.getShownDialogs().size());
        // The intent carries from_service and the new-task flag, which a start from a non-activity
        // context requires.
        assertTrue(missed.getIntent().getBooleanExtra("from_service", false));
        assertTrue("started in a task of its own", (missed.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("Alice", text(missed.getWindow().getDecorView(), R.id.contact_name));
        assertEquals(ALICE, text(missed.getWindow().getDecorView(), R.id.contact_number));
        final ImageView photo = missed.findViewById(R.id.main_image);
        waitFor(() -> photoLoaded(photo));

        // Reply dials the caller and finishes the screen.
        click(missed, R.id.reply);
        Intent dial = shadowOf(missed).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + ALICE, dial.getDataString());
        assertTrue(missed.isFinishing());

        // A second missed call opens a new screen, and its close button also finishes it.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, ALICE);
        Personlize_missed_call again = next(Personlize_missed_call.class);
        click(again, R.id.close_act);
        assertTrue(again.isFinishing());
    }

    @Test
    public void noMissedCallScreenWhenAnsweredDeclinedOrSwitchedOff() {
        // Ringing, off-hook, then idle is an answered call, so no missed-call screen opens.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, ALICE);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, ALICE);
        assertNull(shadowOf(app()).getNextStartedActivity());

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        // Declining through the overlay calls endCall once on the proxy, and the idle that follows
        // opens nothing.
        overlay().findViewById(R.id.cancel_call).performClick();
        assertEquals(1, callsEnded);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, ALICE);
        assertNull(shadowOf(app()).getNextStartedActivity());

        // With the missed-call switch flipped, an unanswered call opens nothing.
        click(open(Settings_Act.class), R.id.missed_call_checkbox);
        shadowOf(app()).clearNextStartedActivities();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, ALICE);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void anSmsOpensTheTextMessageScreen() throws Exception {
        Settings_Act settings = open(Settings_Act.class);
        // Picks 24-hour time, so the message screen's time reads as two digits, a dot and two
        // digits, with no AM or PM.
        click(settings, R.id.time_formate);
        ShadowDialog.getLatestDialog().findViewById(R.id.twenty_four_hours).performClick();
        shadowOf(app()).clearNextStartedActivities();

        // The sender matches Alice's number, so the screen shows her name.
        sms(ALICE, "See you at 8");
        Personlize_text_message screen = next(Personlize_text_message.class);
        assertTrue("started in a task of its own", (screen.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        View root = screen.getWindow().getDecorView();
        assertEquals("Alice", text(root, R.id.contact_name));
        assertEquals(ALICE, text(root, R.id.contact_number));
        assertEquals("See you at 8", text(root, R.id.message_textview));
        assertTrue(text(root, R.id.time_textview).matches("\\d\\d\\.\\d\\d"));
        // Reply opens an smsto intent to the sender.
        click(screen, R.id.reply);
        Intent reply = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, reply.getAction());
        assertEquals("smsto:" + ALICE, reply.getDataString());

        // With message text hidden, the text field is empty, and the unknown sender shows as
        // Unknown.
        click(settings, R.id.hide_text_message_checkbox);
        sms(STRANGER, "Secret");
        root = next(Personlize_text_message.class).getWindow().getDecorView();
        assertEquals("Unknown", text(root, R.id.contact_name));
        assertEquals("", text(root, R.id.message_textview));

        // Flipping the text-message switch stops the screen from opening at all.
        click(settings, R.id.text_msg_checkbox);
        sms(ALICE, "Hello");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
