/*
 * Runs a timed multiple-choice arithmetic round: each question is (a x b) + c or (a x b) - c,
 * shown with four answer buttons, one holding the correct result and three holding values built
 * from a second, independent set of random numbers. loadQuestionMedium shows the first question
 * and starts a 20-second MyMedCountDownTimer. A tap on an option cancels and nulls that timer and
 * grades the tapped button through its loadButton...QuestionWithScore method, which 1.5 s later
 * posts the next question and a fresh timer. When a timer runs out, onFinish loads a new question
 * without grading. The counters countMedium, scoreMedium and wrongMedCount are shared by all these
 * paths, and once three mistakes are counted the next tap opens a game-over dialog instead of
 * grading.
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

public class MediumActivity extends AppCompatActivity {
    /**
     * Shared game state. ansMedium is the last computed answer, countMedium picks the form and
     * answer position of the next question, scoreMedium counts correct taps and wrongMedCount
     * counts wrong ones. Nothing in this class resets them, so starting values return only with a
     * new instance, as Retry creates.
     */
    int ansMedium=0,countMedium=0,scoreMedium=0,wrongMedCount=0;
    TextView txtQuestion,txtScoreMed;
    Button btnMediumOptA,btnMediumOptB,btnMediumOptC,btnMediumOptD,btnDisCountMed;
    /**
     * correctAnsMedium holds the answer as text so it can be compared directly with a button's
     * label; tempBtnMedium holds the tapped button's label during grading.
     */
    String correctAnsMedium="",tempBtnMedium="";
    /**
     * Replaced by a new instance each time a question loads; the option handlers set it to null
     * after grading a tap, and the delayed reload assigns the next one.
     */
    MyMedCountDownTimer myCountDownMediumTimer;
    ProgressBar progressBarMedium;
    ImageButton imgHomeBtn;
    /**
     * Players built from raw resources: one starts when a tap is graded and is paused when the
     * next question loads.
     */
    MediaPlayer correctMed,wrongMed;
    /**
     * Full-screen ad requested in onCreate and shown only from onBackPressed when it has finished
     * loading.
     */
    InterstitialAd interstitialMed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medium_activity);
        txtQuestion=findViewById(R.id.txtMedQuestion);
        btnMediumOptA=findViewById(R.id.btnMedOptionA);
        btnMediumOptB=findViewById(R.id.btnMedOptionB);
        btnMediumOptC=findViewById(R.id.btnMedOptionC);
        btnMediumOptD=findViewById(R.id.btnMedOptionD);
        imgHomeBtn=findViewById(R.id.imgHomeMed);
        txtScoreMed=findViewById(R.id.txtPointMed);
        btnDisCountMed=findViewById(R.id.btnMedCounter);
        progressBarMedium=findViewById(R.id.progressbarBarMed);
        // Starting value in 1..9; for example Math.random() returning 0.5 gives (int)4.5 + 1 = 5.
        // Because countMedium chooses the branch and answer button, the first layout varies
        // between launches.
        countMedium=(int) (Math.random()*9)+1;
        // Banner ad loaded into the layout's AdView; nothing in the game flow depends on it.
        AdView mAdView = findViewById(R.id.bannerAdViews);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
     // music
        correctMed=MediaPlayer.create(this,R.raw.correct);
        wrongMed=MediaPlayer.create(this,R.raw.wrong);
        // Loads the first question and starts its timer before any listener is attached, so
        // myCountDownMediumTimer is already non-null when the first tap can arrive.
        loadQuestionMedium();
        btnMediumOptA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is null in the 1.5 s pause after a graded tap, so that a tap then is
                // ignored; the delayed reload starts the next one.
                if (myCountDownMediumTimer == null){
                    return;
                }
                // The check runs before grading. The third wrong answer is still graded and
                // schedules a reload, and it is the tap after that which ends the round, without
                // being graded itself.
                if (wrongMedCount==3){
                    // Stop the countdown, so that no question loads behind the dialog.
                    myCountDownMediumTimer.cancel();
                    txtQuestion.setText("");
                    progressBarMedium.setProgress(0);
                    AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(MediumActivity.this);
                    // The message shows scoreMedium as it stands, since the tap that opened this
                    // dialog added nothing.
                    alertDialogBuilder.setMessage("Game Over !!!. Made 3 Mistakes & Scored "+scoreMedium+" Points.");
                    // Not cancelable, so the back key or an outside touch cannot dismiss it; the
                    // player must pick one of the two buttons.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Main Menu opens MainActivity and finishes this screen, dropping the
                            // round's counters.
                            Intent mainIntent=new Intent(MediumActivity.this,MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    });
                    alertDialogBuilder.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Retry opens a fresh MediumActivity and finishes this one; the new
                            // instance starts with zero score and mistakes and a new random
                            // countMedium.
                            Intent restartIntent=new Intent(MediumActivity.this,MediumActivity.class);
                            startActivity(restartIntent);
                            finish();
                        }
                    });
                    // The dialog is built anew on every game-over tap; being modal, it blocks
                    // further option taps while shown.
                    AlertDialog alertDialog=alertDialogBuilder.create();
                    alertDialog.show();
                }
                else {
                    // Cancel first so onFinish cannot load a question in the middle of grading,
                    // then clear the field so repeated taps are ignored until the delayed reload
                    // creates a new timer.
                    myCountDownMediumTimer.cancel();
                    myCountDownMediumTimer = null;
                    // Grades option A and schedules the next question; it relies on the timer
                    // already being cancelled here.
                    loadButtonAQuestionWithScore();
                    // Blank the question and empty the bar while the coloured button shows the
                    // result for 1.5 s.
                    txtQuestion.setText("");
                    progressBarMedium.setProgress(0);
                }
            }
        });
        btnMediumOptB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myCountDownMediumTimer == null){
                    return;
                }
                // Same game-over branch as for option A; only the button graded in the else branch
                // differs.
                if (wrongMedCount==3){
                    myCountDownMediumTimer.cancel();
                    txtQuestion.setText("");
                    progressBarMedium.setProgress(0);
                    AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(MediumActivity.this);
                    alertDialogBuilder.setMessage("Game Over !!!. Made 3 Mistakes & Scored "+scoreMedium+" Points.");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent mainIntent=new Intent(MediumActivity.this,MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    });
                    alertDialogBuilder.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent restartIntent=new Intent(MediumActivity.this,MediumActivity.class);
                            startActivity(restartIntent);
                            finish();
                        }
                    });
                    AlertDialog alertDialog=alertDialogBuilder.create();
                    alertDialog.show();
                }
                else {
                    // Cancel, then null, for the same reasons as for option A before grading
                    // option B.
                    myCountDownMediumTimer.cancel();
                    myCountDownMediumTimer = null;
                    loadButtonBQuestionWithScore();
                    txtQuestion.setText("");
                    progressBarMedium.setProgress(0);
                }
            }
        });
        btnMediumOptC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myCountDownMediumTimer == null){
                    return;
                }
                // Same game-over branch again, for option C.
                if (wrongMedCount==3){
                    myCountDownMediumTimer.cancel();
                    txtQuestion.setText("");
                    progressBarMedium.setProgress(0);
                    AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(MediumActivity.this);
                    alertDialogBuilder.setMessage("Game Over !!!. Made 3 Mistakes & Scored "+scoreMedium+" Points.");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent mainIntent=new Intent(MediumActivity.this,MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    });
                    alertDialogBuilder.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent restartIntent=new Intent(MediumActivity.this,MediumActivity.class);
                            startActivity(restartIntent);
                            finish();
                        }
                    });
                    AlertDialog alertDialog=alertDialogBuilder.create();
                    alertDialog.show();
                }
                else {
                    myCountDownMediumTimer.cancel();
                    myCountDownMediumTimer = null;
                    // Grades option C; the question text and bar are cleared after this call,
                    // while the coloured button is showing.
                    loadButtonCQuestionWithScore();
                    txtQuestion.setText("");
                    progressBarMedium.setProgress(0);
                }
            }
        });
        btnMediumOptD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myCountDownMediumTimer == null){
                    return;
                }
                // Same game-over branch again, for option D.
                if (wrongMedCount==3){
                    myCountDownMediumTimer.cancel();
                    txtQuestion.setText("");
                    progressBarMedium.setProgress(0);
                    AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(MediumActivity.this);
                    alertDialogBuilder.setMessage("Game Over !!!. Made 3 Mistakes & Scored "+scoreMedium+" Points.");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent mainIntent=new Intent(MediumActivity.this,MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                    });
                    alertDialogBuilder.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent restartIntent=new Intent(MediumActivity.this,MediumActivity.class);
                            startActivity(restartIntent);
                            finish();
                        }
                    });
                    AlertDialog alertDialog=alertDialogBuilder.create();
                    alertDialog.show();
                }
                else {
                    myCountDownMediumTimer.cancel();
                    myCountDownMediumTimer = null;
                    // This branch leaves the question text and progress bar as they are until the
                    // reload overwrites both 1.5 s later.
                    loadButtonDQuestionWithScore();
                }
            }
        });
        // Home leaves straight to MainActivity without showing the interstitial; finish() ends
        // this round, and the running countdown then stops at its isDestroyed check.
        imgHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent=new Intent(MediumActivity.this,MainActivity.class);
                startActivity(mainIntent);
                finish();

            }
        });

            //fullscreen_ad
        interstitialMed = new InterstitialAd(this);
        // Ad unit id comes from a string resource rather than being written here.
        interstitialMed.setAdUnitId(getString(R.string.advMath));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialMed.loadAd(interstitialRequest);
        // The listener only acts when the ad is closed; loading happens in the background after
        // loadAd.
        interstitialMed.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad, which is only shown from onBackPressed, ends in MainActivity
                // just like the back path without an ad.
                Intent mainIntent = new Intent(MediumActivity.this, MainActivity.class);
                startActivity(mainIntent);
                finish();
                // Requests another ad after the previous one was used.
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                interstitialMed.loadAd(interstitialRequest);

            }
        });
    }
    /**
     * Grades option A against correctAnsMedium. A match adds a point, updates the score label,
     * turns the button green and plays the correct sound; anything else turns it red and adds a
     * mistake. Either way it posts the next question 1.5 s later. Callers cancel and null the
     * timer first, because the posted runnable is what creates the replacement.
     */
    public void loadButtonAQuestionWithScore(){
        tempBtnMedium="";
        tempBtnMedium=btnMediumOptA.getText().toString();
        // Labels and answer are both decimal integer strings, so equalsIgnoreCase works as plain
        // equality here.
        if (tempBtnMedium.equalsIgnoreCase(correctAnsMedium)){
            scoreMedium++;
            String str_score="Score : "+scoreMedium;
            txtScoreMed.setText(str_score);
            btnMediumOptA.setBackgroundColor(Color.GREEN);
            correctMed.start();
        }
        else {
            btnMediumOptA.setBackgroundColor(Color.RED);
            // Only this counter leads to game over; a question that times out adds nothing to it.
            wrongMedCount++;
            wrongMed.start();
        }
        // A no-argument Handler binds to the calling thread's looper, the main thread here, so the
        // delayed runnable can update views.
        Handler handlerMedium = new Handler();
        handlerMedium.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Question operands: startQ in 20..49, multiQ in 5..49, addQ in 1..29. The
                // smallest difference is 20x5-29 = 71 and the largest sum 49x49+29 = 2430, so
                // every answer is positive and well within int range.
                int startQ=(int) (Math.random()*30)+20;
                int multiQ=(int) (Math.random()*45)+5;
                int addQ=(int) (Math.random()*29)+1;
                // Distractor operands use the same ranges but are drawn independently of the
                // question.
                int op1=(int) (Math.random()*30)+20;
                int op2=(int) (Math.random()*45)+5;
                int op3=(int) (Math.random()*29)+1;
                int ruleMed1=op1+10;
                int ruleMed2=op2+18;
                int ruleMed3=op3+21;
                String tempRuleAns;
                // Branch order matters: countMedium%7==0 is tested first, then %3, then %2. So 14
                // takes the first branch although it is even, and 21 although it is a multiple of
                // 3. Worked cases: 6 goes to the %3 branch, 7 to the first, 8 to %2, 5 to the
                // last.
                int rule=countMedium%7;
                int addMed=op1+4;
                int addMed1=op2+7;
                int addMed2=op3+9;
                // After an option-A tap the layouts are: first branch, a sum with the answer on D;
                // %3, a difference on C; %2, a difference on B; otherwise a sum on A.
                if (rule==0){
                    tempRuleAns="";
                    ansMedium=startQ*multiQ+addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns="";
                    // Builds text such as "(20x5)+3 = ?" for startQ 20, multiQ 5 and addQ 3, whose
                    // answer is 103.
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")+").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    // Worked distractors for op1 20, op2 5, op3 1: optA = 20+5x1 = 25, optB =
                    // 30+23x22 = 536, optC = 24+12x10 = 144.
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    // Each branch writes all four labels, the answer on one button and the three
                    // distractors on the others, before the next grade reads any of them.
                    btnMediumOptD.setText(correctAnsMedium);
                    btnMediumOptA.setText(optB);
                    btnMediumOptC.setText(optA);
                    btnMediumOptB.setText(optC);
                }
                else if (countMedium%3==0){
                    tempRuleAns="";
                    ansMedium=startQ*multiQ-addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")-").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptC.setText(correctAnsMedium);
                    btnMediumOptA.setText(optB);
                    btnMediumOptB.setText(optA);
                    btnMediumOptD.setText(optC);
                }
                else if (countMedium%2==0){
                    tempRuleAns="";
                    ansMedium=startQ*multiQ-addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")-").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptB.setText(correctAnsMedium);
                    btnMediumOptA.setText(optB);
                    btnMediumOptD.setText(optA);
                    btnMediumOptC.setText(optC);
                }
                else {
                    tempRuleAns="";
                    ansMedium=startQ*multiQ+addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")+").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptA.setText(correctAnsMedium);
                    btnMediumOptB.setText(optB);
                    btnMediumOptC.setText(optA);
                    btnMediumOptD.setText(optC);
                }
                // Advance after building, so the next load, whether from a tap or a timeout, uses
                // the following layout.
                countMedium++;
                // Grading recoloured only option A, so restoring its drawable returns all four
                // buttons to their normal look.
                btnMediumOptA.setBackgroundResource(R.drawable.btnicon);
                // Stops the grading sound if it is still playing, checking the correct-answer
                // player first.
                if (correctMed.isPlaying()){
                    correctMed.pause();
                }
                else if (wrongMed.isPlaying()){
                    wrongMed.pause();
                }
                // Fill the bar to 200, the value a 20000 ms timer reports at its start
                // (20000/100).
                progressBarMedium.setProgress(200);
                // Assigning a non-null timer is what makes the option handlers accept taps again.
                myCountDownMediumTimer=new MyMedCountDownTimer(20000,100);
                myCountDownMediumTimer.start();
            }
        }, 1500);
    }
    /**
     * Same grading as for option A, applied to option B; the question it schedules places the
     * answer differently.
     */
    public void loadButtonBQuestionWithScore(){
        tempBtnMedium="";
        tempBtnMedium=btnMediumOptB.getText().toString();
        if (tempBtnMedium.equalsIgnoreCase(correctAnsMedium)){
            scoreMedium++;
            String str_score="Score : "+scoreMedium;
            txtScoreMed.setText(str_score);
            btnMediumOptB.setBackgroundColor(Color.GREEN);
            correctMed.start();
        }
        else {
            btnMediumOptB.setBackgroundColor(Color.RED);
            wrongMedCount++;
            wrongMed.start();
        }
        Handler handlerMedium = new Handler();
        handlerMedium.postDelayed(new Runnable() {
            @Override
            public void run() {
                int startQ=(int) (Math.random()*30)+20;
                int multiQ=(int) (Math.random()*45)+5;
                int addQ=(int) (Math.random()*29)+1;
                int op1=(int) (Math.random()*30)+20;
                int op2=(int) (Math.random()*45)+5;
                int op3=(int) (Math.random()*29)+1;
                int ruleMed1=op1+10;
                int ruleMed2=op2+18;
                int ruleMed3=op3+21;
                String tempRuleAns;
                int rule=countMedium%7;
                int addMed=op1+4;
                int addMed1=op2+7;
                int addMed2=op3+9;
                // After an option-B tap: first branch, a difference with the answer on A; %3, a
                // sum on D; %2, a sum on C; otherwise a difference on B.
                if (rule==0){
                    tempRuleAns="";
                    ansMedium=startQ*multiQ-addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")-").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptA.setText(correctAnsMedium);
                    btnMediumOptD.setText(optB);
                    btnMediumOptB.setText(optA);
                    btnMediumOptC.setText(optC);
                }
                else if (countMedium%3==0){
                    tempRuleAns="";
                    ansMedium=startQ*multiQ+addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")+").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptD.setText(correctAnsMedium);
                    btnMediumOptA.setText(optB);
                    btnMediumOptC.setText(optA);
                    btnMediumOptB.setText(optC);
                }
                else if (countMedium%2==0){
                    tempRuleAns="";
                    ansMedium=startQ*multiQ+addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")+").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptC.setText(correctAnsMedium);
                    btnMediumOptA.setText(optB);
                    btnMediumOptD.setText(optA);
                    btnMediumOptB.setText(optC);
                }
                else {
                    tempRuleAns="";
                    ansMedium=startQ*multiQ-addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")-").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptB.setText(correctAnsMedium);
                    btnMediumOptC.setText(optB);
                    btnMediumOptA.setText(optA);
                    btnMediumOptD.setText(optC);
                }
                countMedium++;
                // Clears the green or red that grading put on option B.
                btnMediumOptB.setBackgroundResource(R.drawable.btnicon);
                if (correctMed.isPlaying()){
                    correctMed.pause();
                }
                else if (wrongMed.isPlaying()){
                    wrongMed.pause();
                }
                // Reset the bar and start the next 20-second countdown, as after the other
                // options.
                progressBarMedium.setProgress(200);
                myCountDownMediumTimer=new MyMedCountDownTimer(20000,100);
                myCountDownMediumTimer.start();
            }
        }, 1500);
    }
    /**
     * Same grading as for option A, applied to option C, with its own answer placement for the
     * next question.
     */
    public void loadButtonCQuestionWithScore(){
        tempBtnMedium="";
        tempBtnMedium=btnMediumOptC.getText().toString();
        if (tempBtnMedium.equalsIgnoreCase(correctAnsMedium)){
            scoreMedium++;
            String str_score="Score : "+scoreMedium;
            txtScoreMed.setText(str_score);
            btnMediumOptC.setBackgroundColor(Color.GREEN);
            correctMed.start();
        }
        else {
            btnMediumOptC.setBackgroundColor(Color.RED);
            wrongMedCount++;
            wrongMed.start();
        }
        Handler handlerMedium = new Handler();
        handlerMedium.postDelayed(new Runnable() {
            @Override
            public void run() {
                int startQ=(int) (Math.random()*30)+20;
                int multiQ=(int) (Math.random()*45)+5;
                int addQ=(int) (Math.random()*29)+1;
                int op1=(int) (Math.random()*30)+20;
                int op2=(int) (Math.random()*45)+5;
                int op3=(int) (Math.random()*29)+1;
                int ruleMed1=op1+10;
                int ruleMed2=op2+18;
                int ruleMed3=op3+21;
                String tempRuleAns;
                int rule=countMedium%7;
                int addMed=op1+4;
                int addMed1=op2+7;
                int addMed2=op3+9;
                // After an option-C tap: first branch, a sum with the answer on B; %3, a sum on A;
                // %2, a difference on D; otherwise a difference on C.
                if (rule==0){
                    tempRuleAns="";
                    ansMedium=startQ*multiQ+addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")+").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptB.setText(correctAnsMedium);
                    btnMediumOptA.setText(optB);
                    btnMediumOptC.setText(optA);
                    btnMediumOptD.setText(optC);
                }
                else if (countMedium%3==0){
                    tempRuleAns="";
                    ansMedium=startQ*multiQ+addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")+").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptA.setText(correctAnsMedium);
                    btnMediumOptD.setText(optB);
                    btnMediumOptC.setText(optA);
                    btnMediumOptB.setText(optC);
                }
                else if (countMedium%2==0){
                    tempRuleAns="";
                    ansMedium=startQ*multiQ-addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")-").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptD.setText(correctAnsMedium);
                    btnMediumOptC.setText(optB);
                    btnMediumOptB.setText(optA);
                    btnMediumOptA.setText(optC);
                }
                else {
                    tempRuleAns="";
                    ansMedium=startQ*multiQ-addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")-").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptC.setText(correctAnsMedium);
                    btnMediumOptA.setText(optB);
                    btnMediumOptB.setText(optA);
                    btnMediumOptD.setText(optC);
                }
                countMedium++;
                // Clears the grading colour from option C.
                btnMediumOptC.setBackgroundResource(R.drawable.btnicon);
                if (correctMed.isPlaying()){
                    correctMed.pause();
                }
                else if (wrongMed.isPlaying()){
                    wrongMed.pause();
                }
                progressBarMedium.setProgress(200);
                myCountDownMediumTimer=new MyMedCountDownTimer(20000,100);
                myCountDownMediumTimer.start();
            }
        }, 1500);
    }
    /**
     * Same grading as for option A, applied to option D, with its own answer placement for the
     * next question.
     */
    public void loadButtonDQuestionWithScore(){
        tempBtnMedium="";
        tempBtnMedium=btnMediumOptD.getText().toString();
        if (tempBtnMedium.equalsIgnoreCase(correctAnsMedium)){
            scoreMedium++;
            String str_score="Score : "+scoreMedium;
            txtScoreMed.setText(str_score);
            btnMediumOptD.setBackgroundColor(Color.GREEN);
            correctMed.start();
        }
        else {
            btnMediumOptD.setBackgroundColor(Color.RED);
            wrongMedCount++;
            wrongMed.start();
        }
        Handler handlerMedium = new Handler();
        handlerMedium.postDelayed(new Runnable() {
            @Override
            public void run() {
                int startQ=(int) (Math.random()*30)+20;
                int multiQ=(int) (Math.random()*45)+5;
                int addQ=(int) (Math.random()*29)+1;
                int op1=(int) (Math.random()*30)+20;
                int op2=(int) (Math.random()*45)+5;
                int op3=(int) (Math.random()*29)+1;
                int ruleMed1=op1+10;
                int ruleMed2=op2+18;
                int ruleMed3=op3+21;
                String tempRuleAns;
                int rule=countMedium%7;
                int addMed=op1+4;
                int addMed1=op2+7;
                int addMed2=op3+9;
                // After an option-D tap: first branch, a difference with the answer on C; %3, a
                // sum on B; %2, a sum on A; otherwise a difference on D.
                if (rule==0){
                    tempRuleAns="";
                    ansMedium=startQ*multiQ-addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")-").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptC.setText(correctAnsMedium);
                    btnMediumOptA.setText(optB);
                    btnMediumOptB.setText(optA);
                    btnMediumOptD.setText(optC);
                }
                else if (countMedium%3==0){
                    tempRuleAns="";
                    ansMedium=startQ*multiQ+addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")+").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptB.setText(correctAnsMedium);
                    btnMediumOptA.setText(optB);
                    btnMediumOptC.setText(optA);
                    btnMediumOptD.setText(optC);
                }
                else if (countMedium%2==0){
                    tempRuleAns="";
                    ansMedium=startQ*multiQ+addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")+").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptA.setText(correctAnsMedium);
                    btnMediumOptB.setText(optB);
                    btnMediumOptC.setText(optA);
                    btnMediumOptD.setText(optC);
                }
                else {
                    tempRuleAns="";
                    ansMedium=startQ*multiQ-addQ;
                    correctAnsMedium=""+ansMedium;
                    String startStr=Integer.toString(startQ);
                    String multiStr=Integer.toString(multiQ);
                    String addStr=Integer.toString(addQ);
                    tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")-").concat(addStr).concat(" = ?");
                    txtQuestion.setText(tempRuleAns);
                    String optA=""+(op1+op2*op3);
                    String optB=""+(ruleMed1+ruleMed2*ruleMed3);
                    String optC=""+(addMed+addMed1*addMed2);
                    btnMediumOptD.setText(correctAnsMedium);
                    btnMediumOptA.setText(optB);
                    btnMediumOptB.setText(optA);
                    btnMediumOptC.setText(optC);
                }
                countMedium++;
                // Clears the grading colour from option D.
                btnMediumOptD.setBackgroundResource(R.drawable.btnicon);
                if (correctMed.isPlaying()){
                    correctMed.pause();
                }
                else if (wrongMed.isPlaying()){
                    wrongMed.pause();
                }
                progressBarMedium.setProgress(200);
                myCountDownMediumTimer=new MyMedCountDownTimer(20000,100);
                myCountDownMediumTimer.start();
            }
        }, 1500);
    }
    /**
     * Builds a question without grading and starts its timer; called once from onCreate and again
     * from onFinish each time a countdown runs out. Unlike the tap paths it neither resets a
     * button background nor pauses a sound.
     */
    public void loadQuestionMedium(){
        int startQ=(int) (Math.random()*30)+20;
        int multiQ=(int) (Math.random()*45)+5;
        int addQ=(int) (Math.random()*29)+1;
        int op1=(int) (Math.random()*30)+20;
        int op2=(int) (Math.random()*45)+5;
        int op3=(int) (Math.random()*29)+1;
        int ruleMed1=op1+10;
        int ruleMed2=op2+18;
        int ruleMed3=op3+21;
        String tempRuleAns;
        // Same operand ranges and branch order as the tap paths, so answers stay in 71..2430.
        int rule=countMedium%7;
        int addMed=op1+4;
        int addMed1=op2+7;
        int addMed2=op3+9;
        // Layouts here: first branch, a sum with the answer on A; %3, a difference on C; %2, a
        // difference on D; otherwise a sum on B.
        if (rule==0){
            tempRuleAns="";
            ansMedium=startQ*multiQ+addQ;
            correctAnsMedium=""+ansMedium;
            String startStr=Integer.toString(startQ);
            String multiStr=Integer.toString(multiQ);
            String addStr=Integer.toString(addQ);
            tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")+").concat(addStr).concat(" = ?");
            txtQuestion.setText(tempRuleAns);
            String optA=""+(op1+op2*op3);
            String optB=""+(ruleMed1+ruleMed2*ruleMed3);
            String optC=""+(addMed+addMed1*addMed2);
            btnMediumOptA.setText(correctAnsMedium);
            btnMediumOptB.setText(optB);
            btnMediumOptC.setText(optA);
            btnMediumOptD.setText(optC);
        }
        else if (countMedium%3==0){
            tempRuleAns="";
            ansMedium=startQ*multiQ-addQ;
            correctAnsMedium=""+ansMedium;
            String startStr=Integer.toString(startQ);
            String multiStr=Integer.toString(multiQ);
            String addStr=Integer.toString(addQ);
            tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")-").concat(addStr).concat(" = ?");
            txtQuestion.setText(tempRuleAns);
            String optA=""+(op1+op2*op3);
            String optB=""+(ruleMed1+ruleMed2*ruleMed3);
            String optC=""+(addMed+addMed1*addMed2);
            btnMediumOptC.setText(correctAnsMedium);
            btnMediumOptA.setText(optB);
            btnMediumOptB.setText(optA);
            btnMediumOptD.setText(optC);
        }
        else if (countMedium%2==0){
            tempRuleAns="";
            ansMedium=startQ*multiQ-addQ;
            correctAnsMedium=""+ansMedium;
            String startStr=Integer.toString(startQ);
            String multiStr=Integer.toString(multiQ);
            String addStr=Integer.toString(addQ);
            tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")-").concat(addStr).concat(" = ?");
            txtQuestion.setText(tempRuleAns);
            String optA=""+(op1+op2*op3);
            String optB=""+(ruleMed1+ruleMed2*ruleMed3);
            String optC=""+(addMed+addMed1*addMed2);
            btnMediumOptD.setText(correctAnsMedium);
            btnMediumOptA.setText(optB);
            btnMediumOptB.setText(optA);
            btnMediumOptC.setText(optC);
        }
        else {
            tempRuleAns="";
            ansMedium=startQ*multiQ+addQ;
            correctAnsMedium=""+ansMedium;
            String startStr=Integer.toString(startQ);
            String multiStr=Integer.toString(multiQ);
            String addStr=Integer.toString(addQ);
            tempRuleAns=tempRuleAns.concat("("+startStr).concat("x").concat(multiStr).concat(")+").concat(addStr).concat(" = ?");
            txtQuestion.setText(tempRuleAns);
            String optA=""+(op1+op2*op3);
            String optB=""+(ruleMed1+ruleMed2*ruleMed3);
            String optC=""+(addMed+addMed1*addMed2);
            btnMediumOptB.setText(correctAnsMedium);
            btnMediumOptA.setText(optB);
            btnMediumOptC.setText(optA);
            btnMediumOptD.setText(optC);
        }
        // Advancing here means a timeout also moves the layout on by one.
        countMedium++;
        progressBarMedium.setProgress(200);
        // The new timer replaces the one whose onFinish led here, if any.
        myCountDownMediumTimer=new MyMedCountDownTimer(20000,100);
        myCountDownMediumTimer.start();
    }
    /**
     * Drives the progress bar and the seconds label on the counter button, and loads the next
     * question when time runs out.
     */
    public class MyMedCountDownTimer extends CountDownTimer{

        MyMedCountDownTimer(long millisInFuture, long countDownInterval) {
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
            // With a 100 ms interval the bar counts down in tenths of a second from 200. Example:
            // millisUntilFinished 15430 gives progress 154, and the label shows 154/10 = 15
            // seconds.
            int progress = (int) (millisUntilFinished/100);
            progressBarMedium.setProgress(progress);
            String showTime="".concat(""+progress/10);
            btnDisCountMed.setText(showTime);
        }

        @Override
        public void onFinish() {
            // Reached only when no tap cancelled the timer, so the unanswered question is skipped
            // with neither score nor mistake count changed.
            progressBarMedium.setProgress(0);
            loadQuestionMedium();
        }
    }
    @Override
    public void onBackPressed() {

        // There is no super call. It always ends at MainActivity, either directly or once the ad
        // is closed, and this screen then finishes.
        if (interstitialMed.isLoaded()) {
            interstitialMed.show();
        }
        else{
            // Without a loaded ad, go straight to MainActivity and finish this round.
            Intent mainIntent=new Intent(MediumActivity.this,MainActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }
}
