/*
 * Runs a timed multiple-choice arithmetic round, in which each question has the form (a±b)c+d²
 * with random operands and four buttons hold the answer and three distractors. loadHardQuestion
 * shows the first question and starts a 30 s MyHardCountDownTimer. A tap on an option cancels that
 * timer, and the matching loadHardButtonQues method grades the tapped text against correctAnsHard,
 * colours the button, plays a sound and, 1.5 s later, builds the next question and a fresh timer.
 * If the timer runs out instead, its onFinish loads a new question with no grading. Score, mistake
 * count and question counter are fields shared by all these paths, and a tap made while three
 * mistakes are counted shows a game-over dialog instead of being graded.
 */
package com.alvotro.basheer.mathgamebraintraining;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds all game state in instance fields. The Retry button of the game-over dialog starts a new
 * instance, and that is how every counter returns to zero.
 */
public class HardActivity extends AppCompatActivity {
    /**
     * txtScoreHard shows "Score : n" and changes only on a correct tap.
     */
    TextView txtQuesHard, txtScoreHard;
    /**
     * The answer buttons also store the answers. Grading reads the tapped button's text, so the
     * text written when a question is built is what a later tap is compared with.
     * btnDisCounterHard only shows the whole seconds left.
     */
    Button btnHardOptA, btnHardOptB, btnHardOptC, btnHardOptD, btnDisCounterHard;
    ImageButton hardHome;
    /**
     * Set to 300 when a question starts and counted down by one for each 100 ms of the 30 s
     * countdown.
     */
    ProgressBar progressBarHard;
    /**
     * ans is the numeric answer of the current question. countHard counts the questions built so
     * far and picks both the sign and the button that gets the answer. scoreHard counts correct
     * taps. wrongHardCount counts wrong taps, and the click handlers end the game when it equals
     * 3. Nothing resets these within an instance.
     */
    int ans=0,countHard=0, scoreHard=0, wrongHardCount=0;
    /**
     * correctAnsHard is the decimal text of ans and is set in the same step. tempBtnHard only
     * holds the tapped button's text while it is graded.
     */
    String correctAnsHard="",tempBtnHard="";
    /**
     * One player each for the right and the wrong sound. The question builders pause whichever one
     * is still playing when the next question appears.
     */
    MediaPlayer correctHard,wrongHard;
    /**
     * Loaded in onCreate and shown only from onBackPressed.
     */
    InterstitialAd interstitialHard;
    /**
     * Replaced on every question. It is null until loadHardQuestion first runs, and again in the
     * pause after a graded tap.
     */
    MyHardCountDownTimer myCountDownHardTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.hard_activity);

        // All view lookups come before loadHardQuestion, which writes to the question text, the
        // buttons and the bar.
        txtQuesHard=findViewById(R.id.txtHardQuestion);
        btnHardOptA=findViewById(R.id.btnHardOptionA);
        btnHardOptB=findViewById(R.id.btnHardOptionB);
        btnHardOptC=findViewById(R.id.btnHardOptionC);
        btnHardOptD=findViewById(R.id.btnHardOptionD);
        hardHome=findViewById(R.id.hardImgV);
        txtScoreHard=findViewById(R.id.txtPointHard) ;
        btnDisCounterHard=findViewById(R.id.btnHardCounter);
        progressBarHard=findViewById(R.id.progressbarBarHard);
        AdView banner=findViewById(R.id.bannerAdViews);
        AdRequest bannerRequest=new AdRequest.Builder().build();
        // The banner is requested once here and is not touched again.
        banner.loadAd(bannerRequest);
        // This must run before any tap can arrive. It creates the first timer, and the click
        // handlers ignore a tap while that field is null.
        loadHardQuestion();

        // The players are created after the first question is built. That is enough, because taps
        // are delivered on the main thread only after onCreate returns, so no grader can use them
        // earlier.
        correctHard=MediaPlayer.create(HardActivity.this,R.raw.correct);
        wrongHard=MediaPlayer.create(HardActivity.this,R.raw.wrong);


        // Handler for option A. Those for B, C and D repeat it and differ only in which grader
        // they call.
        btnHardOptA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is null in the 1.5 s pause after a graded tap, so that a tap then is
                // ignored; the delayed reload starts the next one.
                if (myCountDownHardTimer == null){
                    return;
                }
                // Game over once three mistakes have been made
                if (wrongHardCount==3){
                    // Stop the countdown, so that no question loads behind the dialog.
                    myCountDownHardTimer.cancel();
                    // Clear the question and empty the bar, so nothing from the finished round
                    // stays visible behind the dialog.
                    txtQuesHard.setText("");
                    progressBarHard.setProgress(0);
                    // The tap that reaches this branch is not graded. The count is checked before
                    // grading, so the third mistake is itself graded and shown, and the dialog
                    // appears on the next tap. The timer is cancelled but left non-null, so it is
                    // the modal dialog, not the null guard, that keeps further taps away.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(HardActivity.this);
                    alertDialog.setMessage("Game Over!!!. Made 3 Mistakes & Scored " + scoreHard + " Points.");
                    // Not cancellable, so neither back nor an outside touch dismisses it, and the
                    // player must pick one of its two buttons.
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Finishing after starting MainActivity takes this activity off the
                            // back stack.
                            Intent mainIntent = new Intent(HardActivity.this,MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    });
                    alertDialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Retry opens a fresh HardActivity and finishes this one, so score,
                            // mistakes and countHard start again at zero with a new first
                            // question.
                            Intent restartIntent = new Intent(HardActivity.this,HardActivity.class);
                            startActivity(restartIntent);
                            finish();
                        }
                    });
                    AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }else {
                    // Cancel before grading so the old timer cannot fire onFinish and load a
                    // question during the 1.5 s pause. Clearing the field makes the null guard
                    // above drop taps until the grader's delayed step assigns a new timer.
                    myCountDownHardTimer.cancel();
                    myCountDownHardTimer = null;
                    loadHardButtonQuesA();
                }
            }
        });
        btnHardOptB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as for option A.
                if (myCountDownHardTimer == null){
                    return;
                }
                // Same game-over path and dialog as for option A.
                if (wrongHardCount==3){
                    myCountDownHardTimer.cancel();
                    txtQuesHard.setText("");
                    progressBarHard.setProgress(0);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(HardActivity.this);
                    alertDialog.setMessage("Game Over!!!. Made 3 Mistakes & Scored " + scoreHard + " Points.");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent mainIntent = new Intent(HardActivity.this,MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    });
                    alertDialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent restartIntent = new Intent(HardActivity.this,HardActivity.class);
                            startActivity(restartIntent);
                            finish();
                        }
                    });
                    AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }else {
                    myCountDownHardTimer.cancel();
                    myCountDownHardTimer = null;
                    loadHardButtonQuesB();
                }
            }
        });
        btnHardOptC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard and game-over path as for option A, but a tap on C goes to its own grader.
                if (myCountDownHardTimer == null){
                    return;
                }
                if (wrongHardCount==3){
                    myCountDownHardTimer.cancel();
                    txtQuesHard.setText("");
                    progressBarHard.setProgress(0);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(HardActivity.this);
                    alertDialog.setMessage("Game Over!!!. Made 3 Mistakes & Scored " + scoreHard + " Points.");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent mainIntent = new Intent(HardActivity.this,MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    });
                    alertDialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent restartIntent = new Intent(HardActivity.this,HardActivity.class);
                            startActivity(restartIntent);
                            finish();
                        }
                    });
                    AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }else {
                    myCountDownHardTimer.cancel();
                    myCountDownHardTimer = null;
                    loadHardButtonQuesC();
                }

            }
        });

        btnHardOptD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as for the other options, before the D grader can run.
                if (myCountDownHardTimer == null){
                    return;
                }
                if (wrongHardCount==3){
                    myCountDownHardTimer.cancel();
                    txtQuesHard.setText("");
                    progressBarHard.setProgress(0);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(HardActivity.this);
                    alertDialog.setMessage("Game Over!!!. Made 3 Mistakes & Scored " + scoreHard + " Points.");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent mainIntent = new Intent(HardActivity.this,MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    });
                    alertDialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent restartIntent = new Intent(HardActivity.this,HardActivity.class);
                            startActivity(restartIntent);
                            finish();
                        }
                    });
                    AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }else {
                    myCountDownHardTimer.cancel();
                    myCountDownHardTimer = null;
                    loadHardButtonQuesD();
                }
            }
        });
        // Goes straight to MainActivity, without the interstitial that a back press may show.
        hardHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(HardActivity.this,MainActivity.class);
                startActivity(mainIntent);
                finish();
            }
        });

        // Interstitial ad shown on back press
        interstitialHard=new InterstitialAd(HardActivity.this);
        // The ad unit id comes from a string resource. The ad starts loading now and is shown only
        // if it has loaded by the time back is pressed.
        interstitialHard.setAdUnitId(getString(R.string.advMath));
        AdRequest request=new AdRequest.Builder().build();
        interstitialHard.loadAd(request);
        interstitialHard.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // When an ad was shown on back press, the navigation happens here: closing the ad
                // opens MainActivity and ends this activity.
                startActivity(new Intent(HardActivity.this,MainActivity.class));
                finish();
                AdRequest adRequest=new AdRequest.Builder().build();
                interstitialHard.loadAd(adRequest);
            }
        });

    }
    /**
     * Grades a tap on option A, then builds the next question after 1500 ms. Call it only with
     * myCountDownHardTimer cancelled and null, as the click handler does; the delayed step assigns
     * and starts the new timer.
     */
    public void loadHardButtonQuesA()
    {
        tempBtnHard = "";
        // The text is compared, not the button's position, so the result depends on the text set
        // by whichever builder ran last. No distractor can equal the answer (see the option
        // formulas below), so exactly one button matches.
        tempBtnHard = btnHardOptA.getText().toString();
          if(tempBtnHard.equalsIgnoreCase(correctAnsHard))
          {
            // A right tap raises the score and turns the button green. A wrong tap turns it red
            // and adds a mistake but leaves the score unchanged.
            scoreHard++;
            String toHardScore = "Score : " + scoreHard;
            txtScoreHard.setText(toHardScore);
            btnHardOptA.setBackgroundColor(Color.GREEN);
              // The sound starts now, and the delayed step pauses it 1.5 s later if it is still
              // playing.
              correctHard.start();
        } else
        {
              btnHardOptA.setBackgroundColor(Color.RED);
              // Only wrong taps add to the mistake count. A question whose time runs out adds
              // nothing.
              wrongHardCount++;
              wrongHard.start();
        }
         // A Handler made with no Looper argument binds to the current thread's looper, here the
         // main one because this runs from a click. The runnable therefore runs on the UI thread
         // and may change the views.
         Handler h1 = new Handler();
         // The 1500 ms delay keeps the green or red feedback on screen before the buttons are
         // relabelled.
         h1.postDelayed(new Runnable() {
            @Override
            public void run() {

                int x1 = (int) (Math.random() * 20 + 40); // 40 to 59
                int x2 = (int) (Math.random() * 20 + 20); // 20 to 39
                int y1 = (int) (Math.random() * 18 + 2); // 2 to 19
                int y2 = (int) (Math.random() * 18 + 2); // 2 to 19

                // shifted operands for the wrong options
                int x3a= x1+17;
                // Each distractor adds fixed offsets to the operands. For x1=45, x2=30, y1=4, y2=5
                // this gives x3a=62, x3b=39, y3a=7, x4a=56, y4a=8, x5a=52, x5b=34, y5a=6, and the
                // squared terms 6, 7 and 8.
                int x3b= x2+9;
                int y3a= y1+3;
                int y3b= y2+1;

                int x4a= x1+11;
                int y4a= y1+4;
                int y4b= y2+2;

                int x5a= x1+7;
                int x5b= x2+4;
                int y5a= y1+2;
                int y5b= y2+3;



                // countHard picks the branch, and the first test that holds wins. Counts 0, 7 and
                // 14 take this branch; 3, 6 and 9 the %3 one; 2, 4 and 8 the %2 one; 1, 5 and 11
                // the last. In this builder that puts the answer on B, C, D and A in turn, and the
                // first and last branches use minus.
                if ((countHard % 7 == 0))
                {

                    // x1 is at least 40 and x2 at most 39, so x1-x2 lies from 1 to 39 and the
                    // answer stays positive. With the example operands: 15*4+25 = 85.
                    ans = (x1 - x2) * y1 + y2*y2;
                    correctAnsHard = "" + ans;
                    String str1 = Integer.toString(x1);
                    String str2 = Integer.toString(x2);
                    String str3 = Integer.toString(y1);
                    String str4 = Integer.toString(y2);

                    String strA = "";
                    strA = strA.concat("(" + str1).concat("-").concat(str2) + ")" + str3 + "+";
                    String strB = strA.concat(str4 + "\u00b2").concat(" = ?");
                    txtQuesHard.setText(strB);

                    // The distractors always add the shifted operands. For the example:
                    // (62+39)*7+7² = 756, (56+39)*8+8² = 824 and (52+34)*6+6² = 552. Every factor
                    // and squared term is larger than the answer's own, so no distractor can equal
                    // the answer, and all values stay well inside int range.
                    int optA1= (x3a+x3b)*y3a + y4b*y4b;
                    String optA1Text=""+ optA1;

                    int optB1= (x4a+x3b)*y4a + y5b*y5b;
                    String optB1Text=""+ optB1;

                    int optC1= (x5a+x5b)*y5a + y3b*y3b;
                    String optC1Text=""+ optC1;


                    // Every button gets new text, so the answer position from the previous
                    // question is always overwritten.
                    btnHardOptB.setText(correctAnsHard);
                    btnHardOptC.setText(optA1Text);
                    btnHardOptD.setText(optB1Text);
                    btnHardOptA.setText(optC1Text);

                }
                else if (( countHard %3 == 0))
                {
                    // Same operands with a plus sign: (45+30)*4+25 = 325 for the example.
                    ans = (x1 + x2) * y1 + y2*y2;
                    correctAnsHard = "" + ans;
                    String str1 = Integer.toString(x1);
                    String str2 = Integer.toString(x2);
                    String str3 = Integer.toString(y1);
                    String str4 = Integer.toString(y2);

                    String strA = "";
                    strA=strA.concat("(" + str1).concat("+").concat(str2) + ")"+str3+"+";
                     String strB=strA.concat(str4 + "\u00b2").concat(" = ?");
                    txtQuesHard.setText(strB);

                    int optA1= (x3a+x3b)*y3a + y4b*y4b;
                    String optA1Text=""+ optA1;

                    int optB1= (x4a+x3b)*y4a + y5b*y5b;
                    String optB1Text=""+ optB1;

                    int optC1= (x5a+x5b)*y5a + y3b*y3b;
                    String optC1Text=""+ optC1;


                    btnHardOptC.setText(correctAnsHard);
                    btnHardOptA.setText(optA1Text);
                    btnHardOptB.setText(optB1Text);
                    btnHardOptD.setText(optC1Text);
                }
                else if ( countHard % 2== 0)
                {
                    // Same plus form as the %3 branch, but the answer goes on D instead of C.
                    ans = (x1 + x2) * y1 + y2*y2;
                    correctAnsHard = "" + ans;
                    String str1 = Integer.toString(x1);
                    String str2 = Integer.toString(x2);
                    String str3 = Integer.toString(y1);
                    String str4 = Integer.toString(y2);

                    String strA = "";
                    strA=strA.concat("(" + str1).concat("+").concat(str2) + ")"+str3+"+";
                    String strB=strA.concat(str4 + "\u00b2").concat(" = ?");
                    txtQuesHard.setText(strB);

                    int optA1= (x3a+x3b)*y3a + y4b*y4b;
                    String optA1Text=""+ optA1;

                    int optB1= (x4a+x3b)*y4a + y5b*y5b;
                    String optB1Text=""+ optB1;

                    int optC1= (x5a+x5b)*y5a + y3b*y3b;
                    String optC1Text=""+ optC1;

                    btnHardOptD.setText(correctAnsHard);
                    btnHardOptA.setText(optA1Text);
                    btnHardOptB.setText(optB1Text);
                    btnHardOptC.setText(optC1Text);
                }

                else
                {
                    // Reached for odd counts that are not multiples of 3 or 7. Minus form, with
                    // the answer on A.
                    ans = (x1 - x2) * y1 + y2*y2;
                    correctAnsHard = "" + ans;
                    String str1 = Integer.toString(x1);
                    String str2 = Integer.toString(x2);
                    String str3 = Integer.toString(y1);
                    String str4 = Integer.toString(y2);

                    String strA = "";
                    strA=strA.concat("(" + str1).concat("-").concat(str2) + ")"+str3+"+";
                    String strB=strA.concat(str4 + "\u00b2").concat(" = ?");
                    txtQuesHard.setText(strB);

                    int optA1= (x3a+x3b)*y3a + y4b*y4b;
                    String optA1Text=""+ optA1;

                    int optB1= (x4a+x3b)*y4a + y5b*y5b;
                    String optB1Text=""+ optB1;

                    int optC1= (x5a+x5b)*y5a + y3b*y3b;
                    String optC1Text=""+ optC1;

                    btnHardOptA.setText(correctAnsHard);
                    btnHardOptB.setText(optA1Text);
                    btnHardOptD.setText(optB1Text);
                    btnHardOptC.setText(optC1Text);
                }
                // Counted only after the question is built, so the next build, whether from a tap
                // or a timeout, sees the next value.
                countHard++;
                // This grader coloured only A, so only A gets its drawable back.
                btnHardOptA.setBackgroundResource(R.drawable.btnicon);
                // 300 matches the first tick: 30000 ms divided by the 100 ms step.
                progressBarHard.setProgress(300);
                // A new timer for each question: 30 s in all, ticking every 100 ms. Assigning the
                // field lets taps through again, after the handlers ignored them while it was
                // null.
                myCountDownHardTimer=new MyHardCountDownTimer(30000,100);
                myCountDownHardTimer.start();

                // Cuts off a sound still running 1.5 s after it started. The else branch means
                // that if both are playing, only the correct sound is paused.
                if (correctHard.isPlaying()){
                    correctHard.pause();
                }else if (wrongHard.isPlaying()){
                    wrongHard.pause();
                }
            }


        },1500);
    }


    /**
     * Grades option B in the same way as the A grader and follows the same 1500 ms rebuild. The
     * rebuild maps branches to buttons differently: %7 plus on C, %3 minus on D, %2 plus on A,
     * otherwise minus on B.
     */
    public void loadHardButtonQuesB()
    {
        tempBtnHard = "";
        tempBtnHard = btnHardOptB.getText().toString();

             if(tempBtnHard.equalsIgnoreCase(correctAnsHard))
             {
            scoreHard++;
            String toHardScore = "Score : " + scoreHard;
            txtScoreHard.setText(toHardScore);
            btnHardOptB.setBackgroundColor(Color.GREEN);
            correctHard.start();
        } else
            {
             btnHardOptB.setBackgroundColor(Color.RED);
                 wrongHardCount++;
             wrongHard.start();
            }

                Handler h2 = new Handler();
                 h2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Same ranges as in the A builder. y3 is the second term inside the brackets,
                    // and a3 and b3 are the multiplier and the squared term.
                    int x3 = (int) (Math.random() * 20 + 40); // 40 to 59
                    int y3 = (int) (Math.random() * 20 + 20); // 20 to 39
                    int a3 = (int) (Math.random() * 18 + 2); // 2 to 19
                    int b3 = (int) (Math.random() * 18 + 2); // 2 to 19


                    // In this builder the distractors' squared terms are b3+2, b3+3 and b3+1. The
                    // bracket and multiplier offsets are the same as in the A builder.
                    int x6a= x3+17;
                    int x6b= y3+9;
                    int a6a= a3+3;
                    int b6a= b3+2;

                    int x7a= x3+11;
                    int a7a= a3+4;
                    int b7a= b3+1;

                    int x8a= x3+7;
                    int x8b= y3+4;
                    int a8a= a3+2;
                    int b8a= b3+3;

                    if ((countHard % 7 == 0)) {

                        // Example x3=50, y3=25, a3=3, b3=4: 75*3+16 = 241. The distractors are
                        // (67+34)*6+6² = 642, (61+34)*7+7² = 714 and (57+29)*5+5² = 455.
                        ans = (x3 + y3) * a3 + b3*b3;
                        correctAnsHard = "" + ans;
                        String str3 = Integer.toString(x3);
                        String str4 = Integer.toString(y3);
                        String str5 = Integer.toString(a3);
                        String str6 = Integer.toString(b3);

                        String strC = "";
                        strC = strC.concat("(" + str3).concat("+").concat(str4) + ")" + str5 + "+";
                        String strD = strC.concat(str6 + "\u00b2").concat(" = ?");
                        txtQuesHard.setText(strD);

                        int optA2= (x6a+x6b)*a6a + b6a*b6a;
                        String optA2Text=""+ optA2;

                        int optB2= (x7a+x6b)*a7a + b8a*b8a;
                        String optB2Text=""+ optB2;

                        int optC2= (x8a+x8b)*a8a + b7a*b7a;
                        String optC2Text=""+ optC2;

                        btnHardOptC.setText(correctAnsHard);
                        btnHardOptD.setText(optA2Text);
                        btnHardOptB.setText(optB2Text);
                        btnHardOptA.setText(optC2Text);
                    } else if (( countHard % 3 == 0)) {
                        // Minus form for counts such as 3, 6 and 9. With the example operands:
                        // 25*3+16 = 91.
                        ans = (x3 - y3) * a3 + b3*b3;
                        correctAnsHard = "" + ans;
                        String str3 = Integer.toString(x3);
                        String str4 = Integer.toString(y3);
                        String str5 = Integer.toString(a3);
                        String str6 = Integer.toString(b3);

                        String strC = "";
                        strC = strC.concat("(" + str3).concat("-").concat(str4) + ")" + str5 + "+";
                        String strD = strC.concat(str6 + "\u00b2").concat(" = ?");
                        txtQuesHard.setText(strD);

                        int optA2= (x6a+x6b)*a6a + b6a*b6a;
                        String optA2Text=""+ optA2;

                        int optB2= (x7a+x6b)*a7a + b8a*b8a;
                        String optB2Text=""+ optB2;

                        int optC2= (x8a+x8b)*a8a + b7a*b7a;
                        String optC2Text=""+ optC2;

                        btnHardOptD.setText(correctAnsHard);
                        btnHardOptA.setText(optA2Text);
                        btnHardOptC.setText(optB2Text);
                        btnHardOptB.setText(optC2Text);
                    } else if (( countHard % 2== 0)) {
                        ans = (x3 + y3) * a3 + b3*b3;
                        correctAnsHard = "" + ans;
                        String str3 = Integer.toString(x3);
                        String str4 = Integer.toString(y3);
                        String str5 = Integer.toString(a3);
                        String str6 = Integer.toString(b3);

                        String strC = "";
                        strC = strC.concat("(" + str3).concat("+").concat(str4) + ")" + str5 + "+";
                        String strD = strC.concat(str6 + "\u00b2").concat(" = ?");
                        txtQuesHard.setText(strD);

                        int optA2= (x6a+x6b)*a6a + b6a*b6a;
                        String optA2Text=""+ optA2;

                        int optB2= (x7a+x6b)*a7a + b8a*b8a;
                        String optB2Text=""+ optB2;

                        int optC2= (x8a+x8b)*a8a + b7a*b7a;
                        String optC2Text=""+ optC2;

                        // For even counts that are not multiples of 3 or 7, the answer goes on A
                        // here.
                        btnHardOptA.setText(correctAnsHard);
                        btnHardOptB.setText(optA2Text);
                        btnHardOptD.setText(optB2Text);
                        btnHardOptC.setText(optC2Text);
                    } else {
                        ans = (x3 - y3) * a3 + b3*b3;
                        correctAnsHard = "" + ans;
                        String str3 = Integer.toString(x3);
                        String str4 = Integer.toString(y3);
                        String str5 = Integer.toString(a3);
                        String str6 = Integer.toString(b3);

                        String strC = "";
                        strC = strC.concat("(" + str3).concat("-").concat(str4) + ")" + str5 + "+";
                        String strD = strC.concat(str6 + "\u00b2").concat(" = ?");
                        txtQuesHard.setText(strD);

                        int optA2= (x6a+x6b)*a6a + b6a*b6a;
                        String optA2Text=""+ optA2;

                        int optB2= (x7a+x6b)*a7a + b8a*b8a;
                        String optB2Text=""+ optB2;

                        int optC2= (x8a+x8b)*a8a + b7a*b7a;
                        String optC2Text=""+ optC2;

                        btnHardOptB.setText(correctAnsHard);
                        btnHardOptA.setText(optA2Text);
                        btnHardOptD.setText(optB2Text);
                        btnHardOptC.setText(optC2Text);
                    }
                    // Counted after building, as in the A builder.
                    countHard++;
                    // Only B was coloured by this grader, so only B is restored.
                    btnHardOptB.setBackgroundResource(R.drawable.btnicon);
                    progressBarHard.setProgress(300);
                    // The new timer makes taps count again, after the null field blocked them
                    // during the pause.
                    myCountDownHardTimer=new MyHardCountDownTimer(30000,100);
                    myCountDownHardTimer.start();

                       if (correctHard.isPlaying()){
                           correctHard.pause();
                       }else if (wrongHard.isPlaying()){
                           wrongHard.pause();
                       }
                }


            }, 1500);
    }

    /**
     * Grades option C and rebuilds after 1500 ms with this mapping: %7 minus on A, %3 plus on B,
     * %2 plus on C, otherwise minus on D.
     */
    public void loadHardButtonQuesC()
    {   tempBtnHard = "";
        tempBtnHard = btnHardOptC.getText().toString();
            if(tempBtnHard.equalsIgnoreCase(correctAnsHard))
             {
            scoreHard++;
            String toHardScore = "Score : " + scoreHard;
            txtScoreHard.setText(toHardScore);
            btnHardOptC.setBackgroundColor(Color.GREEN);
            correctHard.start();
        } else
                 {
             btnHardOptC.setBackgroundColor(Color.RED);
                     wrongHardCount++;
             wrongHard.start();
                 }
                 Handler h3 = new Handler();
                 h3.postDelayed(new Runnable() {
                @Override
                public void run() {


                    int x3 = (int) (Math.random() * 20 + 40); // 40 to 59
                    int y3 = (int) (Math.random() * 20 + 20); // 20 to 39
                    int a3 = (int) (Math.random() * 18 + 2); // 2 to 19
                    int b3 = (int) (Math.random() * 18 + 2); // 2 to 19


                    // The distractor offsets match those of the B builder.
                    int x6a= x3+17;
                    int x6b= y3+9;
                    int a6a= a3+3;
                    int b6a= b3+2;

                    int x7a= x3+11;
                    int a7a= a3+4;
                    int b7a= b3+1;

                    int x8a= x3+7;
                    int x8b= y3+4;
                    int a8a= a3+2;
                    int b8a= b3+3;

                    if ((countHard % 7 == 0)) {


                        // Example x3=50, y3=25, a3=3, b3=4 shows "(50-25)3+4² = ?" and puts 91 on
                        // A.
                        ans = (x3 - y3) * a3 + b3*b3;
                        correctAnsHard = "" + ans;
                        String str3 = Integer.toString(x3);
                        String str4 = Integer.toString(y3);
                        String str5 = Integer.toString(a3);
                        String str6 = Integer.toString(b3);

                        String strC = "";
                        strC = strC.concat("(" + str3).concat("-").concat(str4) + ")" + str5 + "+";
                        String strD = strC.concat(str6 + "\u00b2").concat(" = ?");
                        txtQuesHard.setText(strD);

                        int optA2= (x6a+x6b)*a6a + b6a*b6a;
                        String optA2Text=""+ optA2;

                        int optB2= (x7a+x6b)*a7a + b8a*b8a;
                        String optB2Text=""+ optB2;

                        int optC2= (x8a+x8b)*a8a + b7a*b7a;
                        String optC2Text=""+ optC2;

                        btnHardOptA.setText(correctAnsHard);
                        btnHardOptB.setText(optA2Text);
                        btnHardOptD.setText(optB2Text);
                        btnHardOptC.setText(optC2Text);

                    }else if (( countHard % 3 == 0)) {

                        ans = (x3 + y3) * a3 + b3*b3;
                        correctAnsHard = "" + ans;
                        String str3 = Integer.toString(x3);
                        String str4 = Integer.toString(y3);
                        String str5 = Integer.toString(a3);
                        String str6 = Integer.toString(b3);

                        String strC = "";
                        strC = strC.concat("(" + str3).concat("+").concat(str4) + ")" + str5 + "+";
                        String strD = strC.concat(str6 + "\u00b2").concat(" = ?");
                        txtQuesHard.setText(strD);

                        int optA2= (x6a+x6b)*a6a + b6a*b6a;
                        String optA2Text=""+ optA2;

                        int optB2= (x7a+x6b)*a7a + b8a*b8a;
                        String optB2Text=""+ optB2;

                        int optC2= (x8a+x8b)*a8a + b7a*b7a;
                        String optC2Text=""+ optC2;

                        btnHardOptB.setText(correctAnsHard);
                        btnHardOptA.setText(optA2Text);
                        btnHardOptC.setText(optB2Text);
                        btnHardOptD.setText(optC2Text);


                    } else if (( countHard % 2 == 0)) {

                        ans = (x3 + y3) * a3 + b3*b3;
                        correctAnsHard = "" + ans;
                        String str3 = Integer.toString(x3);
                        String str4 = Integer.toString(y3);
                        String str5 = Integer.toString(a3);
                        String str6 = Integer.toString(b3);

                        String strC = "";
                        strC = strC.concat("(" + str3).concat("+").concat(str4) + ")" + str5 + "+";
                        String strD = strC.concat(str6 + "\u00b2").concat(" = ?");
                        txtQuesHard.setText(strD);

                        int optA2= (x6a+x6b)*a6a + b6a*b6a;
                        String optA2Text=""+ optA2;

                        int optB2= (x7a+x6b)*a7a + b8a*b8a;
                        String optB2Text=""+ optB2;

                        int optC2= (x8a+x8b)*a8a + b7a*b7a;
                        String optC2Text=""+ optC2;

                        btnHardOptC.setText(correctAnsHard);
                        btnHardOptA.setText(optA2Text);
                        btnHardOptD.setText(optB2Text);
                        btnHardOptB.setText(optC2Text);
                    } else {

                        ans = (x3 - y3) * a3 + b3*b3;
                        correctAnsHard = "" + ans;
                        String str3 = Integer.toString(x3);
                        String str4 = Integer.toString(y3);
                        String str5 = Integer.toString(a3);
                        String str6 = Integer.toString(b3);

                        String strC = "";
                        strC = strC.concat("(" + str3).concat("-").concat(str4) + ")" + str5 + "+";
                        String strD = strC.concat(str6 + "\u00b2").concat(" = ?");
                        txtQuesHard.setText(strD);

                        int optA2= (x6a+x6b)*a6a + b6a*b6a;
                        String optA2Text=""+ optA2;

                        int optB2= (x7a+x6b)*a7a + b8a*b8a;
                        String optB2Text=""+ optB2;

                        int optC2= (x8a+x8b)*a8a + b7a*b7a;
                        String optC2Text=""+ optC2;

                        btnHardOptD.setText(correctAnsHard);
                        btnHardOptA.setText(optA2Text);
                        btnHardOptB.setText(optB2Text);
                        btnHardOptC.setText(optC2Text);
                    }

                    // Here the counter and the sound pause come before the button reset and the
                    // new timer, the reverse of the A and B builders. None of these steps reads
                    // what another one writes.
                    countHard++;
                    if (correctHard.isPlaying()){
                        correctHard.pause();
                    }else if (wrongHard.isPlaying()){
                        wrongHard.pause();
                    }
                    // Only C was coloured by this grader, so only C is restored.
                    btnHardOptC.setBackgroundResource(R.drawable.btnicon);
                    progressBarHard.setProgress(300);
                    myCountDownHardTimer=new MyHardCountDownTimer(30000,100);
                     myCountDownHardTimer.start();
                }


            }, 1500);
    }
    /**
     * Grades option D and rebuilds after 1500 ms with this mapping: %7 minus on D, %3 plus on A,
     * %2 minus on B, otherwise plus on C.
     */
    public void loadHardButtonQuesD() {
        tempBtnHard = "";
        tempBtnHard = btnHardOptD.getText().toString();
        if (tempBtnHard.equalsIgnoreCase(correctAnsHard)) {
            scoreHard++;
            String toHardScore = "Score : " + scoreHard;
            txtScoreHard.setText(toHardScore);
            btnHardOptD.setBackgroundColor(Color.GREEN);
            correctHard.start();
            } else {
            btnHardOptD.setBackgroundColor(Color.RED);
                wrongHardCount++;
            wrongHard.start();
        }
            Handler h4 = new Handler();
            h4.postDelayed(new Runnable() {
            @Override
            public void run() {
                int x3 = (int) (Math.random() * 20 + 40); // 40 to 59
                int y3 = (int) (Math.random() * 20 + 20); // 20 to 39
                int a3 = (int) (Math.random() * 18 + 2); // 2 to 19
                int b3 = (int) (Math.random() * 18 + 2); // 2 to 19


                int x6a = x3 + 17;
                int x6b = y3 + 9;
                int a6a = a3 + 3;
                int b6a = b3 + 2;

                int x7a = x3 + 11;
                int a7a = a3 + 4;
                int b7a = b3 + 1;

                int x8a = x3 + 7;
                int x8b = y3 + 4;
                int a8a = a3 + 2;
                int b8a = b3 + 3;

                if ((countHard % 7 == 0)) {
                    // With the example operands x3=50, y3=25, a3=3, b3=4, this shows "(50-25)3+4²
                    // = ?" and puts 91 on D.
                    ans = (x3 - y3) * a3 + b3 * b3;
                    correctAnsHard = "" + ans;
                    String str3 = Integer.toString(x3);
                    String str4 = Integer.toString(y3);
                    String str5 = Integer.toString(a3);
                    String str6 = Integer.toString(b3);

                    String strC = "";
                    strC = strC.concat("(" + str3).concat("-").concat(str4) + ")" + str5 + "+";
                    String strD = strC.concat(str6 + "\u00b2").concat(" = ?");
                    txtQuesHard.setText(strD);

                    int optA2= (x6a+x6b)*a6a + b6a*b6a;
                    String optA2Text=""+ optA2;

                    int optB2= (x7a+x6b)*a7a + b8a*b8a;
                    String optB2Text=""+ optB2;

                    int optC2= (x8a+x8b)*a8a + b7a*b7a;
                    String optC2Text=""+ optC2;

                    btnHardOptD.setText(correctAnsHard);
                    btnHardOptA.setText(optA2Text);
                    btnHardOptC.setText(optB2Text);
                    btnHardOptB.setText(optC2Text);
                } else if (( countHard % 3 == 0)) {
                    ans = (x3 + y3) * a3 + b3*b3;
                    correctAnsHard = "" + ans;
                    String str3 = Integer.toString(x3);
                    String str4 = Integer.toString(y3);
                    String str5 = Integer.toString(a3);
                    String str6 = Integer.toString(b3);

                    String strC = "";
                    strC = strC.concat("(" + str3).concat("+").concat(str4) + ")" + str5 + "+";
                    String strD = strC.concat(str6 + "\u00b2").concat(" = ?");
                    txtQuesHard.setText(strD);

                    int optA2= (x6a+x6b)*a6a + b6a*b6a;
                    String optA2Text=""+ optA2;

                    int optB2= (x7a+x6b)*a7a + b8a*b8a;
                    String optB2Text=""+ optB2;

                    int optC2= (x8a+x8b)*a8a + b7a*b7a;
                    String optC2Text=""+ optC2;

                    btnHardOptA.setText(correctAnsHard);
                    btnHardOptB.setText(optA2Text);
                    btnHardOptD.setText(optB2Text);
                    btnHardOptC.setText(optC2Text);
                } else if (( countHard % 2 == 0)) {
                    // Unlike the other builders, this one uses minus for even counts, and the
                    // answer goes on B.
                    ans = (x3 - y3) * a3 + b3*b3;
                    correctAnsHard = "" + ans;
                    String str3 = Integer.toString(x3);
                    String str4 = Integer.toString(y3);
                    String str5 = Integer.toString(a3);
                    String str6 = Integer.toString(b3);

                    String strC = "";
                    strC = strC.concat("(" + str3).concat("-").concat(str4) + ")" + str5 + "+";
                    String strD = strC.concat(str6 + "\u00b2").concat(" = ?");
                    txtQuesHard.setText(strD);

                    int optA2= (x6a+x6b)*a6a + b6a*b6a;
                    String optA2Text=""+ optA2;

                    int optB2= (x7a+x6b)*a7a + b8a*b8a;
                    String optB2Text=""+ optB2;

                    int optC2= (x8a+x8b)*a8a + b7a*b7a;
                    String optC2Text=""+ optC2;

                    btnHardOptB.setText(correctAnsHard);
                    btnHardOptD.setText(optA2Text);
                    btnHardOptA.setText(optB2Text);
                    btnHardOptC.setText(optC2Text);
                }
                else {
                    // Plus form for odd counts that are not multiples of 3 or 7. For the example,
                    // 241 goes on C.
                    ans = (x3 + y3) * a3 + b3*b3;
                    correctAnsHard = "" + ans;
                    String str3 = Integer.toString(x3);
                    String str4 = Integer.toString(y3);
                    String str5 = Integer.toString(a3);
                    String str6 = Integer.toString(b3);

                    String strC = "";
                    strC = strC.concat("(" + str3).concat("+").concat(str4) + ")" + str5 + "+";
                    String strD = strC.concat(str6 + "\u00b2").concat(" = ?");
                    txtQuesHard.setText(strD);

                    int optA2= (x6a+x6b)*a6a + b6a*b6a;
                    String optA2Text=""+ optA2;

                    int optB2= (x7a+x6b)*a7a + b8a*b8a;
                    String optB2Text=""+ optB2;

                    int optC2= (x8a+x8b)*a8a + b7a*b7a;
                    String optC2Text=""+ optC2;

                    btnHardOptC.setText(correctAnsHard);
                    btnHardOptA.setText(optA2Text);
                    btnHardOptB.setText(optB2Text);
                    btnHardOptD.setText(optC2Text);
                }
                countHard++;
                if (correctHard.isPlaying()){
                    correctHard.pause();
                }else if (wrongHard.isPlaying()){
                    wrongHard.pause();
                }
                // Only D was coloured by this grader, so only D is restored.
                btnHardOptD.setBackgroundResource(R.drawable.btnicon);
                progressBarHard.setProgress(300);
                // Assigning the timer ends the pause in which the handlers ignored taps.
                myCountDownHardTimer=new MyHardCountDownTimer(30000,100);
                myCountDownHardTimer.start();
            }


        }, 1500);
    }
    /**
     * Builds a question at once, with no grading and no delay. It shows the first question from
     * onCreate and replaces a question whose 30 s ran out. Score, mistakes and button colours are
     * left alone. The answer goes on C for %7, A for %3, D for %2 and B otherwise. The old timer
     * is only overwritten, not cancelled, so it must already be stopped: in onCreate the field is
     * still null, and in onFinish the old timer has just finished.
     */
    public void loadHardQuestion()
    {
        int x1 = (int) (Math.random() * 20 + 40); // 40 to 59
        int x2 = (int) (Math.random() * 20 + 20); // 20 to 39
        int y1 = (int) (Math.random() * 18 + 2); // 2 to 19
        int y2 = (int) (Math.random() * 18 + 2); // 2 to 19

        // Here the distractors' squared terms are y2+2, y2+3 and y2+1, which differs slightly from
        // the A builder's.
        int x3a= x1+17;
        int x3b= x2+9;
        int y3a= y1+3;
        int y3b= y2+2;
        int x4a= x1+11;
        int y4a= y1+4;
        int y4b= y2+1;

        int x5a= x1+7;
        int x5b= x2+4;
        int y5a= y1+2;
        int y5b= y2+3;

      if ((countHard % 7 == 0))
            {

                // For x1=45, x2=30, y1=4, y2=5: 15*4+25 = 85, placed on C.
                ans = (x1 - x2) * y1 + y2*y2;
                correctAnsHard = "" + ans;
                String str1 = Integer.toString(x1);
                String str2 = Integer.toString(x2);
                String str3 = Integer.toString(y1);
                String str4 = Integer.toString(y2);

                String strA = "";
                // Unlike the other builders, this branch puts a space before the multiplier, as in
                // "(45-30) 4+5² = ?".
                strA=strA.concat("(" + str1).concat("-").concat(str2) + ") "+str3+"+";
                String strB=strA.concat(str4 + "\u00b2").concat(" = ?");
                txtQuesHard.setText(strB);

                int optA1= (x3a+x3b)*y3a + y3b*y3b;
                String optA1Text=""+ optA1;

                int optB1= (x4a+x3b)*y4a + y5b*y5b;
                String optB1Text=""+ optB1;

                int optC1= (x5a+x5b)*y5a + y4b*y4b;
                String optC1Text=""+ optC1;

                btnHardOptC.setText(correctAnsHard);
                btnHardOptA.setText(optA1Text);
                btnHardOptD.setText(optB1Text);
                btnHardOptB.setText(optC1Text);

            }
            else if (( countHard %3 == 0))
            {


                // Plus form with the answer on A, for example (45+30)*4+25 = 325.
                ans = (x1 + x2) * y1 + y2*y2;
                correctAnsHard = "" + ans;
                String str1 = Integer.toString(x1);
                String str2 = Integer.toString(x2);
                String str3 = Integer.toString(y1);
                String str4 = Integer.toString(y2);

                String strA = "";
                strA=strA.concat("(" + str1).concat("+").concat(str2) + ")"+str3+"+";
                String strB=strA.concat(str4 + "\u00b2").concat(" = ?");
                txtQuesHard.setText(strB);

                int optA1= (x3a+x3b)*y3a + y3b*y3b;
                String optA1Text=""+ optA1;

                int optB1= (x4a+x3b)*y4a + y5b*y5b;
                String optB1Text=""+ optB1;

                int optC1= (x5a+x5b)*y5a + y4b*y4b;
                String optC1Text=""+ optC1;

                btnHardOptA.setText(correctAnsHard);
                btnHardOptD.setText(optA1Text);
                btnHardOptB.setText(optB1Text);
                btnHardOptC.setText(optC1Text);
            }
            else if (( countHard % 2 == 0))
            {

                ans = (x1 + x2) * y1 + y2*y2;
                correctAnsHard = "" + ans;
                String str1 = Integer.toString(x1);
                String str2 = Integer.toString(x2);
                String str3 = Integer.toString(y1);
                String str4 = Integer.toString(y2);

                String strA = "";
                strA=strA.concat("(" + str1).concat("+").concat(str2) + ")" + str3 + "+";
                String strB= strA.concat(str4 + "\u00b2").concat(" = ?");
                txtQuesHard.setText(strB);

                int optA1= (x3a+x3b)*y3a + y3b*y3b;
                String optA1Text=""+ optA1;

                int optB1= (x4a+x3b)*y4a + y5b*y5b;
                String optB1Text=""+ optB1;

                int optC1= (x5a+x5b)*y5a + y4b*y4b;
                String optC1Text=""+ optC1;

                btnHardOptD.setText(correctAnsHard);
                btnHardOptA.setText(optA1Text);
                btnHardOptB.setText(optB1Text);
                btnHardOptC.setText(optC1Text);
            }

        else
            {
            // Odd counts that are not multiples of 3 or 7 get the minus form, with the answer on
            // B.
            ans = (x1 - x2) * y1 + y2*y2;
            correctAnsHard = "" + ans;
            String str1 = Integer.toString(x1);
            String str2 = Integer.toString(x2);
            String str3 = Integer.toString(y1);
            String str4 = Integer.toString(y2);

            String strA = "";
            strA=strA.concat("(" + str1).concat("-").concat(str2) + ")" + str3 + "+";
            String strB=strA.concat(str4 + "\u00b2").concat(" = ?");
                txtQuesHard.setText(strB);

                int optA1= (x3a+x3b)*y3a + y3b*y3b;
                String optA1Text=""+ optA1;
                int optB1= (x4a+x3b)*y4a + y5b*y5b;
                String optB1Text=""+ optB1;

                int optC1= (x5a+x5b)*y5a + y4b*y4b;
                String optC1Text=""+ optC1;

                btnHardOptB.setText(correctAnsHard);
                btnHardOptA.setText(optA1Text);
                btnHardOptD.setText(optB1Text);
                btnHardOptC.setText(optC1Text);
            }
            // Advanced here, so after the first question (count 0) the first build from a tap sees
            // 1 and takes the last branch of its grader.
            countHard++;
            progressBarHard.setProgress(300);
            // When called from onFinish, this replaces the field with no null gap, so taps stay
            // accepted across a timeout.
            myCountDownHardTimer=new MyHardCountDownTimer(30000,100);
            myCountDownHardTimer.start();
        }

    @Override
    public void onBackPressed() {
         // super is not called. MainActivity is started either directly or once the ad closes, and
         // this activity then finishes.
         if (interstitialHard.isLoaded()){
             // Navigation then waits for onAdClosed in the listener set in onCreate. Nothing here
             // cancels the countdown.
             interstitialHard.show();
         }else {
             // No ad is ready, so go straight to MainActivity.
             startActivity(new Intent(HardActivity.this,MainActivity.class));
             finish();
         }
    }

    /**
     * A non-static inner class, so it reads this activity's views and calls loadHardQuestion
     * directly. One instance is made per question and held in myCountDownHardTimer.
     */
    public class MyHardCountDownTimer extends CountDownTimer{

        MyHardCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Once the level is destroyed its countdown stops here, and so does one that a reload
            // still pending from a tap starts after that.
            if (isDestroyed()){
                cancel();
                return;
            }

            // Hundreds of milliseconds left, matching the bar's start value of 300. For example,
            // 12,345 ms left gives 123, and 123/10 shows "12" seconds on the counter button,
            // because integer division drops the rest.
            int progress=(int) (millisUntilFinished / 100);
            progressBarHard.setProgress(progress);
            String showTime="";
            showTime=showTime.concat(""+ progress/10);
            btnDisCounterHard.setText(showTime);
        }

        @Override
        public void onFinish() {

            // Empties the bar, because the last tick need not report zero.
            progressBarHard.setProgress(0);
            // Running out counts neither as a mistake nor as a point. countHard advances, and a
            // new question with a new timer replaces this one. The counter text is not reset here;
            // the next timer's ticks overwrite it.
            loadHardQuestion();

        }
    }
}
