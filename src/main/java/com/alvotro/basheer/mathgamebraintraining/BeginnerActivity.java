/*
 * Runs a timed arithmetic quiz in which each question shows two operands and four buttons: one
 * button shows the correct result and three show wrong values derived from it. A 20-second
 * countdown loads a new question when no button is tapped in time. onCreate shows the first
 * question through loadQuestion. A tap on an option cancels the countdown and grades that button's
 * label against correctAns in the matching loadButton…QuestionWithScore method; after a 1.5 s
 * pause that method builds the next question and starts a new countdown. Every question builder
 * reads and advances the shared countQues, whose remainders by 7, 5 and 2 choose the operation and
 * the button that holds the answer, and each builder rewrites ans and correctAns for the next
 * grading. The first tap after the third mistake ends the game with a dialog instead of being
 * graded.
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
 * Keeps all quiz state in fields that the click listeners, the delayed runnables and the countdown
 * callbacks share. All of them run on the main thread, so these fields are never touched
 * concurrently.
 */
public class BeginnerActivity extends AppCompatActivity {

     TextView txtScoreBeg ;
     ProgressBar progressBarBeg;
     InterstitialAd interstitialBeg;
     /**
      * Countdown for the question on screen. Every question builder replaces it, and that includes
      * loadQuestion when it is called from the countdown's own onFinish.
      */
     MyBegCountDownTimer myCountDownBegTimer;
     Button btnDisCounterBeg;
     TextView txtQuestion;
     Button btnBeginOptA,btnBeginOptB,btnBeginOptC,btnBeginOptD;
     ImageButton imgHomeBtn;
     /**
      * ans is the numeric result of the question on screen. countQues goes up once per question
      * built. scoreBeg counts correct taps and wrongBegCount counts wrong ones. wrongBegCount
      * never passes 3, because a tap made at 3 opens the game-over dialog and never reaches the
      * grading methods. A timeout changes neither count.
      */
     int   ans=0,countQues=0,scoreBeg=0,wrongBegCount=0;
     /**
      * Decimal text of ans that the tapped label must match. Each builder sets it before it labels
      * the buttons, so it always belongs to the question currently shown.
      */
     String correctAns="";
     String tempBtn = "";
     /**
      * One player for each outcome, started when a tap is graded and paused by the delayed reload
      * if it is still playing.
      */
     MediaPlayer correct,wrong;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.beginner_activity);
        txtQuestion = findViewById(R.id.txtBegQuestion);
        btnBeginOptA = findViewById(R.id.btnBegOptionA);
        btnBeginOptB = findViewById(R.id.btnBegOptionB);
        btnBeginOptC = findViewById(R.id.btnBegOptionC);
        btnBeginOptD = findViewById(R.id.btnBegOptionD);
        imgHomeBtn = findViewById(R.id.imgHomeBeg);
        txtScoreBeg = findViewById(R.id.txtPointBeg);
        btnDisCounterBeg = findViewById(R.id.btnBegCounter);
        progressBarBeg = findViewById(R.id.progressbarBarBeg);
        // Math.random() returns a value in [0, 1), so this yields 1 to 9 and starts the cycle of
        // question kinds at a random point. For example, 5 sends loadQuestion into its division
        // branch and leaves 6 for the next question.
        countQues = (int)((Math.random() *9) + 1);

        AdView bannerAdViews = findViewById(R.id.bannerAdViews);
        AdRequest begBannerAdRequest = new AdRequest.Builder().build();
        // The banner is requested once here and stays for the whole level.
        bannerAdViews.loadAd(begBannerAdRequest);

        // The first question and its countdown start here, before the sound players exist.
        // loadQuestion does not touch them, and no sound plays until a tap is graded.
        loadQuestion();
        correct=MediaPlayer.create(this,R.raw.correct);
        wrong=MediaPlayer.create(this,R.raw.wrong);

                    // The four option listeners follow identical steps and differ only in which
                    // grading method they call.
                    btnBeginOptA.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The timer is null in the 1.5 s pause after a graded tap, so that a tap then is
                            // ignored; the delayed reload starts the next one.
                            if (myCountDownBegTimer == null){
                                return;
                            }
                            // This check comes before any grading, so the game ends on the first
                            // tap after the third mistake, on whichever button. That tap is
                            // neither scored nor counted.
                            if (wrongBegCount == 3){
                                // Stop the countdown, so that no question loads behind the dialog.
                                myCountDownBegTimer.cancel();
                                // Emptying the question and the bar leaves a blank board behind
                                // the dialog.
                                txtQuestion.setText("");
                                progressBarBeg.setProgress(0);
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(BeginnerActivity.this);
                                alertDialog.setMessage("Game Over!!!. Made 3 Mistakes & Scored "+scoreBeg+" Points.");
                                // With cancel disabled, the back key cannot dismiss the dialog, so
                                // the player has to pick one of its two buttons.
                                alertDialog.setCancelable(false);
                                alertDialog.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Goes to the main screen and finishes this level, so its
                                        // score is dropped.
                                        Intent intent    =new Intent(BeginnerActivity.this,MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                alertDialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Starts a new instance of this level and finishes the
                                        // current one. Score, mistakes and a new random countQues
                                        // all start over.
                                        Intent intent    =new Intent(BeginnerActivity.this,BeginnerActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                AlertDialog alert = alertDialog.create();
                                alert.show();
                            }
                            else{
                                // Cancelling keeps this countdown's onFinish from loading a
                                // question during the pause while the graded button is still
                                // coloured.
                                myCountDownBegTimer.cancel();
                                myCountDownBegTimer = null;
                                loadButtonAQuestionWithScore();
                            }

                        }
                    });

        // Same flow as option A, but grading goes through loadButtonBQuestionWithScore.
        btnBeginOptB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myCountDownBegTimer == null){
                    return;
                }
                if (wrongBegCount == 3){
                    myCountDownBegTimer.cancel();
                    txtQuestion.setText("");
                    progressBarBeg.setProgress(0);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(BeginnerActivity.this);
                    alertDialog.setMessage("Game Over!!!. Made 3 Mistakes & Scored "+scoreBeg+" Points.");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent    =new Intent(BeginnerActivity.this,MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    alertDialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent    =new Intent(BeginnerActivity.this,BeginnerActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
                else{
                    myCountDownBegTimer.cancel();
                    myCountDownBegTimer = null;
                    loadButtonBQuestionWithScore();
                }
            }
        });

        // Same flow as option A, but grading goes through loadButtonCQuestionWithScore.
        btnBeginOptC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myCountDownBegTimer == null){
                    return;
                }
                if (wrongBegCount == 3){
                    myCountDownBegTimer.cancel();
                    txtQuestion.setText("");
                    progressBarBeg.setProgress(0);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(BeginnerActivity.this);
                    alertDialog.setMessage("Game Over!!!. Made 3 Mistakes & Scored "+scoreBeg+" Points.");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent    =new Intent(BeginnerActivity.this,MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    alertDialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent    =new Intent(BeginnerActivity.this,BeginnerActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
                else{
                    myCountDownBegTimer.cancel();
                    myCountDownBegTimer = null;
                    loadButtonCQuestionWithScore();
                }
            }
        });

        // Same flow as option A, but grading goes through loadButtonDQuestionWithScore.
        btnBeginOptD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myCountDownBegTimer == null){
                    return;
                }
                if (wrongBegCount == 3){
                    myCountDownBegTimer.cancel();
                    txtQuestion.setText("");
                    progressBarBeg.setProgress(0);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(BeginnerActivity.this);
                    alertDialog.setMessage("Game Over!!!. Made 3 Mistakes & Scored "+scoreBeg+" Points.");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Main Menu", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent    =new Intent(BeginnerActivity.this,MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    alertDialog.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent    =new Intent(BeginnerActivity.this,BeginnerActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
                else{
                    myCountDownBegTimer.cancel();
                    myCountDownBegTimer = null;
                    loadButtonDQuestionWithScore();
                }
            }
        });

        // Leaves for the main screen at once. Unlike the back key, it never shows the
        // interstitial.
        imgHomeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent    =new Intent(BeginnerActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

                        // The interstitial is loaded once at start and is shown only from
                        // onBackPressed.
                        interstitialBeg = new InterstitialAd(this);
                        interstitialBeg.setAdUnitId(getString(R.string.advMath));
                        AdRequest interstitialbegrequest = new AdRequest.Builder().build();
                        interstitialBeg.loadAd(interstitialbegrequest);
                        interstitialBeg.setAdListener(new AdListener()
                        {

                            // When the ad was shown from the back key, closing it lands here, and
                            // this is where that exit to the main screen actually happens.
                            public void onAdClosed()
                            {
                                super.onAdClosed();
                                Intent intent = new Intent(BeginnerActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                // Requests a fresh ad after the close, so the object can hold a
                                // loaded ad again.
                                AdRequest interstitialbegrequest = new AdRequest.Builder().build();
                                interstitialBeg.loadAd(interstitialbegrequest);
                            }
                        });

    }

    /**
     * Grades option A, then after 1.5 s builds the next question from countQues and restarts the
     * countdown. In this method's table, a remainder of 0 by 7 gives multiplication with the
     * answer on A, by 5 gives division on B, and by 2 gives subtraction on C. Any other value
     * gives subtraction on D. The B, C and D methods repeat these steps with their own button and
     * their own table.
     */
    public void loadButtonAQuestionWithScore(){

        tempBtn = "";
        tempBtn = btnBeginOptA.getText().toString();
        // Both the labels and correctAns are plain decimal integers, so the case-insensitive
        // comparison works as an exact text match. Any button whose label has the same text as the
        // answer is graded as correct.
        if (tempBtn.equalsIgnoreCase(correctAns)){
            // The score is counted and shown right away, before the pause.
            scoreBeg = scoreBeg+1;
            String displayScoreBegVal = "Score : ";
            displayScoreBegVal = displayScoreBegVal + String.valueOf(scoreBeg);
            txtScoreBeg.setText(displayScoreBegVal);
            correct.start();
            btnBeginOptA.setBackgroundColor(Color.GREEN);
        }else{
            // The red colour stays on A until the reload. Clearing the question and emptying the
            // bar mark the miss during the pause.
            btnBeginOptA.setBackgroundColor(Color.RED);
            wrongBegCount = wrongBegCount+1;
            txtQuestion.setText("");
            progressBarBeg.setProgress(0);
            wrong.start();
        }

        // The Handler is built on the main thread, in the click path, so the runnable also runs
        // there, next to the countdown callbacks that share these fields.
        Handler handler = new Handler();
        // The 1.5 s delay keeps the coloured button and the sound in view before the labels
        // change. The timer stays null for the whole delay.
        handler.postDelayed(new Runnable() {
            public void run() {

                // The order of the tests decides overlaps. 35 and 14 both take this branch, 10
                // takes the next one, and a value divisible by none of 7, 5 and 2, such as 3,
                // reaches the last branch.
                if (countQues % 7 == 0){
                    // num1 is 11 to 49 and num2 is 1 to 39, and the swap below puts the larger one
                    // first. Every wrong value multiplies two larger positive factors, so it
                    // always exceeds the product. Example: 20 x 3 = 60 gives 32*10 = 320, 41*8 =
                    // 328 and 29*6 = 174.
                    int num1 = (int)((Math.random() *39) + 11);
                    int num2 = (int)((Math.random() *39) + 1);
                    if (num1 < num2){
                        int temp = num1;
                        num1 = num2;
                        num2 = temp;
                    }//end of if
                    int ans1 = (num1+12)*(num2+7);
                    int ans2 = (num1+21)*(num2+5);
                    int ans3 = (num1+9)*(num2+3);
                    ans = num1*num2;
                    correctAns = ""+ans;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" x ");
                    question = question.concat(temp2);
                    question = question.concat(" = ?");
                    txtQuestion.setText(question);
                    String ans1Temp = ""+ans1;
                    String ans2Temp = ""+ans2;
                    String ans3Temp = ""+ans3;
                    // The answer goes on A, and the wrong values go on C, B and D.
                    btnBeginOptA.setText(correctAns);
                    btnBeginOptC.setText(ans1Temp);
                    btnBeginOptB.setText(ans2Temp);
                    btnBeginOptD.setText(ans3Temp);
                }//end count 7
                else if (countQues % 5 == 0){
                    // num1 is 60 to 99 and num2 is 4 to 29, and ans is the truncated quotient.
                    // Example: 99 / 29 gives 3. The first wrong value, 111 / 36, is also 3, so the
                    // check below replaces all three wrong values with 5, 4 and 6.
                    int num1 = (int)((Math.random() *40) + 60);
                    int num2 = (int)((Math.random() *26) + 4);
                    ans = num1/num2;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" / ");
                    question = question.concat(temp2);
                    question = question.concat(" = ?");
                    txtQuestion.setText(question);
                    int ans1 = (num1+12)/(num2+7);
                    int ans2 = (num1+21)/(num2+5);
                    int ans3 = (num1+9)/(num2+3);
                    // Truncating division can make a wrong value equal the answer. When any one
                    // does, all three are replaced with ans+2, ans+1 and ans+3, which differ from
                    // ans and from each other.
                    if (ans==ans1||ans==ans2||ans==ans3){
                        ans1 = ans + 2;
                        ans2 = ans + 1;
                        ans3 = ans + 3;
                    }
                    correctAns = ""+ans;
                    String ans1Temp = ""+ans1;
                    String ans2Temp = ""+ans2;
                    String ans3Temp = ""+ans3;
                    // The answer goes on B.
                    btnBeginOptB.setText(correctAns);
                    btnBeginOptC.setText(ans1Temp);
                    btnBeginOptA.setText(ans2Temp);
                    btnBeginOptD.setText(ans3Temp);
                }//end count 5
                else if (countQues % 2 == 0){
                    // num1 is 41 to 98 and num2 is 1 to 39, so ans is 2 to 97 and never negative.
                    // The three wrong values work out to ans+5, ans+16 and ans+6. Example: 50 - 10
                    // = 40 gives 45, 56 and 46.
                    int num1 = (int)((Math.random() *58) + 41);
                    int num2 = (int)((Math.random() *39) + 1);
                    ans = num1-num2;
                    correctAns = ""+ans;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" - ");
                    question = question.concat(temp2);
                    question = question.concat(" = ?");
                    txtQuestion.setText(question);
                    String ans1 = ""+((num1+12)-(num2+7));
                    String ans2 = ""+((num1+21)-(num2+5));
                    String ans3 = ""+((num1+9)-(num2+3));
                    // The answer goes on C.
                    btnBeginOptC.setText(correctAns);
                    btnBeginOptA.setText(ans1);
                    btnBeginOptB.setText(ans2);
                    btnBeginOptD.setText(ans3);
                }//end count 2
                else{
                    // Same subtraction as the branch above, with the answer on D. Here ans1, ans2
                    // and ans3 work out to ans+6, ans+16 and ans+5.
                    int num1 = (int)((Math.random() *58) + 41);
                    int num2 = (int)((Math.random() *39) + 1);
                    ans = num1-num2;
                    correctAns = ""+ans;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" - ");
                    question = question.concat(temp2);
                    question = question.concat(" = ?");
                    txtQuestion.setText(question);
                    String ans1 = ""+((num1+9)-(num2+3));
                    String ans2 = ""+((num1+21)-(num2+5));
                    String ans3 = ""+((num1+12)-(num2+7));
                    btnBeginOptD.setText(correctAns);
                    btnBeginOptB.setText(ans3);
                    btnBeginOptA.setText(ans2);
                    btnBeginOptC.setText(ans1);
                }

                // countQues goes up only after the question kind has been chosen, so the next
                // builder sees the following remainder.
                countQues = countQues + 1;

                // Only A changed colour on this tap, so only A needs its drawable restored.
                btnBeginOptA.setBackgroundResource(R.drawable.btnicon);
                // Stops a grading sound that is still playing so it does not run on into the new
                // question.
                if(correct.isPlaying()){
                    correct.pause();
                }else if(wrong.isPlaying()){
                    wrong.pause();
                }//end if wrong ans
                // 200 is the value the first tick of a 20000 ms countdown reports in 100 ms units,
                // so the bar starts where the ticks will continue.
                progressBarBeg.setProgress(200);
                // 20 s limit with a tick every 100 ms. If it runs out, onFinish loads another
                // question without changing the score or the mistakes.
                myCountDownBegTimer = new MyBegCountDownTimer(20000, 100);
                myCountDownBegTimer.start();
            }
        }, 1500);//end of delaying
        
       }
         //end of method for btn A

    public void loadButtonBQuestionWithScore(){
        // Grades option B the same way as A. After the pause, this method's table is: a remainder
        // of 0 by 7 gives division with the answer on B, by 5 gives multiplication on C, and by 2
        // gives subtraction on D. Any other value gives subtraction on A.
        tempBtn = "";
        tempBtn = btnBeginOptB.getText().toString();
        // A label with the same text as correctAns counts as correct, whichever wrong-value
        // formula produced it.
        if (tempBtn.equalsIgnoreCase(correctAns)){
            scoreBeg = scoreBeg+1;
            String displayScoreBegVal = "Score : ";
            displayScoreBegVal = displayScoreBegVal + String.valueOf(scoreBeg);
            txtScoreBeg.setText(displayScoreBegVal);
            btnBeginOptB.setBackgroundColor(Color.GREEN);
            correct.start();
        }else{
            // Only B is painted red; the other three keep their normal look.
            btnBeginOptB.setBackgroundColor(Color.RED);
            wrongBegCount = wrongBegCount+1;
            txtQuestion.setText("");
            progressBarBeg.setProgress(0);
            wrong.start();
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Division branch with the same operand ranges and the same guard against a wrong
                // value equal to the answer as the other division branches.
                if (countQues % 7 == 0){
                    int num1 = (int)((Math.random() *40) + 60);
                    int num2 = (int)((Math.random() *26) + 4);
                    ans = num1/num2;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" / ");
                    question = question.concat(temp2);
                    question = question.concat(" = ?");
                    txtQuestion.setText(question);
                    int ans1 = (num1+12)/(num2+7);
                    int ans2 = (num1+21)/(num2+5);
                    int ans3 = (num1+9)/(num2+3);
                    // Replaces all three wrong values with ans+2, ans+1 and ans+3 when truncation
                    // has matched any of them to ans.
                    if (ans==ans1||ans==ans2||ans==ans3){
                        ans1 = ans + 2;
                        ans2 = ans + 1;
                        ans3 = ans + 3;
                    }
                    correctAns = ""+ans;
                    String ans1Temp = ""+ans1;
                    String ans2Temp = ""+ans2;
                    String ans3Temp = ""+ans3;
                    btnBeginOptB.setText(correctAns);
                    btnBeginOptC.setText(ans1Temp);
                    btnBeginOptA.setText(ans2Temp);
                    btnBeginOptD.setText(ans3Temp);
                }//end count 7
                else if (countQues % 5 == 0){
                    // num1 is 41 to 98 and is always above num2 (1 to 39), so no swap is needed.
                    // Example: 41 x 1 = 41 gives 53*8 = 424, 62*6 = 372 and 50*4 = 200.
                    int num1 = (int)((Math.random() *58) + 41);
                    int num2 = (int)((Math.random() *39) + 1);
                    ans = num1*num2;
                    correctAns = ""+ans;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" x ");
                    question = question.concat(temp2);
                    question= question.concat(" = ?");
                    txtQuestion.setText(question);
                    String ans1 = ""+((num1+12)*(num2+7));
                    String ans2 = ""+((num1+21)*(num2+5));
                    String ans3 = ""+((num1+9)*(num2+3));
                    btnBeginOptC.setText(correctAns);
                    btnBeginOptA.setText(ans1);
                    btnBeginOptB.setText(ans2);
                    btnBeginOptD.setText(ans3);
                }//end count 5
                else if (countQues % 2 == 0){
                    // Subtraction with the answer on D. ans1, ans2 and ans3 work out to ans+6,
                    // ans+16 and ans+5.
                    int num1 = (int)((Math.random() *58) + 41);
                    int num2 = (int)((Math.random() *39) + 1);
                    ans = num1-num2;
                    correctAns = ""+ans;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" - ");
                    question = question.concat(temp2);
                    question = question.concat(" = ?");
                    txtQuestion.setText(question);
                    String ans1 = ""+((num1+9)-(num2+3));
                    String ans2 = ""+((num1+21)-(num2+5));
                    String ans3 = ""+((num1+12)-(num2+7));
                    btnBeginOptD.setText(correctAns);
                    btnBeginOptA.setText(ans3);
                    btnBeginOptB.setText(ans2);
                    btnBeginOptC.setText(ans1);
                }//end count 2
                else
                {
                    // Same subtraction as the branch above, with the answer on A instead.
                    int num1 = (int)((Math.random() *58) + 41);
                    int num2 = (int)((Math.random() *39) + 1);
                    ans = num1-num2;
                    correctAns = ""+ans;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" - ");
                    question = question.concat(temp2);
                    question = question.concat(" = ?");
                    txtQuestion.setText(question);
                    String ans1 = ""+((num1+9)-(num2+3));
                    String ans2 = ""+((num1+21)-(num2+5));
                    String ans3 = ""+((num1+12)-(num2+7));
                    btnBeginOptA.setText(correctAns);
                    btnBeginOptD.setText(ans3);
                    btnBeginOptB.setText(ans2);
                    btnBeginOptC.setText(ans1);
                }
                // Advances the shared counter that the next builder, whichever one it is, reads.
                countQues = countQues + 1;
                // B is the only button that was coloured on this tap.
                btnBeginOptB.setBackgroundResource(R.drawable.btnicon);
                if(correct.isPlaying()){
                    correct.pause();
                }else if(wrong.isPlaying()){
                    wrong.pause();
                }//end if wrong ans
                // Refills the bar and starts a new 20 s countdown. The new timer being non-null is
                // what lets taps through again.
                progressBarBeg.setProgress(200);
                myCountDownBegTimer = new MyBegCountDownTimer(20000, 100);
                myCountDownBegTimer.start();
            }
        }, 1500);//end of delaying
    }

    /**
     * Grades option C the same way as A. After the pause, this method's table is: a remainder of 0
     * by 7 gives subtraction with the answer on C, by 5 gives multiplication on D, and by 2 gives
     * division on A. Any other value gives multiplication on B.
     */
    public void loadButtonCQuestionWithScore(){
        tempBtn = "";
        tempBtn = btnBeginOptC.getText().toString();
        // Same text comparison as the other options, so the match depends only on the label, not
        // on which button holds it.
        if (tempBtn.equalsIgnoreCase(correctAns)){
            scoreBeg = scoreBeg+1;
            String displayScoreBegVal = "Score : ";
            displayScoreBegVal = displayScoreBegVal + String.valueOf(scoreBeg);
            txtScoreBeg.setText(displayScoreBegVal);
            btnBeginOptC.setBackgroundColor(Color.GREEN);
            correct.start();
        }else{
            btnBeginOptC.setBackgroundColor(Color.RED);
            wrongBegCount = wrongBegCount+1;
            txtQuestion.setText("");
            progressBarBeg.setProgress(0);
            wrong.start();
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (countQues % 7 == 0){
                    // num1 is 41 to 98 and num2 is 1 to 39. ans1, ans2 and ans3 work out to ans+6,
                    // ans+16 and ans+5, so none of them can match ans.
                    int num1 = (int)((Math.random() *58) + 41);
                    int num2 = (int)((Math.random() *39) + 1);
                    ans = num1-num2;
                    correctAns = ""+ans;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" - ");
                    question = question.concat(temp2);
                    question = question.concat(" = ?");
                    txtQuestion.setText(question);
                    String ans1 = ""+((num1+9)-(num2+3));
                    String ans2 = ""+((num1+21)-(num2+5));
                    String ans3 = ""+((num1+12)-(num2+7));
                    btnBeginOptC.setText(correctAns);
                    btnBeginOptD.setText(ans3);
                    btnBeginOptB.setText(ans2);
                    btnBeginOptA.setText(ans1);
                }//end count 7
                else if (countQues % 5 == 0){
                    // num1 is 5 to 49 and num2 is 1 to 49, so the swap is often needed here.
                    // Example: 7 and 30 become 30 x 7 = 210, with wrong values 42*14 = 588, 51*12
                    // = 612 and 39*10 = 390.
                    int num1 = (int)((Math.random() *45) + 5);
                    int num2 = (int)((Math.random() *49) + 1);
                    if (num1 < num2){
                        int temp = num1;
                        num1 = num2;
                        num2 = temp;
                    }//end of if
                    int ans1 = (num1+12)*(num2+7);
                    int ans2 = (num1+21)*(num2+5);
                    int ans3 = (num1+9)*(num2+3);
                    ans = num1*num2;
                    correctAns = ""+ans;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" x ");
                    question = question.concat(temp2);
                    question= question.concat(" = ?");
                    txtQuestion.setText(question);
                    String ans1Temp = ""+ans1;
                    String ans2Temp = ""+ans2;
                    String ans3Temp = ""+ans3;
                    btnBeginOptD.setText(correctAns);
                    btnBeginOptA.setText(ans1Temp);
                    btnBeginOptB.setText(ans2Temp);
                    btnBeginOptC.setText(ans3Temp);
                }//end count 5
                else if (countQues % 2 == 0){
                    // Division with the answer on A. The guard below keeps the three wrong values
                    // away from the answer.
                    int num1 = (int)((Math.random() *40) + 60);
                    int num2 = (int)((Math.random() *26) + 4);
                    ans = num1/num2;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" / ");
                    question = question.concat(temp2);
                    question = question.concat(" = ?");
                    txtQuestion.setText(question);
                    int ans1 = (num1+12)/(num2+7);
                    int ans2 = (num1+21)/(num2+5);
                    int ans3 = (num1+9)/(num2+3);
                    // Replaces all three wrong values with ans+2, ans+1 and ans+3 when truncation
                    // has matched any of them to ans.
                    if (ans==ans1||ans==ans2||ans==ans3){
                        ans1 = ans + 2;
                        ans2 = ans + 1;
                        ans3 = ans + 3;
                    }
                    correctAns = ""+ans;
                    String ans1Temp = ""+ans1;
                    String ans2Temp = ""+ans2;
                    String ans3Temp = ""+ans3;
                    btnBeginOptA.setText(correctAns);
                    btnBeginOptC.setText(ans1Temp);
                    btnBeginOptB.setText(ans2Temp);
                    btnBeginOptD.setText(ans3Temp);
                }//end count 2
                else{

                    // num1 is 41 to 98 and num2 is 1 to 39, so the first operand is always the
                    // larger one and no swap is needed.
                    int num1 = (int)((Math.random() *58) + 41);
                    int num2 = (int)((Math.random() *39) + 1);
                    ans = num1*num2;
                    correctAns = ""+ans;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" x ");
                    question = question.concat(temp2);
                    question= question.concat(" = ?");
                    txtQuestion.setText(question);
                    String ans1 = ""+((num1+12)*(num2+7));
                    String ans2 = ""+((num1+21)*(num2+5));
                    String ans3 = ""+((num1+9)*(num2+3));
                    btnBeginOptB.setText(correctAns);
                    btnBeginOptA.setText(ans1);
                    btnBeginOptD.setText(ans2);
                    btnBeginOptC.setText(ans3);
                }

                // Advances the shared counter that the next builder reads.
                countQues = countQues + 1;
                // C is the only button that was coloured on this tap.
                btnBeginOptC.setBackgroundResource(R.drawable.btnicon);
                if(correct.isPlaying()){
                    correct.pause();
                }else if(wrong.isPlaying()){
                    wrong.pause();
                }//end if wrong ans
                // Refills the bar and starts the new question's 20 s countdown, which also lets
                // taps through again.
                progressBarBeg.setProgress(200);
                myCountDownBegTimer = new MyBegCountDownTimer(20000, 100);
                myCountDownBegTimer.start();
            }
        }, 1500);//end of delaying
    }//end Method for Button Click C

    /**
     * Grades option D the same way as A. After the pause, this method's table is: a remainder of 0
     * by 7 gives subtraction with the answer on D, by 5 gives multiplication on C, and by 2 gives
     * multiplication on A with smaller, swapped operands. Any other value gives division on B.
     */
    public void loadButtonDQuestionWithScore(){
        tempBtn = "";
         tempBtn = btnBeginOptD.getText().toString();
        // Same text comparison as the other options.
        if (tempBtn.equalsIgnoreCase(correctAns)){
            scoreBeg = scoreBeg+1;
            String displayScoreBegVal = "Score : ";
            displayScoreBegVal = displayScoreBegVal + String.valueOf(scoreBeg);
            txtScoreBeg.setText(displayScoreBegVal);
            btnBeginOptD.setBackgroundColor(Color.GREEN);
            correct.start();
        }else{
            btnBeginOptD.setBackgroundColor(Color.RED);
            wrongBegCount = wrongBegCount+1;
            txtQuestion.setText("");
            progressBarBeg.setProgress(0);
            wrong.start();
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (countQues % 7 == 0){
                    // num1 is 41 to 98 and num2 is 1 to 39. The wrong values are ans+6, ans+16 and
                    // ans+5, and A, B and C receive them in that order.
                    int num1 = (int)((Math.random() *58) + 41);
                    int num2 = (int)((Math.random() *39) + 1);
                    ans = num1-num2;
                    correctAns = ""+ans;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" - ");
                    question = question.concat(temp2);
                    question = question.concat(" = ?");
                    txtQuestion.setText(question);
                    String ans1 = ""+((num1+9)-(num2+3));
                    String ans2 = ""+((num1+21)-(num2+5));
                    String ans3 = ""+((num1+12)-(num2+7));
                    btnBeginOptD.setText(correctAns);
                    btnBeginOptA.setText(ans3);
                    btnBeginOptB.setText(ans2);
                    btnBeginOptC.setText(ans1);
                }//end count 7
                else if (countQues % 5 == 0){
                    // Multiplication with num1 41 to 98 and num2 1 to 39, so no swap is needed.
                    // The answer goes on C.
                    int num1 = (int)((Math.random() *58) + 41);
                    int num2 = (int)((Math.random() *39) + 1);
                    ans = num1*num2;
                    correctAns = ""+ans;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" x ");
                    question = question.concat(temp2);
                    question= question.concat(" = ?");
                    txtQuestion.setText(question);
                    String ans1 = ""+((num1+12)*(num2+7));
                    String ans2 = ""+((num1+21)*(num2+5));
                    String ans3 = ""+((num1+9)*(num2+3));
                    btnBeginOptC.setText(correctAns);
                    btnBeginOptA.setText(ans1);
                    btnBeginOptB.setText(ans2);
                    btnBeginOptD.setText(ans3);
                }//end count 5
                else if (countQues % 2 == 0){
                    // num1 is 4 to 49 and num2 is 1 to 44, and the swap puts the larger first. The
                    // wrong products are always larger than the answer.
                    int num1 = (int)((Math.random() *46) + 4);
                    int num2 = (int)((Math.random() *44) + 1);
                    if (num1 < num2){
                        int temp = num1;
                        num1 = num2;
                        num2 = temp;
                    }//end of if
                    int ans1 = (num1+12)*(num2+7);
                    int ans2 = (num1+21)*(num2+5);
                    int ans3 = (num1+9)*(num2+3);
                    ans = num1*num2;
                    correctAns = ""+ans;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" x ");
                    question = question.concat(temp2);
                    question= question.concat(" = ?");
                    txtQuestion.setText(question);
                    String ans1Temp = ""+ans1;
                    String ans2Temp = ""+ans2;
                    String ans3Temp = ""+ans3;
                    btnBeginOptA.setText(correctAns);
                    btnBeginOptC.setText(ans1Temp);
                    btnBeginOptB.setText(ans2Temp);
                    btnBeginOptD.setText(ans3Temp);
                }//end count 2
                else{

                    // Division with the answer on B. The guard below keeps the three wrong values
                    // away from the answer.
                    int num1 = (int)((Math.random() *40) + 60);
                    int num2 = (int)((Math.random() *26) + 4);
                    ans = num1/num2;
                    String temp1 = Integer.toString(num1);
                    String temp2 = Integer.toString(num2);
                    String question = "";
                    question = question.concat(temp1);
                    question = question.concat(" / ");
                    question = question.concat(temp2);
                    question = question.concat(" = ?");
                    txtQuestion.setText(question);
                    int ans1 = (num1+12)/(num2+7);
                    int ans2 = (num1+21)/(num2+5);
                    int ans3 = (num1+9)/(num2+3);
                    // Replaces all three wrong values with ans+2, ans+1 and ans+3 when truncation
                    // has matched any of them to ans.
                    if (ans==ans1||ans==ans2||ans==ans3){
                        ans1 = ans + 2;
                        ans2 = ans + 1;
                        ans3 = ans + 3;
                    }
                    correctAns = ""+ans;
                    String ans1Temp = ""+ans1;
                    String ans2Temp = ""+ans2;
                    String ans3Temp = ""+ans3;
                    btnBeginOptB.setText(correctAns);
                    btnBeginOptC.setText(ans1Temp);
                    btnBeginOptA.setText(ans2Temp);
                    btnBeginOptD.setText(ans3Temp);
                }
                // Advances the shared counter that the next builder reads.
                countQues = countQues + 1;

                // D is the only button that was coloured on this tap.
                btnBeginOptD.setBackgroundResource(R.drawable.btnicon);
                if(correct.isPlaying()){
                    correct.pause();
                }else if(wrong.isPlaying()){
                    wrong.pause();
                }//end if wrong ans
                // Refills the bar and starts the new question's 20 s countdown, which also lets
                // taps through again.
                progressBarBeg.setProgress(200);
                myCountDownBegTimer = new MyBegCountDownTimer(20000, 100);
                myCountDownBegTimer.start();
            }
        }, 1500);//end of delaying

    }

    //To Load Question using Countdown
    public void loadQuestion(){
        // Builds a question without grading, for the first question and again after each timeout.
        // Its table is: a remainder of 0 by 7 gives multiplication with the answer on A, by 5
        // gives division on C, and by 2 gives multiplication on B. Any other value gives
        // subtraction on D. It resets no button colour and pauses no sound, because no tap has
        // changed them.
        if (countQues % 7 == 0){
            // num1 is 20 to 49 and num2 is 2 to 49, and the swap below puts the larger first. All
            // three wrong products are larger than the answer.
            int num1 = (int)((Math.random() *30) + 20);
            int num2 = (int)((Math.random() *48) + 2);
            if (num1 < num2){
                int temp = num1;
                num1 = num2;
                num2 = temp;
            }//end of if
            int ans1 = (num1+12)*(num2+7);
            int ans2 = (num1+21)*(num2+5);
            int ans3 = (num1+9)*(num2+3);
            ans = num1*num2;
            correctAns = ""+ans;
            String temp1 = Integer.toString(num1);
            String temp2 = Integer.toString(num2);
            String question = "";
            question = question.concat(temp1);
            question = question.concat(" x ");
            question = question.concat(temp2);
            question= question.concat(" = ?");
            txtQuestion.setText(question);
            String ans1Temp = ""+ans1;
            String ans2Temp = ""+ans2;
            String ans3Temp = ""+ans3;
            btnBeginOptA.setText(correctAns);
            btnBeginOptC.setText(ans1Temp);
            btnBeginOptB.setText(ans2Temp);
            btnBeginOptD.setText(ans3Temp);
        }//end count 7
        else if (countQues % 5 == 0){
            // num1 is 60 to 99 and num2 is 4 to 29, and ans is the truncated quotient. The answer
            // goes on C and the wrong values go on B, A and D.
            int num1 = (int)((Math.random() *40) + 60);
            int num2 = (int)((Math.random() *26) + 4);
            ans = num1/num2;
            String temp1 = Integer.toString(num1);
            String temp2 = Integer.toString(num2);
            String question = "";
            question = question.concat(temp1);
            question = question.concat(" / ");
            question = question.concat(temp2);
            question = question.concat(" = ?");
            txtQuestion.setText(question);
            int ans1 = (num1+12)/(num2+7);
            int ans2 = (num1+21)/(num2+5);
            int ans3 = (num1+9)/(num2+3);
            // Replaces all three wrong values with ans+2, ans+1 and ans+3 when truncation has
            // matched any of them to ans.
            if (ans==ans1||ans==ans2||ans==ans3){
                ans1 = ans + 2;
                ans2 = ans + 1;
                ans3 = ans + 3;
            }
            correctAns = ""+ans;
            String ans1Temp = ""+ans1;
            String ans2Temp = ""+ans2;
            String ans3Temp = ""+ans3;
            btnBeginOptC.setText(correctAns);
            btnBeginOptB.setText(ans1Temp);
            btnBeginOptA.setText(ans2Temp);
            btnBeginOptD.setText(ans3Temp);
        }//end count 5
        else if (countQues % 2 == 0){
            // num1 is 41 to 98 and num2 is 1 to 39, so no swap is needed. The answer goes on B.
            int num1 = (int)((Math.random() *58) + 41);
            int num2 = (int)((Math.random() *39) + 1);
            ans = num1*num2;
            correctAns = ""+ans;
            String temp1 = Integer.toString(num1);
            String temp2 = Integer.toString(num2);
            String question = "";
            question = question.concat(temp1);
            question = question.concat(" x ");
            question = question.concat(temp2);
            question= question.concat(" = ?");
            txtQuestion.setText(question);
            String ans1 = ""+((num1+12)*(num2+7));
            String ans2 = ""+((num1+21)*(num2+5));
            String ans3 = ""+((num1+9)*(num2+3));
            btnBeginOptB.setText(correctAns);
            btnBeginOptA.setText(ans1);
            btnBeginOptC.setText(ans2);
            btnBeginOptD.setText(ans3);
        }//end count 2
        else{
            // Subtraction where ans is 2 to 97. The wrong values ans+6, ans+16 and ans+5 go on C,
            // B and A.
            int num1 = (int)((Math.random() *58) + 41);
            int num2 = (int)((Math.random() *39) + 1);
            ans = num1-num2;
            correctAns = ""+ans;
            String temp1 = Integer.toString(num1);
            String temp2 = Integer.toString(num2);
            String question = "";
            question = question.concat(temp1);
            question = question.concat(" - ");
            question = question.concat(temp2);
            question = question.concat(" = ?");
            txtQuestion.setText(question);
            String ans1 = ""+((num1+9)-(num2+3));
            String ans2 = ""+((num1+21)-(num2+5));
            String ans3 = ""+((num1+12)-(num2+7));
            btnBeginOptD.setText(correctAns);
            btnBeginOptA.setText(ans3);
            btnBeginOptB.setText(ans2);
            btnBeginOptC.setText(ans1);
        }

        // countQues goes up after the kind has been chosen, so the next builder sees the following
        // remainder.
        countQues = countQues + 1;
        progressBarBeg.setProgress(200);
        // When called from onFinish, this swaps the finished timer for a fresh 20 s one, so the
        // level keeps cycling through questions until a tap or the activity ends.
        myCountDownBegTimer = new MyBegCountDownTimer(20000, 100);
        myCountDownBegTimer.start();
    }//end of method loadQuestion

    /**
     * Inner rather than static, so its callbacks can reach the activity's views and loadQuestion.
     * Each instance times one question.
     */
    public class MyBegCountDownTimer extends CountDownTimer {

        MyBegCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        /**
         * A timeout counts as neither right nor wrong: it only empties the bar and moves on to the
         * next question.
         */
        public void onFinish() {
            progressBarBeg.setProgress(0);
            loadQuestion();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Once the level is destroyed its countdown stops here, and so does one that a reload
            // still pending from a tap starts after that.
            if (isDestroyed()){
                cancel();
                return;
            }
            // millisUntilFinished / 100 runs from about 200 down toward 0, in step with the 200
            // set when the question loads. For 15350 ms it gives 153.
            int progress = (int) (millisUntilFinished / 100);
            progressBarBeg.setProgress(progress);
            String showTime = "";
            // progress / 10 is the whole seconds left, truncated. 153 shows as 15.
            showTime = showTime.concat(progress / 10 + "");
            btnDisCounterBeg.setText(showTime);

        }
    }

    /**
     * With a loaded interstitial, the back key only shows the ad, and the move to the main screen
     * happens in onAdClosed. Without a loaded ad, the activity leaves for the main screen at once.
     */
    public void onBackPressed(){
        if (interstitialBeg.isLoaded()){
            interstitialBeg.show();
        }else{
            startActivity(new Intent(BeginnerActivity.this,MainActivity.class));
            finish();
        }
    }



}//end of class
