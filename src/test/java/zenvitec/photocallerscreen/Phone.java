/*
 * Test helpers that set up a Robolectric device and drive the app as a user would. contacts
 * registers content providers of its own for the contacts and media authorities, and makes the two
 * fixed image URIs readable from the launcher icon, so screens that query contacts or load photos
 * get data. open and next build activities, and started checks the intent the app started last.
 * click, idle and waitFor advance the main looper so that posted work and background loads finish
 * before assertions run, and text and texts read what views show.
 */
package zenvitec.photocallerscreen;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The device the tests run the app on: its contacts and gallery, and the steps a user takes. */
public class Phone {
    /**
     * A gallery image URI. contacts makes its stream the launcher icon, and the media provider
     * answers any query with one DATA row.
     */
    public static final String GALLERY_IMAGE = "content://media/external/images/media/7";
    /**
     * Lives under the contacts authority, so a query on it reaches the contacts provider below,
     * whose cursor has no MediaStore DATA column. It still opens as the icon bytes.
     */
    public static final String CONTACT_THUMB = "content://com.android.contacts/contacts/1/photo";

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone's contacts, each {name, number, thumbnail uri or null}, served as the Contacts provider does. */
    public static void contacts(final String[]... rows) {
        // Answers two query shapes: a phone_lookup URI whose last segment is the number, and any
        // other URI, which gets every phone row.
        register("com.android.contacts", new Provider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                // A lookup matches by exact string equality on the number, so a number formatted
                // differently finds no one and gets an empty cursor. A number that appears twice
                // gives one row per entry.
                if (uri.getPathSegments().get(0).equals("phone_lookup")) {
                    MatrixCursor cursor = new MatrixCursor(new String[]{PhoneLookup.DISPLAY_NAME});
                    for (String[] row : rows) {
                        if (row[1].equals(uri.getLastPathSegment())) cursor.addRow(new Object[]{row[0]});
                    }
                    return cursor;
                }
                MatrixCursor cursor = new MatrixCursor(new String[]{CommonDataKinds.Phone.CONTACT_ID, CommonDataKinds.Phone.DISPLAY_NAME,
                        CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI, CommonDataKinds.Phone.PHOTO_URI});
                // Contact ids are one-based by position, so the second row gets id 2. The third
                // element fills both the thumbnail and the full photo column, and it may be null.
                for (int i = 0; i < rows.length; i++) {
                    cursor.addRow(new Object[]{i + 1, rows[i][0], rows[i][1], CommonDataKinds.Phone.TYPE_MOBILE, rows[i][2], rows[i][2]});
                }
                return cursor;
            }
        });
        // the gallery: one picture, and its row in MediaStore
        register("media", new Provider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                // Every media query gets the same single row, whatever its URI or selection. The
                // picture's bytes come from the stream supplier below, not from this path.
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{"/sdcard/DCIM/photo.png"});
                return cursor;
            }
        });
        // Both URIs stream the launcher icon from the source tree, so the tests must run with the
        // project root as the working directory. A missing file becomes an unchecked exception
        // because the supplier cannot throw the checked one.
        for (String image : new String[]{GALLERY_IMAGE, CONTACT_THUMB}) {
            shadowOf(app().getContentResolver()).registerInputStreamSupplier(Uri.parse(image), () -> {
                try {
                    return new FileInputStream("src/main/res/mipmap/ic_launcher.png");
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    /**
     * Attaches the provider to the application under its authority before registering it, so its
     * context is set as it would be under Android.
     */
    static void register(String authority, ContentProvider provider) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        provider.attachInfo(app(), info);
        ShadowContentResolver.registerProviderInternal(authority, provider);
    }

    /**
     * Runs the main-looper tasks that are due now, without advancing the looper clock.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks and Glide finish on their own threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times. Each round advances the looper clock by 20 ms and then sleeps 20
        // ms of real time, so it gives up after about 10 s of each. The condition is checked after
        // the looper runs, so results that worker threads posted are delivered first.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    public static <T extends Activity> T open(Class<T> activity) {
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // views are laid out and usable.
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Whether Glide has put the loaded picture into the view (cross-faded, or straight from its memory cache). */
    public static boolean photoLoaded(ImageView view) {
        return view.getDrawable() instanceof TransitionDrawable || view.getDrawable() instanceof GlideBitmapDrawable;
    }

    public static int resId(Drawable drawable) {
        // Gives the resource id the drawable was created from, so tests can compare images by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The intent that the app started last, checked to be for the expected activity. */
    public static Intent started(Class<? extends Activity> activity) {
        // Takes the intent off the queue, so each started intent is checked once and the next call
        // sees the one after it.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the activity that the app started last, as Android would. */
    public static <T extends Activity> T next(Class<T> activity) {
        // Hands the started intent to the new activity, so getIntent and its extras are the ones
        // the app sent.
        return Robolectric.buildActivity(activity, started(activity)).setup().get();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper, such as dialogs and activity starts,
        // before the caller asserts.
        idle();
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text that the view shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view adds nothing, and neither do its children, so texts inside
        // collapsed sections are left out.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty texts are skipped, and a view that is both a TextView and a ViewGroup adds its own
        // text before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Walks depth first in child order, so a row with a title above a button gives [title,
        // button label].
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * A provider that answers nothing: query and getType return null and writes report zero rows,
     * so subclasses override only query.
     */
    static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
