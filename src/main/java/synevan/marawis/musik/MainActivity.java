/*
 * A two-drum sample pad: onCreate loads a banner ad, builds one SoundPool, loads sixteen samples
 * into it, looks up the views and attaches touch listeners that play a sample when a finger goes
 * down. The first drum's buttons animate the dar layout, the buttons wired in darbuka2 animate
 * dar2, and the four uo images play sounds with no animation. Every listener shares the pool in
 * sp, so it must exist before any load or play call, and onDestroy releases it. darbuka2 reads the
 * second drum's view fields, so it runs only after those are assigned.
 */
package synevan.marawis.musik;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    /**
     * The first drum uses btnDum, btnKa1, btnKa2, btnRoll1, btnRoll2, btnTak and btnSlap. The
     * second drum uses btnDum2, btnKa12, btnKa22, btnRoll12, btnRoll22, btnTak2 and btnSlap2, so a
     * trailing 2 alone does not mark the second drum.
     */
    private Button btnDum, btnDum2;
    private Button btnKa1, btnKa2;
    private Button btnKa12,btnKa22;
    private Button btnRoll1, btnRoll2;
    private Button btnRoll12, btnRoll22;
    private Button btnTak, btnTak2;
    private Button btnSlap, btnSlap2;
    /**
     * dar and dar2 are the drum layouts that pulse on each press, dar for the first drum and dar2
     * for the second.
     */
    private RelativeLayout dar, dar2;
    private ImageView uo1, uo2,uo3,uo4 ;
    /**
     * Each holds the sample ID returned by sp.load in onCreate. Several buttons share one ID:
     * btnKa1 and btnKa2 both play kaSound, and btnSlap and btnSlap2 both play slapSound.
     */
    private int dumSound, kaSound, rollSound, roll2Sound, slapSound, uo1Sound, uo2Sound, uo3Sound,
            uo4Sound, takSound, dum2Sound, dekSound, kaSuperSound, kaCloseSound, ka2Sound, tekSound;
    /**
     * The single pool behind every sound. It stays null until createSoundPool runs, and it is
     * capped at five streams, so a sixth overlapping hit makes SoundPool stop one of the streams
     * already playing.
     */
    SoundPool sp;
    boolean loaded = false;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ad request is built with default settings and loads independently of the sound setup
        // below.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // This must come before the load calls, because sp is null until createSoundPool assigns
        // it.
        createSoundPool();
        // load returns the sample ID at once while decoding continues in the background, so a tap
        // that arrives before a sample has finished loading may play nothing.
        dumSound = sp.load(this, R.raw.dum, 1);
        kaSound = sp.load(this, R.raw.ka, 1);
        rollSound = sp.load(this, R.raw.roll, 1);
        roll2Sound = sp.load(this, R.raw.roll2, 2);
        slapSound = sp.load(this, R.raw.slap, 1);
        uo1Sound = sp.load(this, R.raw.uo1, 1);
        uo2Sound = sp.load(this, R.raw.uo2, 1);
        uo3Sound = sp.load(this, R.raw.uo3, 1);
        uo4Sound = sp.load(this, R.raw.uo4, 1);
        takSound = sp.load(this, R.raw.tak, 1);
        dum2Sound = sp.load(this, R.raw.dum2, 1);
        dekSound = sp.load(this, R.raw.dek, 1);
        kaSuperSound = sp.load(this, R.raw.ka_super, 1);
        kaCloseSound = sp.load(this, R.raw.ka_close, 1);
        ka2Sound = sp.load(this, R.raw.ka2, 1);
        tekSound = sp.load(this, R.raw.tek, 1);

        // findViewById returns null for an ID that is missing from activity_main, and the
        // setOnTouchListener calls below would then throw a NullPointerException.
        btnDum = (Button) findViewById(R.id.btn_dum);
        btnKa1 = (Button) findViewById(R.id.btn_ka);
        btnKa2 = (Button) findViewById(R.id.btn_ka2);
        btnRoll1 = (Button) findViewById(R.id.btn_roll1);
        btnRoll2 = (Button) findViewById(R.id.btn_roll2);
        btnTak = (Button) findViewById(R.id.btn_tak);
        btnSlap = (Button) findViewById(R.id.btn_slap);
        dar = (RelativeLayout) findViewById(R.id.dar);

        // These second-drum fields have to be assigned before darbuka2 is called a few lines
        // below, because it dereferences each of them.
        btnDum2 =(Button)findViewById(R.id.btn_dum2);
        btnKa12 = (Button) findViewById(R.id.btn_ka22);
        btnKa22 = (Button) findViewById(R.id.btn_ka222);
        btnRoll12 = (Button) findViewById(R.id.btn_roll12);
        btnRoll22 = (Button) findViewById(R.id.btn_roll22);
        btnTak2 = (Button) findViewById(R.id.btn_tak2);
        btnSlap2 = (Button) findViewById(R.id.btn_slap2);
        dar2 = (RelativeLayout) findViewById(R.id.dar2);


        // These fields are set before their listeners are attached further down.
        uo1 = (ImageView) findViewById(R.id.uo1);
        uo2 = (ImageView) findViewById(R.id.uo2);
        uo3 = (ImageView) findViewById(R.id.uo3);
        uo4 = (ImageView) findViewById(R.id.uo4);


        // darbuka2 is called here, after dar2 and the second drum's seven buttons are assigned, so
        // none of the fields it reads are still null.
        darbuka2();

        // Every listener follows this pattern. It acts only on ACTION_DOWN, or on a null event, so
        // one tap plays once and moves or lifts do not replay it. Returning true for every event
        // consumes the whole gesture, so the view's own click and press handling never runs.
        btnDum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A new Animation is loaded from R.anim.button on each press, and
                    // startAnimation replaces any pulse still running on dar. Rapid taps therefore
                    // restart the pulse instead of queuing pulses.
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar.startAnimation(myAnim);
                    // The arguments are full volume on both channels, stream priority 0, loop 0
                    // and rate 1, so the sample plays once at its own speed.
                    sp.play(dumSound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnKa1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar.startAnimation(myAnim);
                    sp.play(kaSound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });
        btnKa2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar.startAnimation(myAnim);
                    sp.play(kaSound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        // On the first drum the two roll buttons play separate samples, rollSound and roll2Sound.
        btnRoll1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar.startAnimation(myAnim);
                    sp.play(rollSound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });
        btnRoll2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar.startAnimation(myAnim);
                    sp.play(roll2Sound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        // On the first drum btnTak plays the tak sample. Its counterpart on the second drum plays
        // tek instead.
        btnTak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar.startAnimation(myAnim);
                    sp.play(takSound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnSlap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar.startAnimation(myAnim);
                    sp.play(slapSound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        // The four uo images only play their own samples (uo1Sound to uo4Sound). They start no
        // drum animation.
        uo1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    sp.play(uo1Sound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });
        uo2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    sp.play(uo2Sound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        uo3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    sp.play(uo3Sound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        uo4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    sp.play(uo4Sound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

    }


    /**
     * This path is for API 21 and up. The attributes mark the audio as game sound effects, and the
     * pool keeps the same five-stream cap as the older path. TargetApi only silences lint, so
     * createSoundPool has to check the version before calling this.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool(){
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        sp = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(attributes).build();
    }

    /**
     * This is the constructor for devices older than API 21. It uses five streams on the music
     * stream type with source quality 0, the default value.
     */
    protected void createOldSoundPool(){
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * The branch on SDK_INT keeps SoundPool.Builder, which needs API 21, from running on older
     * devices. Both branches assign sp, so it is never null after this returns.
     */
    private void createSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    private void onPauseRecord(boolean b) {
        super.onPause();
    }

    /**
     * The result is RESULT_OK with an empty Intent. A caller receives it only if it started this
     * activity for a result, and then the activity finishes.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        setResult(Activity.RESULT_OK, i);
        this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The pool is released before super.onDestroy to free its loaded samples and streams. No
     * listener may call play after this point.
     */
    @Override
    protected void onDestroy() {
        sp.release();
        super.onDestroy();
    }



    /**
     * This wires the second drum. Each handler pulses dar2 instead of dar and otherwise follows
     * the same ACTION_DOWN and return-true pattern as onCreate. It is public but dereferences
     * fields assigned in onCreate, so calling it earlier throws a NullPointerException.
     */
    public  void darbuka2(){

        // btnDum2 plays the second drum's own dum2 sample, not dumSound.
        btnDum2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar2.startAnimation(myAnim);
                    sp.play(dum2Sound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        // btnKa12 is bound to btn_ka22 and plays the dek sample (dekSound).
        btnKa12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar2.startAnimation(myAnim);
                    sp.play(dekSound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });
        // btnKa22 is bound to btn_ka222 and plays the ka_super sample (kaSuperSound).
        btnKa22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar2.startAnimation(myAnim);
                    sp.play(kaSuperSound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        // On this drum the roll buttons play ka_close (kaCloseSound) and ka2 (ka2Sound), not the
        // roll samples.
        btnRoll12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar2.startAnimation(myAnim);
                    sp.play(kaCloseSound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });
        btnRoll22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar2.startAnimation(myAnim);
                    sp.play(ka2Sound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        // btnTak2 plays the tek sample (tekSound), not takSound.
        btnTak2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar2.startAnimation(myAnim);
                    sp.play(tekSound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });

        btnSlap2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event == null || event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    dar2.startAnimation(myAnim);
                    // This reuses the first drum's slap sample (slapSound). No separate slap was
                    // loaded for the second drum.
                    sp.play(slapSound, 1, 1, 0, 0, 1);
                }
                return true;
            }
        });








    }

}
