/*
 * Robolectric tests that launch MainActivity through the package's launch intent and check its
 * behaviour through the shadow of its SoundPool field sp. Each drum button or uo image must play
 * one sample at rate 1 on touch-down, only the touched drum may bounce, back must return RESULT_OK
 * and finish, and the stub banner must show its loaded text. launch builds a fresh activity and
 * pool shadow before every test, so tests share no state. assertHits clears animations and played
 * samples between presses within one test.
 */
package synevan.marawis.musik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ShadowSoundPool pool;

    @Before
    public void launch() {
        // The manifest's launcher entry is resolved here; if none existed, launcher would be null
        // and the next line would throw.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("synevan.marawis.musik");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start and resume, so the layout, listeners and sample loads exist
        // before any test body runs.
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // sp must be set during setup, or shadowOf has no pool to wrap.
        pool = shadowOf(activity.sp);
    }

    @Test
    public void startShowsBothDrumsTheUoImagesAndBannerAndLoadsEverySample() {
        // isShown is true only if the view and every ancestor are visible.
        for (int id : new int[] {R.id.dar, R.id.dar2, R.id.uo1, R.id.uo2, R.id.uo3, R.id.uo4, R.id.adView}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        int[] samples = {R.raw.dum, R.raw.ka, R.raw.roll, R.raw.roll2, R.raw.slap, R.raw.uo1, R.raw.uo2,
                R.raw.uo3, R.raw.uo4, R.raw.tak, R.raw.dum2, R.raw.dek, R.raw.ka_super, R.raw.ka_close,
                R.raw.ka2, R.raw.tek};
        for (int sample : samples) {
            // Throws for a sample that was never loaded.
            pool.notifyResourceLoaded(sample, true);
        }
    }

    @Test
    public void firstDrumButtonsPlayTheirSamplesAndBounceTheFirstDrum() {
        // btn_ka and btn_ka2 share the sample R.raw.ka.
        assertHits(R.id.dar, new int[][] {{R.id.btn_dum, R.raw.dum}, {R.id.btn_ka, R.raw.ka},
                {R.id.btn_ka2, R.raw.ka}, {R.id.btn_roll1, R.raw.roll}, {R.id.btn_roll2, R.raw.roll2},
                {R.id.btn_tak, R.raw.tak}, {R.id.btn_slap, R.raw.slap}});
    }

    @Test
    public void secondDrumButtonsPlayTheirSamplesAndBounceOnlyTheSecondDrum() {
        // btn_slap2 reuses the first drum's R.raw.slap.
        assertHits(R.id.dar2, new int[][] {{R.id.btn_dum2, R.raw.dum2}, {R.id.btn_ka22, R.raw.dek},
                {R.id.btn_ka222, R.raw.ka_super}, {R.id.btn_roll12, R.raw.ka_close},
                {R.id.btn_roll22, R.raw.ka2}, {R.id.btn_tak2, R.raw.tek}, {R.id.btn_slap2, R.raw.slap}});
    }

    @Test
    public void uoImagesPlayTheirSamplesAndAnimateNothing() {
        // View.NO_ID matches neither drum id, so assertHits expects no animation on either drum.
        assertHits(View.NO_ID, new int[][] {{R.id.uo1, R.raw.uo1}, {R.id.uo2, R.raw.uo2},
                {R.id.uo3, R.raw.uo3}, {R.id.uo4, R.raw.uo4}});
    }

    @Test
    public void backReportsOkWithAnEmptyIntentAndFinishes() {
        // Both key events are needed, because Activity acts on back only when the key comes up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A non-null result intent with null extras means an intent was set but carries no data.
        assertNull(shadowOf(activity).getResultIntent().getExtras());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startAsksForABanner() {
        // This text only appears after the stub AdView's loadAd runs.
        assertEquals("Ad banner", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void fingerUpOrMovePlaysNothingAndANullEventCountsAsAPress() {
        View dum = activity.findViewById(R.id.btn_dum);
        // true means the listener consumes up and move events while playing nothing.
        assertTrue(dum.dispatchTouchEvent(touch(MotionEvent.ACTION_UP)));
        assertTrue(dum.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE)));
        assertFalse(pool.wasResourcePlayed(R.raw.dum));

        // The listener is called directly with a null event; it must treat this as a press rather
        // than throw.
        assertTrue(shadowOf(dum).getOnTouchListener().onTouch(dum, null));
        assertTrue(pool.wasResourcePlayed(R.raw.dum));
    }

    /** Presses each {view, sample} pair down and checks the sample, its rate and which drum, if any, bounced. */
    private void assertHits(int bouncingDrum, int[][] hits) {
        View dar = activity.findViewById(R.id.dar);
        View dar2 = activity.findViewById(R.id.dar2);
        for (int[] hit : hits) {
            // Clearing everything before each press means the checks see only this hit.
            dar.clearAnimation();
            dar2.clearAnimation();
            pool.clearPlayed();

            assertTrue(activity.findViewById(hit[0]).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN)));

            assertTrue(pool.wasResourcePlayed(hit[1]));
            assertEquals(1, pool.getResourcePlaybacks(hit[1]).size());
            // A delta of 0 requires the rate to be exactly 1f.
            assertEquals(1f, pool.getResourcePlaybacks(hit[1]).get(0).rate, 0f);
            for (View drum : new View[] {dar, dar2}) {
                if (drum.getId() == bouncingDrum) {
                    assertNotNull(drum.getAnimation());
                } else {
                    assertNull(drum.getAnimation());
                }
            }
        }
    }

    private static MotionEvent touch(int action) {
        // Down time, event time, x, y and meta state are all zero; only the action matters to the
        // listeners.
        return MotionEvent.obtain(0, 0, action, 0, 0, 0);
    }
}
