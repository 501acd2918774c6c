/*
 * Binds the shared level tests to the beginner level: its view ids in the order LevelBehaviour
 * expects, its 20 s timer, game-over text and fields, and an answer() that computes the result
 * from the question text.
 */
package com.alvotro.basheer.mathgamebraintraining;

import android.media.MediaPlayer;

import com.google.android.gms.ads.InterstitialAd;

import java.util.regex.Pattern;

public class BeginnerActivityTest extends LevelBehaviour<BeginnerActivity> {

    /**
     * Must match the whole text, e.g. "12 x 3 = ?" gives the groups 12, x and 3; only x, / and -
     * match, so any other question fails.
     */
    private static final Pattern FORM = Pattern.compile("(\\d+) ([x/-]) (\\d+) = \\?");

    @Override
    Class<BeginnerActivity> levelClass() {
        return BeginnerActivity.class;
    }

    @Override
    int menuButton() {
        return R.id.btnBeginner;
    }

    @Override
    int[] views() {
        return new int[] {R.id.txtBegQuestion, R.id.btnBegOptionA, R.id.btnBegOptionB, R.id.btnBegOptionC,
                R.id.btnBegOptionD, R.id.txtPointBeg, R.id.btnBegCounter, R.id.progressbarBarBeg, R.id.imgHomeBeg};
    }

    @Override
    int seconds() {
        return 20;
    }

    @Override
    String gameOverMessage(int score) {
        return "Game Over!!!. Made 3 Mistakes & Scored " + score + " Points.";
    }

    @Override
    int answer(String question) {
        return parse(question, FORM, m -> {
            int a = Integer.parseInt(m.group(1));
            int b = Integer.parseInt(m.group(3));
            switch (m.group(2)) {
                case "x":
                    return a * b;
                case "/":
                    // Truncating integer division: "7 / 2 = ?" gives 3, and a divisor of 0 throws
                    // ArithmeticException.
                    return a / b;
                default:
                    // Only - is left, since the pattern admits three operators.
                    return a - b;
            }
        });
    }

    @Override
    int mistakes() {
        return level.wrongBegCount;
    }

    @Override
    MediaPlayer correctSound() {
        return level.correct;
    }

    @Override
    MediaPlayer wrongSound() {
        return level.wrong;
    }

    @Override
    InterstitialAd interstitial() {
        return level.interstitialBeg;
    }

    @Override
    void replaceInterstitial(InterstitialAd ad) {
        level.interstitialBeg = ad;
    }
}
