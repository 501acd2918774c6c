/*
 * Binds the shared level tests to the medium level: its view ids, 20 s timer, game-over text,
 * fields and an answer() for questions made of a bracketed product plus or minus a number.
 */
package com.alvotro.basheer.mathgamebraintraining;

import android.media.MediaPlayer;

import com.google.android.gms.ads.InterstitialAd;

import java.util.regex.Pattern;

public class MediumActivityTest extends LevelBehaviour<MediumActivity> {

    /**
     * E.g. "(6x7)-5 = ?": the product is 42, minus 5 gives 37; no spaces are allowed inside.
     */
    private static final Pattern FORM = Pattern.compile("\\((\\d+)x(\\d+)\\)([+-])(\\d+) = \\?");

    @Override
    Class<MediumActivity> levelClass() {
        return MediumActivity.class;
    }

    @Override
    int menuButton() {
        return R.id.btnMedium;
    }

    @Override
    int[] views() {
        return new int[] {R.id.txtMedQuestion, R.id.btnMedOptionA, R.id.btnMedOptionB, R.id.btnMedOptionC,
                R.id.btnMedOptionD, R.id.txtPointMed, R.id.btnMedCounter, R.id.progressbarBarMed, R.id.imgHomeMed};
    }

    @Override
    int seconds() {
        return 20;
    }

    @Override
    String gameOverMessage(int score) {
        // Unlike the other levels, a space comes before the exclamation marks; the dialog message
        // is compared exactly.
        return "Game Over !!!. Made 3 Mistakes & Scored " + score + " Points.";
    }

    @Override
    int answer(String question) {
        return parse(question, FORM, m -> {
            int product = Integer.parseInt(m.group(1)) * Integer.parseInt(m.group(2));
            int c = Integer.parseInt(m.group(4));
            // Only + or - can match group 3.
            return m.group(3).equals("+") ? product + c : product - c;
        });
    }

    @Override
    int mistakes() {
        // Read straight from the level's field.
        return level.wrongMedCount;
    }

    @Override
    MediaPlayer correctSound() {
        return level.correctMed;
    }

    @Override
    MediaPlayer wrongSound() {
        return level.wrongMed;
    }

    @Override
    InterstitialAd interstitial() {
        return level.interstitialMed;
    }

    @Override
    void replaceInterstitial(InterstitialAd ad) {
        level.interstitialMed = ad;
    }
}
