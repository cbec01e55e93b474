/*
 * Tests that each of the three personalise screens saves the size, colour and font chosen for a
 * tapped text and shows them when opened again. The checks also confirm that the screen's other
 * texts and the other screens keep their defaults. customise goes through the text's options
 * dialog once per setting, and assertStyle checks the result in pixels. CallsTest and ScreensTest
 * reuse both helpers and the colour constants. Each test also checks that the guideline dialog
 * shows only on the first opening.
 */
package zenvitec.photocallerscreen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import zenvitec.photocallerscreen.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static zenvitec.photocallerscreen.Phone.click;
import static zenvitec.photocallerscreen.Phone.idle;
import static zenvitec.photocallerscreen.activity.ScreensTest.guidelineShown;
import static zenvitec.photocallerscreen.Phone.open;

@RunWith(RobolectricTestRunner.class)
public class PersonaliseTest {
    /**
     * Opaque ARGB values, compared with getCurrentTextColor.
     */
    public static final int BLACK = 0xFF000000, WHITE = 0xFFFFFFFF;

    /** Taps the text, then sets its size to 33 with the seek bar, black in the colour picker and the third font. */
    public static void customise(Activity screen, int text) {
        // Each of the three settings starts with a fresh tap on the text, which opens an options
        // dialog that is then found as the latest dialog.
        click(screen, text);
        ShadowDialog.getLatestDialog().findViewById(R.id.font_size).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.font_size_seekbar)).setProgress(33);

        click(screen, text);
        ShadowDialog.getLatestDialog().findViewById(R.id.font_color).performClick();
        // Lets the colour picker open before it is looked up.
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // A touch at x 0 and y 10000, far below the saturation-brightness square, is what the
        // assertions later expect to come out black.
        View satBri = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long now = SystemClock.uptimeMillis();
        satBri.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 10000, 0));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        click(screen, text);
        ShadowDialog.getLatestDialog().findViewById(R.id.font_type).performClick();
        // style3 is the third font option, and the tests compare the result with the screen's
        // face3 by identity.
        ShadowDialog.getLatestDialog().findViewById(R.id.style3).performClick();
        idle();
    }

    public static void assertStyle(int size, int color, TextView text) {
        // Sizes are set in sp, so the expected pixel size is sp times scaledDensity: 33 sp at
        // scaledDensity 1 is 33 px. The tolerance of 0.01 absorbs float rounding.
        assertEquals(size * text.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        assertEquals(color, text.getCurrentTextColor());
    }

    @Test
    public void incomingCallScreenKeepsItsCustomisation() {
        Personlize_incomming_call screen = open(Personlize_incomming_call.class);
        // The guideline dialog appears only on the first opening, as the second opening below
        // confirms.
        assertTrue(guidelineShown());
        customise(screen, R.id.contact_name);

        Personlize_incomming_call again = open(Personlize_incomming_call.class);
        assertFalse(guidelineShown());
        TextView name = again.findViewById(R.id.contact_name);
        assertStyle(33, BLACK, name);
        assertSame(again.face3, name.getTypeface());
        // Untouched texts keep the defaults, 20 sp and white.
        assertStyle(20, WHITE, (TextView) again.findViewById(R.id.contact_number));
        // the other screens keep their own settings
        assertStyle(20, WHITE, (TextView) open(Personlize_missed_call.class).findViewById(R.id.contact_name));
    }

    @Test
    public void missedCallScreenKeepsItsCustomisation() {
        Personlize_missed_call screen = open(Personlize_missed_call.class);
        assertTrue(guidelineShown());
        customise(screen, R.id.time_textview);

        Personlize_missed_call again = open(Personlize_missed_call.class);
        assertFalse(guidelineShown());
        TextView time = again.findViewById(R.id.time_textview);
        assertStyle(33, BLACK, time);
        assertSame(again.face3, time.getTypeface());
        assertStyle(20, WHITE, (TextView) again.findViewById(R.id.message_textview));
        assertStyle(20, WHITE, (TextView) open(Personlize_text_message.class).findViewById(R.id.message_textview));
    }

    @Test
    public void textMessageScreenKeepsItsCustomisation() {
        Personlize_text_message screen = open(Personlize_text_message.class);
        assertTrue(guidelineShown());
        // By default the time is in 12-hour form: two digits, a dot, two digits, then AM or PM.
        assertTrue(((TextView) screen.findViewById(R.id.time_textview)).getText().toString().matches("\\d\\d\\.\\d\\d [AP]M"));
        customise(screen, R.id.message_textview);

        Personlize_text_message again = open(Personlize_text_message.class);
        assertFalse(guidelineShown());
        TextView message = again.findViewById(R.id.message_textview);
        assertStyle(33, BLACK, message);
        assertSame(again.face3, message.getTypeface());
        assertStyle(20, WHITE, (TextView) again.findViewById(R.id.contact_name));
        // The time text defaults to 15 sp, not 20.
        assertStyle(15, WHITE, (TextView) again.findViewById(R.id.time_textview));
    }
}
