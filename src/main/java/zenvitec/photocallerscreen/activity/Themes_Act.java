/*
 * Shows a grid of twelve call-screen themes. For each one the user can open an action panel,
 * preview the theme on another screen, or apply it. onCreate binds every view, makes this activity
 * the single click listener, marks the stored theme with a checkmark and loads two slide
 * animations. onClick then routes each tap by view ID. Applying a theme writes its index and four
 * image resource IDs through the Shared preference helper and moves the checkmark; each panel's
 * open state lives in its own Boolean flag. An interstitial ad is reloaded on every resume and
 * shown, if ready, when the user backs out to the home activity.
 */
package zenvitec.photocallerscreen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.other.Shared;

/**
 * The activity is its own View.OnClickListener, so one onClick handles all 48 registered controls:
 * a tile, a preview button, a close button and an apply button for each of the twelve themes.
 * Every per-theme member follows the pattern themeN_xxx. Adding a thirteenth theme means a field
 * in every group, a findViewById and a setOnClickListener line, four switch cases, a GONE line in
 * every existing apply case, and a case in getting_prefrence.
 */
public class Themes_Act extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tappable tiles, one per theme. A tap on a tile opens or closes that theme's action panel,
     * depending on its themeN_show flag.
     */
    RelativeLayout theme1_main_rel, theme2_main_rel, theme3_main_rel, theme4_main_rel, theme5_main_rel, theme6_main_rel;
    RelativeLayout theme7_main_rel, theme8_main_rel, theme9_main_rel, theme10_main_rel, theme11_main_rel, theme12_main_rel;
    /**
     * Close buttons, one per theme. A tap hides the panel and clears its flag without saving
     * anything.
     */
    RelativeLayout theme1_close, theme2_close, theme3_close, theme4_close, theme5_close, theme6_close;
    RelativeLayout theme7_close, theme8_close, theme9_close, theme10_close, theme11_close, theme12_close;

    /**
     * Action panels that slide in from the bottom. Each is always animated, shown and hidden
     * together with the matching _layout_bg view, so the two never differ in visibility.
     */
    LinearLayout theme1_layout, theme2_layout, theme3_layout, theme4_layout, theme5_layout, theme6_layout;
    LinearLayout theme7_layout, theme8_layout, theme9_layout, theme10_layout, theme11_layout, theme12_layout;

    /**
     * Views paired one-to-one with the panels above. Each gets the same animation and visibility
     * as its panel in every branch of onClick.
     */
    LinearLayout theme1_layout_bg, theme2_layout_bg, theme3_layout_bg, theme4_layout_bg, theme5_layout_bg, theme6_layout_bg;
    LinearLayout theme7_layout_bg, theme8_layout_bg, theme9_layout_bg, theme10_layout_bg, theme11_layout_bg, theme12_layout_bg;
    /**
     * Preview buttons inside each panel. Each launches Theme_Preview with that theme's image
     * resource ID.
     */
    LinearLayout theme1_preview, theme2_preview, theme3_preview, theme4_preview, theme5_preview, theme6_preview;
    LinearLayout theme7_preview, theme8_preview, theme9_preview, theme10_preview, theme11_preview, theme12_preview;

    /**
     * Apply buttons inside each panel. Each saves the theme choice to preferences, moves the
     * checkmark and closes the panel.
     */
    LinearLayout theme1_apply, theme2_apply, theme3_apply, theme4_apply, theme5_apply, theme6_apply;
    LinearLayout theme7_apply, theme8_apply, theme9_apply, theme10_apply, theme11_apply, theme12_apply;

    /**
     * Checkmark images for the applied theme. Every apply case sets exactly one of the twelve to
     * VISIBLE and the other eleven to GONE, so after any apply at most one checkmark shows.
     */
    ImageView theme1_chechked, theme2_chechked, theme3_chechked, theme4_chechked, theme5_chechked, theme6_chechked;
    ImageView theme7_chechked, theme8_chechked, theme9_chechked, theme10_chechked, theme11_chechked, theme12_chechked;

    /**
     * Slide animations loaded once in initilize_animation. bottomUp plays when a panel opens and
     * bottom_down when it closes. The same two instances serve all twelve panels.
     */
    Animation bottom_down, bottomUp;
    /**
     * Open state of each theme's action panel. These are boxed Booleans, but each starts as false
     * and is only ever assigned true or false, so the unboxing in the if tests never meets null.
     * The tile toggle reads this flag, not the view's visibility, to decide whether to open or
     * close.
     */
    Boolean theme10_show = false, theme11_show = false, theme12_show = false;
    Boolean theme1_show = false, theme2_show = false, theme3_show = false, theme4_show = false, theme5_show = false, theme6_show = false;
    Boolean theme7_show = false, theme8_show = false, theme9_show = false;

    /**
     * Current interstitial ad. It is null until the first onResume and replaced on each later one,
     * which is why showFBInterstitial checks for null first.
     */
    private InterstitialAd interstitialAdFB;

    /**
     * The order of setup matters. initilize_componenets must run before getting_prefrence, because
     * that method dereferences the checkmark fields the first one fills; reversing them throws
     * NullPointerException. The animations are loaded last, but still before any tap can reach
     * onClick, since clicks are only delivered after onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, which must contain every R.id looked up below. A missing ID leaves
        // its field null, and the matching setOnClickListener or setVisibility call then crashes.
        setContentView(R.layout.activity_themes_);

        // Fills all view fields and registers the click listener. Both later steps depend on this.
        initilize_componenets();
        // Restores the checkmark for the stored theme. It must come after the views are bound.
        getting_prefrence();
        initilize_animation();
    }

    /**
     * Marks the applied theme when the screen opens by reading the int stored under the literal
     * key "theme_applied". It only sets one checkmark to VISIBLE and leaves the other eleven as
     * the layout inflated them. For the mark to follow what apply saves, R.string.theme_applied,
     * the key the apply cases write under, must resolve to this same text.
     */
    private void getting_prefrence() {

        // The value passed as 1 goes to the helper together with this activity as the Context. The
        // result is matched against 1 to 12 below.
        int themeApplied = Shared.getInstance().getIntValueFromPreference("theme_applied", 1, Themes_Act.this);
        // Maps the stored index straight to a checkmark. For example, a stored 7 reaches case 7
        // and shows theme7_chechked. The indices match what the apply cases save: 1 for
        // theme1_apply through 12 for theme12_apply.
        switch (themeApplied) {

            case 1:
                theme1_chechked.setVisibility(View.VISIBLE);
                break;

            case 2:
                theme2_chechked.setVisibility(View.VISIBLE);
                break;

            case 3:
                theme3_chechked.setVisibility(View.VISIBLE);
                break;

            case 4:
                theme4_chechked.setVisibility(View.VISIBLE);
                break;

            case 5:
                theme5_chechked.setVisibility(View.VISIBLE);
                break;

            case 6:
                theme6_chechked.setVisibility(View.VISIBLE);
                break;

            case 7:
                theme7_chechked.setVisibility(View.VISIBLE);
                break;

            case 8:
                theme8_chechked.setVisibility(View.VISIBLE);
                break;

            case 9:
                theme9_chechked.setVisibility(View.VISIBLE);
                break;

            case 10:
                theme10_chechked.setVisibility(View.VISIBLE);
                break;

            case 11:
                theme11_chechked.setVisibility(View.VISIBLE);
                break;

            // 12 is the highest index any apply case writes. Any value outside 1 to 12, such as 0
            // or 13, matches no case, and since the switch has no default branch no checkmark
            // changes.
            case 12:
                theme12_chechked.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * Loads both slide animations from the anim resources once. onClick reuses these two instances
     * for every panel instead of loading one per tap.
     */
    private void initilize_animation() {
        bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        bottom_down = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
    }

    /**
     * Binds 84 views, seven groups of twelve: tiles, close buttons, panels, panel backgrounds,
     * preview buttons, apply buttons and checkmarks. It then registers this activity as the click
     * listener for four of those groups, 48 views. Panels, backgrounds and checkmarks get no
     * listener, so taps on them never reach onClick. Each cast must match the view type in the
     * layout, or a ClassCastException is thrown here.
     */
    private void initilize_componenets() {
        // Tiles are cast to RelativeLayout.
        theme1_main_rel = (RelativeLayout) findViewById(R.id.theme1_main_rel);
        theme2_main_rel = (RelativeLayout) findViewById(R.id.theme2_main_rel);
        theme3_main_rel = (RelativeLayout) findViewById(R.id.theme3_main_rel);
        theme4_main_rel = (RelativeLayout) findViewById(R.id.theme4_main_rel);
        theme5_main_rel = (RelativeLayout) findViewById(R.id.theme5_main_rel);
        theme6_main_rel = (RelativeLayout) findViewById(R.id.theme6_main_rel);

        theme7_main_rel = (RelativeLayout) findViewById(R.id.theme7_main_rel);
        theme8_main_rel = (RelativeLayout) findViewById(R.id.theme8_main_rel);
        theme9_main_rel = (RelativeLayout) findViewById(R.id.theme9_main_rel);
        theme10_main_rel = (RelativeLayout) findViewById(R.id.theme10_main_rel);
        theme11_main_rel = (RelativeLayout) findViewById(R.id.theme11_main_rel);
        theme12_main_rel = (RelativeLayout) findViewById(R.id.theme12_main_rel);

        // Close buttons are also RelativeLayouts. Only their click is used, never their layout
        // type.
        theme1_close = (RelativeLayout) findViewById(R.id.theme1_close);
        theme2_close = (RelativeLayout) findViewById(R.id.theme2_close);
        theme3_close = (RelativeLayout) findViewById(R.id.theme3_close);
        theme4_close = (RelativeLayout) findViewById(R.id.theme4_close);
        theme5_close = (RelativeLayout) findViewById(R.id.theme5_close);
        theme6_close = (RelativeLayout) findViewById(R.id.theme6_close);

        theme7_close = (RelativeLayout) findViewById(R.id.theme7_close);
        theme8_close = (RelativeLayout) findViewById(R.id.theme8_close);
        theme9_close = (RelativeLayout) findViewById(R.id.theme9_close);
        theme10_close = (RelativeLayout) findViewById(R.id.theme10_close);
        theme11_close = (RelativeLayout) findViewById(R.id.theme11_close);
        theme12_close = (RelativeLayout) findViewById(R.id.theme12_close);

        // Panels are cast to LinearLayout. onClick starts animations on them and toggles their
        // visibility.
        theme1_layout = (LinearLayout) findViewById(R.id.theme1_layout);
        theme2_layout = (LinearLayout) findViewById(R.id.theme2_layout);
        theme3_layout = (LinearLayout) findViewById(R.id.theme3_layout);
        theme4_layout = (LinearLayout) findViewById(R.id.theme4_layout);
        theme5_layout = (LinearLayout) findViewById(R.id.theme5_layout);
        theme6_layout = (LinearLayout) findViewById(R.id.theme6_layout);

        theme7_layout = (LinearLayout) findViewById(R.id.theme7_layout);
        theme8_layout = (LinearLayout) findViewById(R.id.theme8_layout);
        theme9_layout = (LinearLayout) findViewById(R.id.theme9_layout);
        theme10_layout = (LinearLayout) findViewById(R.id.theme10_layout);
        theme11_layout = (LinearLayout) findViewById(R.id.theme11_layout);
        theme12_layout = (LinearLayout) findViewById(R.id.theme12_layout);

        // Each background is bound beside its panel. onClick always handles the two as a pair.
        theme1_layout_bg = (LinearLayout) findViewById(R.id.theme1_layout_bg);
        theme2_layout_bg = (LinearLayout) findViewById(R.id.theme2_layout_bg);
        theme3_layout_bg = (LinearLayout) findViewById(R.id.theme3_layout_bg);
        theme4_layout_bg = (LinearLayout) findViewById(R.id.theme4_layout_bg);
        theme5_layout_bg = (LinearLayout) findViewById(R.id.theme5_layout_bg);
        theme6_layout_bg = (LinearLayout) findViewById(R.id.theme6_layout_bg);

        theme7_layout_bg = (LinearLayout) findViewById(R.id.theme7_layout_bg);
        theme8_layout_bg = (LinearLayout) findViewById(R.id.theme8_layout_bg);
        theme9_layout_bg = (LinearLayout) findViewById(R.id.theme9_layout_bg);
        theme10_layout_bg = (LinearLayout) findViewById(R.id.theme10_layout_bg);
        theme11_layout_bg = (LinearLayout) findViewById(R.id.theme11_layout_bg);
        theme12_layout_bg = (LinearLayout) findViewById(R.id.theme12_layout_bg);

        // Preview buttons, whose taps open Theme_Preview.
        theme1_preview = (LinearLayout) findViewById(R.id.theme1_preview);
        theme2_preview = (LinearLayout) findViewById(R.id.theme2_preview);
        theme3_preview = (LinearLayout) findViewById(R.id.theme3_preview);
        theme4_preview = (LinearLayout) findViewById(R.id.theme4_preview);
        theme5_preview = (LinearLayout) findViewById(R.id.theme5_preview);
        theme6_preview = (LinearLayout) findViewById(R.id.theme6_preview);

        theme7_preview = (LinearLayout) findViewById(R.id.theme7_preview);
        theme8_preview = (LinearLayout) findViewById(R.id.theme8_preview);
        theme9_preview = (LinearLayout) findViewById(R.id.theme9_preview);
        theme10_preview = (LinearLayout) findViewById(R.id.theme10_preview);
        theme11_preview = (LinearLayout) findViewById(R.id.theme11_preview);
        theme12_preview = (LinearLayout) findViewById(R.id.theme12_preview);

        // Apply buttons, whose taps write the five preference values.
        theme1_apply = (LinearLayout) findViewById(R.id.theme1_apply);
        theme2_apply = (LinearLayout) findViewById(R.id.theme2_apply);
        theme3_apply = (LinearLayout) findViewById(R.id.theme3_apply);
        theme4_apply = (LinearLayout) findViewById(R.id.theme4_apply);
        theme5_apply = (LinearLayout) findViewById(R.id.theme5_apply);
        theme6_apply = (LinearLayout) findViewById(R.id.theme6_apply);

        theme7_apply = (LinearLayout) findViewById(R.id.theme7_apply);
        theme8_apply = (LinearLayout) findViewById(R.id.theme8_apply);
        theme9_apply = (LinearLayout) findViewById(R.id.theme9_apply);
        theme10_apply = (LinearLayout) findViewById(R.id.theme10_apply);
        theme11_apply = (LinearLayout) findViewById(R.id.theme11_apply);
        theme12_apply = (LinearLayout) findViewById(R.id.theme12_apply);

        // Checkmarks must be bound here before getting_prefrence reads any of them.
        theme1_chechked = (ImageView) findViewById(R.id.theme1_chechked);
        theme2_chechked = (ImageView) findViewById(R.id.theme2_chechked);
        theme3_chechked = (ImageView) findViewById(R.id.theme3_chechked);
        theme4_chechked = (ImageView) findViewById(R.id.theme4_chechked);
        theme5_chechked = (ImageView) findViewById(R.id.theme5_chechked);
        theme6_chechked = (ImageView) findViewById(R.id.theme6_chechked);

        theme7_chechked = (ImageView) findViewById(R.id.theme7_chechked);
        theme8_chechked = (ImageView) findViewById(R.id.theme8_chechked);
        theme9_chechked = (ImageView) findViewById(R.id.theme9_chechked);
        theme10_chechked = (ImageView) findViewById(R.id.theme10_chechked);
        theme11_chechked = (ImageView) findViewById(R.id.theme11_chechked);
        theme12_chechked = (ImageView) findViewById(R.id.theme12_chechked);


        // Tiles route to onClick, which tells the 48 sources apart only by getId(). Each of these
        // IDs must therefore be distinct in the layout.
        theme1_main_rel.setOnClickListener(this);
        theme2_main_rel.setOnClickListener(this);
        theme3_main_rel.setOnClickListener(this);
        theme4_main_rel.setOnClickListener(this);
        theme5_main_rel.setOnClickListener(this);
        theme6_main_rel.setOnClickListener(this);

        theme7_main_rel.setOnClickListener(this);
        theme8_main_rel.setOnClickListener(this);
        theme9_main_rel.setOnClickListener(this);
        theme10_main_rel.setOnClickListener(this);
        theme11_main_rel.setOnClickListener(this);
        theme12_main_rel.setOnClickListener(this);

        // Preview buttons register with the same listener instance.
        theme1_preview.setOnClickListener(this);
        theme2_preview.setOnClickListener(this);
        theme3_preview.setOnClickListener(this);
        theme4_preview.setOnClickListener(this);
        theme5_preview.setOnClickListener(this);
        theme6_preview.setOnClickListener(this);

        theme7_preview.setOnClickListener(this);
        theme8_preview.setOnClickListener(this);
        theme9_preview.setOnClickListener(this);
        theme10_preview.setOnClickListener(this);
        theme11_preview.setOnClickListener(this);
        theme12_preview.setOnClickListener(this);

        // Apply buttons register with the same listener.
        theme1_apply.setOnClickListener(this);
        theme2_apply.setOnClickListener(this);
        theme3_apply.setOnClickListener(this);
        theme4_apply.setOnClickListener(this);
        theme5_apply.setOnClickListener(this);
        theme6_apply.setOnClickListener(this);

        theme7_apply.setOnClickListener(this);
        theme8_apply.setOnClickListener(this);
        theme9_apply.setOnClickListener(this);
        theme10_apply.setOnClickListener(this);
        theme11_apply.setOnClickListener(this);
        theme12_apply.setOnClickListener(this);

        // Close buttons complete the registration. No other views are routed to onClick.
        theme1_close.setOnClickListener(this);
        theme2_close.setOnClickListener(this);
        theme3_close.setOnClickListener(this);
        theme4_close.setOnClickListener(this);
        theme5_close.setOnClickListener(this);
        theme6_close.setOnClickListener(this);

        theme7_close.setOnClickListener(this);
        theme8_close.setOnClickListener(this);
        theme9_close.setOnClickListener(this);
        theme10_close.setOnClickListener(this);
        theme11_close.setOnClickListener(this);
        theme12_close.setOnClickListener(this);
    }

    /**
     * Dispatches every tap by view ID, with four cases per theme N. The tile toggles the panel
     * using themeN_show. Preview hides the panel and opens Theme_Preview. Close only hides the
     * panel. Apply moves the checkmark, saves five preference values and hides the panel. Every
     * path that hides a panel also sets its flag to false, which keeps flag and visibility in step
     * for the next tile tap.
     */
    @Override
    public void onClick(View v) {

        // Uses view IDs as case labels. An ID that matches no case, which cannot happen with only
        // the 48 registered views, would fall through without effect.
        switch (v.getId()) {

            // Tile toggle for theme 1. With theme1_show false, the first tap takes the else
            // branch: it plays bottomUp on the panel and background, shows both and sets the flag
            // true. A second tap takes the true branch, plays bottom_down and hides both. Opening
            // one theme's panel does not close another's, so several panels can be open at the
            // same moment.
            case R.id.theme1_main_rel:
                if (theme1_show) {
                    // Starts the close animation on both views before setting them GONE below. The
                    // pair always receives the same animation.
                    theme1_layout.startAnimation(bottom_down);
                    theme1_layout_bg.startAnimation(bottom_down);
                    theme1_show = false;

                    theme1_layout.setVisibility(View.GONE);
                    theme1_layout_bg.setVisibility(View.GONE);
                } else {

                    // Marks the panel open so the next tile tap takes the closing branch above.
                    theme1_show = true;

                    theme1_layout.startAnimation(bottomUp);
                    theme1_layout_bg.startAnimation(bottomUp);
                    // The background is made visible before the panel here, the reverse of the
                    // hide order. Both changes happen within the same click.
                    theme1_layout_bg.setVisibility(View.VISIBLE);
                    theme1_layout.setVisibility(View.VISIBLE);
                }
                break;


            // Preview for theme 1. The panel is closed first, so that when the user returns from
            // Theme_Preview the panel is hidden and theme1_show is false, and the next tile tap
            // opens it.
            case R.id.theme1_preview:
                theme1_layout.startAnimation(bottom_down);
                theme1_layout_bg.startAnimation(bottom_down);
                theme1_show = false;

                theme1_layout.setVisibility(View.GONE);
                theme1_layout_bg.setVisibility(View.GONE);
                // The extra "selected_theme_id" carries R.mipmap.theme1, an int image resource ID,
                // not the theme index 1. Theme_Preview has to read an int under this same key.
                Intent intent1 = new Intent(Themes_Act.this, Theme_Preview.class);
                intent1.putExtra("selected_theme_id", R.mipmap.theme1);
                startActivity(intent1);
                break;

            // Close for theme 1. This runs the same hide sequence as the tile's true branch, but
            // unconditionally: tapping close on an already hidden panel still plays bottom_down
            // and leaves the flag false. Nothing is saved.
            case R.id.theme1_close:
                theme1_layout.startAnimation(bottom_down);
                theme1_layout_bg.startAnimation(bottom_down);
                theme1_show = false;
                theme1_layout.setVisibility(View.GONE);
                theme1_layout_bg.setVisibility(View.GONE);
                break;


            // Apply theme 1. Checkmark 1 is shown and the other eleven are hidden explicitly, so
            // whichever theme was marked before, its mark disappears.
            case R.id.theme1_apply:

                theme1_chechked.setVisibility(View.VISIBLE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);

                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);
                // Saves five ints under keys read from string resources. First comes the theme
                // index 1 under theme_applied, which getting_prefrence matches to case 1 on the
                // next visit. Then come four mipmap resource IDs for the background, number, pick
                // and cancel images. Code that reads these keys receives raw resource IDs, not
                // theme numbers.
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_applied), 1, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_bg), R.mipmap.theme_1_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_num), R.mipmap.theme_1_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_pick), R.mipmap.theme_1_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_1_cancel, Themes_Act.this);

                // After saving, the panel closes exactly as a close tap would, and its flag
                // returns to false.
                theme1_layout.startAnimation(bottom_down);
                theme1_layout_bg.startAnimation(bottom_down);
                theme1_show = false;
                theme1_layout.setVisibility(View.GONE);
                theme1_layout_bg.setVisibility(View.GONE);
                break;


            // Theme 2 repeats theme 1's tile toggle using only theme2_layout, theme2_layout_bg and
            // theme2_show. Theme 1's panel keeps whatever state it had.
            case R.id.theme2_main_rel:
                if (theme2_show) {
                    theme2_layout.startAnimation(bottom_down);
                    theme2_layout_bg.startAnimation(bottom_down);
                    theme2_show = false;

                    theme2_layout.setVisibility(View.GONE);
                    theme2_layout_bg.setVisibility(View.GONE);
                } else {

                    theme2_show = true;

                    theme2_layout.startAnimation(bottomUp);
                    theme2_layout_bg.startAnimation(bottomUp);
                    theme2_layout_bg.setVisibility(View.VISIBLE);
                    theme2_layout.setVisibility(View.VISIBLE);
                }
                break;


            // Preview for theme 2. The panel is hidden and its flag cleared before the new screen
            // starts, so the state is consistent on return.
            case R.id.theme2_preview:
                theme2_layout.startAnimation(bottom_down);
                theme2_layout_bg.startAnimation(bottom_down);
                theme2_show = false;

                theme2_layout.setVisibility(View.GONE);
                theme2_layout_bg.setVisibility(View.GONE);
                Intent intent2 = new Intent(Themes_Act.this, Theme_Preview.class);
                // Passes R.mipmap.theme2, the preview image resource for the second theme, under
                // the same key every preview case uses.
                intent2.putExtra("selected_theme_id", R.mipmap.theme2);
                startActivity(intent2);
                break;

            // Close for theme 2. It hides the panel whether or not it is open and does not touch
            // preferences.
            case R.id.theme2_close:
                theme2_layout.startAnimation(bottom_down);
                theme2_layout_bg.startAnimation(bottom_down);
                theme2_show = false;
                theme2_layout.setVisibility(View.GONE);
                theme2_layout_bg.setVisibility(View.GONE);
                break;


            // Apply theme 2. Only theme2_chechked becomes VISIBLE. The other eleven, including a
            // mark that getting_prefrence may have shown for another theme, are set to GONE.
            case R.id.theme2_apply:

                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.VISIBLE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);

                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);


                // Writes index 2 and theme 2's four image IDs. A later visit reading 2 reaches
                // case 2 and marks theme 2 again.
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_applied), 2, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_bg), R.mipmap.theme_2_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_num), R.mipmap.theme_2_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_pick), R.mipmap.theme_2_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_2_cancel, Themes_Act.this);

                // The panel closes after the save, so the user sees the checkmark move and the
                // panel slide away in one tap.
                theme2_layout.startAnimation(bottom_down);
                theme2_layout_bg.startAnimation(bottom_down);
                theme2_show = false;
                theme2_layout.setVisibility(View.GONE);
                theme2_layout_bg.setVisibility(View.GONE);
                break;


            // Tile toggle for theme 3. The first tap opens it because theme3_show starts false,
            // and each later tap flips it.
            case R.id.theme3_main_rel:
                if (theme3_show) {
                    theme3_layout.startAnimation(bottom_down);
                    theme3_layout_bg.startAnimation(bottom_down);
                    theme3_show = false;

                    theme3_layout.setVisibility(View.GONE);
                    theme3_layout_bg.setVisibility(View.GONE);
                } else {

                    theme3_show = true;

                    theme3_layout.startAnimation(bottomUp);
                    theme3_layout_bg.startAnimation(bottomUp);
                    theme3_layout_bg.setVisibility(View.VISIBLE);
                    theme3_layout.setVisibility(View.VISIBLE);
                }
                break;


            // Preview for theme 3. The panel is hidden and the flag cleared before launching, as
            // with every preview case.
            case R.id.theme3_preview:
                theme3_layout.startAnimation(bottom_down);
                theme3_layout_bg.startAnimation(bottom_down);
                theme3_show = false;

                theme3_layout.setVisibility(View.GONE);
                theme3_layout_bg.setVisibility(View.GONE);
                Intent intent3 = new Intent(Themes_Act.this, Theme_Preview.class);
                // The extra value here is R.mipmap.theme3. The receiving screen gets a resource ID
                // and must resolve it itself.
                intent3.putExtra("selected_theme_id", R.mipmap.theme3);
                startActivity(intent3);
                break;

            // Close for theme 3. It resets only this theme's panel and flag.
            case R.id.theme3_close:
                theme3_layout.startAnimation(bottom_down);
                theme3_layout_bg.startAnimation(bottom_down);
                theme3_show = false;
                theme3_layout.setVisibility(View.GONE);
                theme3_layout_bg.setVisibility(View.GONE);
                break;


            // Apply theme 3. The checkmark in third position becomes visible and all others are
            // hidden.
            case R.id.theme3_apply:

                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.VISIBLE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);

                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);


                // Theme 3 stores index 3 and the four theme_3 mipmap IDs. Each apply case writes
                // the same four keys, so a new apply always replaces all of the previous theme's
                // images, never just some of them.
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_applied), 3, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_bg), R.mipmap.theme_3_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_num), R.mipmap.theme_3_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_pick), R.mipmap.theme_3_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_3_cancel, Themes_Act.this);

                theme3_layout.startAnimation(bottom_down);
                theme3_layout_bg.startAnimation(bottom_down);
                theme3_show = false;
                theme3_layout.setVisibility(View.GONE);
                theme3_layout_bg.setVisibility(View.GONE);
                break;


            // Tile toggle for theme 4, with the same open and close logic keyed on theme4_show.
            case R.id.theme4_main_rel:
                if (theme4_show) {
                    theme4_layout.startAnimation(bottom_down);
                    theme4_layout_bg.startAnimation(bottom_down);
                    theme4_show = false;

                    theme4_layout.setVisibility(View.GONE);
                    theme4_layout_bg.setVisibility(View.GONE);
                } else {

                    theme4_show = true;

                    theme4_layout.startAnimation(bottomUp);
                    theme4_layout_bg.startAnimation(bottomUp);
                    theme4_layout_bg.setVisibility(View.VISIBLE);
                    theme4_layout.setVisibility(View.VISIBLE);
                }
                break;


            // Preview for theme 4. It closes the panel, then starts Theme_Preview with
            // R.mipmap.theme4.
            case R.id.theme4_preview:
                theme4_layout.startAnimation(bottom_down);
                theme4_layout_bg.startAnimation(bottom_down);
                theme4_show = false;

                theme4_layout.setVisibility(View.GONE);
                theme4_layout_bg.setVisibility(View.GONE);
                Intent intent4 = new Intent(Themes_Act.this, Theme_Preview.class);
                intent4.putExtra("selected_theme_id", R.mipmap.theme4);
                startActivity(intent4);
                break;

            // Close for theme 4. It is unconditional, so a repeated tap is harmless and leaves
            // theme4_show false.
            case R.id.theme4_close:
                theme4_layout.startAnimation(bottom_down);
                theme4_layout_bg.startAnimation(bottom_down);
                theme4_show = false;
                theme4_layout.setVisibility(View.GONE);
                theme4_layout_bg.setVisibility(View.GONE);
                break;


            // Apply theme 4. Exactly one checkmark, the fourth, is left visible.
            case R.id.theme4_apply:

                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.VISIBLE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);

                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);


                // Index 4 goes under theme_applied, followed by the theme_4 background, number,
                // pick and cancel resource IDs.
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_applied), 4, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_bg), R.mipmap.theme_4_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_num), R.mipmap.theme_4_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_pick), R.mipmap.theme_4_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_4_cancel, Themes_Act.this);

                theme4_layout.startAnimation(bottom_down);
                theme4_layout_bg.startAnimation(bottom_down);
                theme4_show = false;
                theme4_layout.setVisibility(View.GONE);
                theme4_layout_bg.setVisibility(View.GONE);
                break;


            // Tile toggle for theme 5. Tapping theme 5's tile has no effect on theme 4's or theme
            // 6's panels.
            case R.id.theme5_main_rel:
                if (theme5_show) {
                    theme5_layout.startAnimation(bottom_down);
                    theme5_layout_bg.startAnimation(bottom_down);
                    theme5_show = false;

                    theme5_layout.setVisibility(View.GONE);
                    theme5_layout_bg.setVisibility(View.GONE);
                } else {

                    theme5_show = true;

                    theme5_layout.startAnimation(bottomUp);
                    theme5_layout_bg.startAnimation(bottomUp);
                    theme5_layout_bg.setVisibility(View.VISIBLE);
                    theme5_layout.setVisibility(View.VISIBLE);
                }
                break;


            // Preview for theme 5. The hide happens before startActivity so the panel is closed
            // when this screen resumes.
            case R.id.theme5_preview:
                theme5_layout.startAnimation(bottom_down);
                theme5_layout_bg.startAnimation(bottom_down);
                theme5_show = false;

                theme5_layout.setVisibility(View.GONE);
                theme5_layout_bg.setVisibility(View.GONE);
                Intent intent5 = new Intent(Themes_Act.this, Theme_Preview.class);
                // Sends R.mipmap.theme5 as the selected image.
                intent5.putExtra("selected_theme_id", R.mipmap.theme5);
                startActivity(intent5);
                break;

            // Close for theme 5. It hides panel and background together and clears the flag.
            case R.id.theme5_close:
                theme5_layout.startAnimation(bottom_down);
                theme5_layout_bg.startAnimation(bottom_down);
                theme5_show = false;
                theme5_layout.setVisibility(View.GONE);
                theme5_layout_bg.setVisibility(View.GONE);
                break;


            // Apply theme 5. The fifth checkmark is shown and the rest hidden, so the index saved
            // below and the visible mark agree.
            case R.id.theme5_apply:

                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.VISIBLE);
                theme6_chechked.setVisibility(View.GONE);

                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);

                // For example, after this tap theme_applied holds 5, and the next onCreate shows
                // theme5_chechked through case 5 of getting_prefrence.
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_applied), 5, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_bg), R.mipmap.theme_5_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_num), R.mipmap.theme_5_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_pick), R.mipmap.theme_5_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_5_cancel, Themes_Act.this);

                theme5_layout.startAnimation(bottom_down);
                theme5_layout_bg.startAnimation(bottom_down);
                theme5_show = false;
                theme5_layout.setVisibility(View.GONE);
                theme5_layout_bg.setVisibility(View.GONE);
                break;


            // Tile toggle for theme 6. The flag decides the branch, so it must stay false whenever
            // the panel is hidden; every hide path in this method keeps that rule.
            case R.id.theme6_main_rel:
                if (theme6_show) {
                    theme6_layout.startAnimation(bottom_down);
                    theme6_layout_bg.startAnimation(bottom_down);
                    theme6_show = false;

                    theme6_layout.setVisibility(View.GONE);
                    theme6_layout_bg.setVisibility(View.GONE);
                } else {

                    theme6_show = true;

                    theme6_layout.startAnimation(bottomUp);
                    theme6_layout_bg.startAnimation(bottomUp);
                    theme6_layout_bg.setVisibility(View.VISIBLE);
                    theme6_layout.setVisibility(View.VISIBLE);
                }
                break;


            // Preview for theme 6. The panel is closed first, then R.mipmap.theme6 is sent to
            // Theme_Preview.
            case R.id.theme6_preview:
                theme6_layout.startAnimation(bottom_down);
                theme6_layout_bg.startAnimation(bottom_down);
                theme6_show = false;

                theme6_layout.setVisibility(View.GONE);
                theme6_layout_bg.setVisibility(View.GONE);
                Intent intent6 = new Intent(Themes_Act.this, Theme_Preview.class);
                intent6.putExtra("selected_theme_id", R.mipmap.theme6);
                startActivity(intent6);
                break;

            // Close for theme 6. No preference writes happen on this path.
            case R.id.theme6_close:
                theme6_layout.startAnimation(bottom_down);
                theme6_layout_bg.startAnimation(bottom_down);
                theme6_show = false;
                theme6_layout.setVisibility(View.GONE);
                theme6_layout_bg.setVisibility(View.GONE);
                break;


            // Apply theme 6. Checkmark six is shown and the other eleven are hidden.
            case R.id.theme6_apply:

                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.VISIBLE);

                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);


                // Stores 6 and the theme_6 image IDs under the five string-resource keys.
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_applied), 6, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_bg), R.mipmap.theme_6_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_num), R.mipmap.theme_6_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_pick), R.mipmap.theme_6_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_6_cancel, Themes_Act.this);

                theme6_layout.startAnimation(bottom_down);
                theme6_layout_bg.startAnimation(bottom_down);
                theme6_show = false;
                theme6_layout.setVisibility(View.GONE);
                theme6_layout_bg.setVisibility(View.GONE);
                break;


            // Tile toggle for theme 7, which starts the second row of six field declarations but
            // follows exactly the same logic.
            case R.id.theme7_main_rel:
                if (theme7_show) {
                    theme7_layout.startAnimation(bottom_down);
                    theme7_layout_bg.startAnimation(bottom_down);
                    theme7_show = false;

                    theme7_layout.setVisibility(View.GONE);
                    theme7_layout_bg.setVisibility(View.GONE);
                } else {

                    theme7_show = true;

                    theme7_layout.startAnimation(bottomUp);
                    theme7_layout_bg.startAnimation(bottomUp);
                    theme7_layout_bg.setVisibility(View.VISIBLE);
                    theme7_layout.setVisibility(View.VISIBLE);
                }
                break;


            // Preview for theme 7. The panel is hidden and R.mipmap.theme7 is passed to
            // Theme_Preview.
            case R.id.theme7_preview:
                theme7_layout.startAnimation(bottom_down);
                theme7_layout_bg.startAnimation(bottom_down);
                theme7_show = false;

                theme7_layout.setVisibility(View.GONE);
                theme7_layout_bg.setVisibility(View.GONE);
                Intent intent7 = new Intent(Themes_Act.this, Theme_Preview.class);
                intent7.putExtra("selected_theme_id", R.mipmap.theme7);
                startActivity(intent7);
                break;

            // Close for theme 7. It hides the pair and clears theme7_show.
            case R.id.theme7_close:
                theme7_layout.startAnimation(bottom_down);
                theme7_layout_bg.startAnimation(bottom_down);
                theme7_show = false;
                theme7_layout.setVisibility(View.GONE);
                theme7_layout_bg.setVisibility(View.GONE);
                break;


            // Apply theme 7. The six earlier checkmarks and the five later ones are all set to
            // GONE; only theme7_chechked stays visible.
            case R.id.theme7_apply:

                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);

                theme7_chechked.setVisibility(View.VISIBLE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);


                // Index 7 and the theme_7 resource IDs. getting_prefrence's case 7 reads this
                // index back.
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_applied), 7, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_bg), R.mipmap.theme_7_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_num), R.mipmap.theme_7_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_pick), R.mipmap.theme_7_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_7_cancel, Themes_Act.this);

                theme7_layout.startAnimation(bottom_down);
                theme7_layout_bg.startAnimation(bottom_down);
                theme7_show = false;
                theme7_layout.setVisibility(View.GONE);
                theme7_layout_bg.setVisibility(View.GONE);
                break;


            // Tile toggle for theme 8, driven by theme8_show.
            case R.id.theme8_main_rel:
                if (theme8_show) {
                    theme8_layout.startAnimation(bottom_down);
                    theme8_layout_bg.startAnimation(bottom_down);
                    theme8_show = false;

                    theme8_layout.setVisibility(View.GONE);
                    theme8_layout_bg.setVisibility(View.GONE);
                } else {

                    theme8_show = true;

                    theme8_layout.startAnimation(bottomUp);
                    theme8_layout_bg.startAnimation(bottomUp);
                    theme8_layout_bg.setVisibility(View.VISIBLE);
                    theme8_layout.setVisibility(View.VISIBLE);
                }
                break;


            // Preview for theme 8. It closes the panel before starting the preview with
            // R.mipmap.theme8.
            case R.id.theme8_preview:
                theme8_layout.startAnimation(bottom_down);
                theme8_layout_bg.startAnimation(bottom_down);
                theme8_show = false;

                theme8_layout.setVisibility(View.GONE);
                theme8_layout_bg.setVisibility(View.GONE);
                Intent intent8 = new Intent(Themes_Act.this, Theme_Preview.class);
                intent8.putExtra("selected_theme_id", R.mipmap.theme8);
                startActivity(intent8);
                break;

            // Close for theme 8. It is unconditional and saves nothing.
            case R.id.theme8_close:
                theme8_layout.startAnimation(bottom_down);
                theme8_layout_bg.startAnimation(bottom_down);
                theme8_show = false;
                theme8_layout.setVisibility(View.GONE);
                theme8_layout_bg.setVisibility(View.GONE);
                break;


            // Apply theme 8. Checkmark eight becomes the only visible mark.
            case R.id.theme8_apply:

                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);

                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.VISIBLE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);


                // Saves 8 and the four theme_8 images, replacing whatever theme was stored before.
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_applied), 8, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_bg), R.mipmap.theme_8_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_num), R.mipmap.theme_8_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_pick), R.mipmap.theme_8_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_8_cancel, Themes_Act.this);

                theme8_layout.startAnimation(bottom_down);
                theme8_layout_bg.startAnimation(bottom_down);
                theme8_show = false;
                theme8_layout.setVisibility(View.GONE);
                theme8_layout_bg.setVisibility(View.GONE);
                break;


            // Tile toggle for theme 9, independent of all other panels.
            case R.id.theme9_main_rel:
                if (theme9_show) {
                    theme9_layout.startAnimation(bottom_down);
                    theme9_layout_bg.startAnimation(bottom_down);
                    theme9_show = false;

                    theme9_layout.setVisibility(View.GONE);
                    theme9_layout_bg.setVisibility(View.GONE);
                } else {

                    theme9_show = true;

                    theme9_layout.startAnimation(bottomUp);
                    theme9_layout_bg.startAnimation(bottomUp);
                    theme9_layout_bg.setVisibility(View.VISIBLE);
                    theme9_layout.setVisibility(View.VISIBLE);
                }
                break;


            // Preview for theme 9. The panel is hidden and R.mipmap.theme9 is sent.
            case R.id.theme9_preview:
                theme9_layout.startAnimation(bottom_down);
                theme9_layout_bg.startAnimation(bottom_down);
                theme9_show = false;

                theme9_layout.setVisibility(View.GONE);
                theme9_layout_bg.setVisibility(View.GONE);
                Intent intent9 = new Intent(Themes_Act.this, Theme_Preview.class);
                intent9.putExtra("selected_theme_id", R.mipmap.theme9);
                startActivity(intent9);
                break;

            // Close for theme 9. It leaves theme9_show false whatever its prior value.
            case R.id.theme9_close:
                theme9_layout.startAnimation(bottom_down);
                theme9_layout_bg.startAnimation(bottom_down);
                theme9_show = false;
                theme9_layout.setVisibility(View.GONE);
                theme9_layout_bg.setVisibility(View.GONE);
                break;


            // Apply theme 9. Only the ninth checkmark remains visible.
            case R.id.theme9_apply:

                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);

                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.VISIBLE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);


                // Index 9 plus the theme_9 background, number, pick and cancel IDs.
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_applied), 9, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_bg), R.mipmap.theme_9_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_num), R.mipmap.theme_9_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_pick), R.mipmap.theme_9_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_9_cancel, Themes_Act.this);

                theme9_layout.startAnimation(bottom_down);
                theme9_layout_bg.startAnimation(bottom_down);
                theme9_show = false;
                theme9_layout.setVisibility(View.GONE);
                theme9_layout_bg.setVisibility(View.GONE);
                break;


            // Tile toggle for theme 10. Its flag is declared on the first Boolean line but behaves
            // like the others.
            case R.id.theme10_main_rel:
                if (theme10_show) {
                    theme10_layout.startAnimation(bottom_down);
                    theme10_layout_bg.startAnimation(bottom_down);
                    theme10_show = false;

                    theme10_layout.setVisibility(View.GONE);
                    theme10_layout_bg.setVisibility(View.GONE);
                } else {

                    theme10_show = true;

                    theme10_layout.startAnimation(bottomUp);
                    theme10_layout_bg.startAnimation(bottomUp);
                    theme10_layout_bg.setVisibility(View.VISIBLE);
                    theme10_layout.setVisibility(View.VISIBLE);
                }
                break;


            // Preview for theme 10. The panel is closed before launching with R.mipmap.theme10.
            case R.id.theme10_preview:
                theme10_layout.startAnimation(bottom_down);
                theme10_layout_bg.startAnimation(bottom_down);
                theme10_show = false;

                theme10_layout.setVisibility(View.GONE);
                theme10_layout_bg.setVisibility(View.GONE);
                Intent intent10 = new Intent(Themes_Act.this, Theme_Preview.class);
                intent10.putExtra("selected_theme_id", R.mipmap.theme10);
                startActivity(intent10);
                break;

            // Close for theme 10. It hides both views and clears the flag.
            case R.id.theme10_close:
                theme10_layout.startAnimation(bottom_down);
                theme10_layout_bg.startAnimation(bottom_down);
                theme10_show = false;
                theme10_layout.setVisibility(View.GONE);
                theme10_layout_bg.setVisibility(View.GONE);
                break;


            // Apply theme 10. Checkmark ten is shown and all eleven others are hidden.
            case R.id.theme10_apply:

                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);

                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.VISIBLE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.GONE);


                // Stores 10, a two-digit index that getting_prefrence still handles in case 10,
                // and the theme_10 images.
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_applied), 10, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_bg), R.mipmap.theme_10_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_num), R.mipmap.theme_10_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_pick), R.mipmap.theme_10_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_10_cancel, Themes_Act.this);

                theme10_layout.startAnimation(bottom_down);
                theme10_layout_bg.startAnimation(bottom_down);
                theme10_show = false;
                theme10_layout.setVisibility(View.GONE);
                theme10_layout_bg.setVisibility(View.GONE);
                break;


            // Tile toggle for theme 11, keyed on theme11_show.
            case R.id.theme11_main_rel:
                if (theme11_show) {
                    theme11_layout.startAnimation(bottom_down);
                    theme11_layout_bg.startAnimation(bottom_down);
                    theme11_show = false;

                    theme11_layout.setVisibility(View.GONE);
                    theme11_layout_bg.setVisibility(View.GONE);
                } else {

                    theme11_show = true;

                    theme11_layout.startAnimation(bottomUp);
                    theme11_layout_bg.startAnimation(bottomUp);
                    theme11_layout_bg.setVisibility(View.VISIBLE);
                    theme11_layout.setVisibility(View.VISIBLE);
                }
                break;


            // Preview for theme 11. Panel hidden, then R.mipmap.theme11 is passed to
            // Theme_Preview.
            case R.id.theme11_preview:
                theme11_layout.startAnimation(bottom_down);
                theme11_layout_bg.startAnimation(bottom_down);
                theme11_show = false;

                theme11_layout.setVisibility(View.GONE);
                theme11_layout_bg.setVisibility(View.GONE);
                Intent intent11 = new Intent(Themes_Act.this, Theme_Preview.class);
                intent11.putExtra("selected_theme_id", R.mipmap.theme11);
                startActivity(intent11);
                break;


            // Close for theme 11. It is unconditional and writes no preferences.
            case R.id.theme11_close:
                theme11_layout.startAnimation(bottom_down);
                theme11_layout_bg.startAnimation(bottom_down);
                theme11_show = false;
                theme11_layout.setVisibility(View.GONE);
                theme11_layout_bg.setVisibility(View.GONE);
                break;


            // Apply theme 11. Only theme11_chechked stays visible.
            case R.id.theme11_apply:

                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);

                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.VISIBLE);
                theme12_chechked.setVisibility(View.GONE);

                // Saves 11 and the four theme_11 resource IDs.
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_applied), 11, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_bg), R.mipmap.theme_11_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_num), R.mipmap.theme_11_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_pick), R.mipmap.theme_11_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_11_cancel, Themes_Act.this);

                theme11_layout.startAnimation(bottom_down);
                theme11_layout_bg.startAnimation(bottom_down);
                theme11_show = false;
                theme11_layout.setVisibility(View.GONE);
                theme11_layout_bg.setVisibility(View.GONE);
                break;


            // Tile toggle for theme 12, the last theme handled. No case exists beyond it.
            case R.id.theme12_main_rel:
                if (theme12_show) {
                    theme12_layout.startAnimation(bottom_down);
                    theme12_layout_bg.startAnimation(bottom_down);
                    theme12_show = false;

                    theme12_layout.setVisibility(View.GONE);
                    theme12_layout_bg.setVisibility(View.GONE);
                } else {

                    theme12_show = true;

                    theme12_layout.startAnimation(bottomUp);
                    theme12_layout_bg.startAnimation(bottomUp);
                    theme12_layout_bg.setVisibility(View.VISIBLE);
                    theme12_layout.setVisibility(View.VISIBLE);
                }
                break;


            // Preview for theme 12. It closes the panel, then sends R.mipmap.theme12.
            case R.id.theme12_preview:
                theme12_layout.startAnimation(bottom_down);
                theme12_layout_bg.startAnimation(bottom_down);
                theme12_show = false;

                theme12_layout.setVisibility(View.GONE);
                theme12_layout_bg.setVisibility(View.GONE);
                Intent intent12 = new Intent(Themes_Act.this, Theme_Preview.class);
                intent12.putExtra("selected_theme_id", R.mipmap.theme12);
                startActivity(intent12);
                break;


            // Close for theme 12. It hides both views and resets the flag.
            case R.id.theme12_close:
                theme12_layout.startAnimation(bottom_down);
                theme12_layout_bg.startAnimation(bottom_down);
                theme12_show = false;
                theme12_layout.setVisibility(View.GONE);
                theme12_layout_bg.setVisibility(View.GONE);
                break;


            // Apply theme 12. The twelfth checkmark is shown and the first eleven are hidden.
            case R.id.theme12_apply:

                theme1_chechked.setVisibility(View.GONE);
                theme2_chechked.setVisibility(View.GONE);
                theme3_chechked.setVisibility(View.GONE);
                theme4_chechked.setVisibility(View.GONE);
                theme5_chechked.setVisibility(View.GONE);
                theme6_chechked.setVisibility(View.GONE);

                theme7_chechked.setVisibility(View.GONE);
                theme8_chechked.setVisibility(View.GONE);
                theme9_chechked.setVisibility(View.GONE);
                theme10_chechked.setVisibility(View.GONE);
                theme11_chechked.setVisibility(View.GONE);
                theme12_chechked.setVisibility(View.VISIBLE);

                // Stores 12, the highest index getting_prefrence recognises, along with the
                // theme_12 images.
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_applied), 12, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_bg), R.mipmap.theme_12_bg, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_num), R.mipmap.theme_12_num, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_pick), R.mipmap.theme_12_pick, Themes_Act.this);
                Shared.getInstance().saveIntToPreferences(Themes_Act.this.getResources().getString(R.string.theme_call_cancel), R.mipmap.theme_12_cancel, Themes_Act.this);

                // Closes theme 12's panel after saving, the same final step as in every apply
                // case.
                theme12_layout.startAnimation(bottom_down);
                theme12_layout_bg.startAnimation(bottom_down);
                theme12_show = false;
                theme12_layout.setVisibility(View.GONE);
                theme12_layout_bg.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Replaces the current interstitial with a fresh one. It destroys any previous instance,
     * creates a new InterstitialAd with the placement ID from R.string.fb_interstitial, attaches a
     * listener whose callbacks do nothing, and starts loading. Loading finishes later, so an
     * immediate showFBInterstitial after this call would find isAdLoaded false and show nothing.
     */
    private void loadFBInterstitialAd() {
        // On the first resume the field is null and nothing is destroyed. On later resumes the
        // previous ad, shown or not, is released before its reference is overwritten.
        if (interstitialAdFB != null) interstitialAdFB.destroy();
        interstitialAdFB = new InterstitialAd(Themes_Act.this, getResources().getString(R.string.fb_interstitial));

        // Set listeners for the Interstitial Ad
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            // None of the listener callbacks act. A failed load is not retried and a dismissed ad
            // is not reloaded, so the next attempt happens only on the next onResume.
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Starts the asynchronous load. isAdLoaded becomes true only after it completes.
        interstitialAdFB.loadAd();
    }

    /**
     * Shows the interstitial only when one exists and has finished loading. A back press made
     * before loading completes therefore shows no ad.
     */
    private void showFBInterstitial() {
        // Show the ad if it's ready
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    /**
     * Each return to this screen, including coming back from Theme_Preview, discards the previous
     * ad and loads a new one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadFBInterstitialAd();
    }

    /**
     * Back navigation does three things in order: it starts Activity_Home explicitly, tries to
     * show the ad, and then lets the default handling finish this activity. The ad, when ready, is
     * shown after the home screen has already been requested.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(this, Activity_Home.class);
        startActivity(i);

        showFBInterstitial();
        // The default back handling finishes this activity, so it is not left in the back stack
        // beneath the home screen that was just started.
        super.onBackPressed();
    }
}
