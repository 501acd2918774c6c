/*
 * Binds the shared level tests to the hard level: its view ids, a 30 s timer, game-over text,
 * fields and an answer() that evaluates the question's bracket, multiplier and square.
 */
package com.alvotro.basheer.mathgamebraintraining;

import android.media.MediaPlayer;

import com.google.android.gms.ads.InterstitialAd;

import java.util.regex.Pattern;

public class HardActivityTest extends LevelBehaviour<HardActivity> {

    /**
     * Groups: bracket operands 1 and 3 with sign 2, multiplier 4, squared number 5; the space
     * after the bracket is optional.
     */
    private static final Pattern FORM = Pattern.compile("\\((\\d+)([+-])(\\d+)\\) ?(\\d+)\\+(\\d+)\\u00b2 = \\?");

    @Override
    Class<HardActivity> levelClass() {
        return HardActivity.class;
    }

    @Override
    int menuButton() {
        return R.id.btnHard;
    }

    @Override
    int[] views() {
        return new int[] {R.id.txtHardQuestion, R.id.btnHardOptionA, R.id.btnHardOptionB, R.id.btnHardOptionC,
                R.id.btnHardOptionD, R.id.txtPointHard, R.id.btnHardCounter, R.id.progressbarBarHard, R.id.hardImgV};
    }

    @Override
    int seconds() {
        // 30 s gives a bar of 300 ticks in the shared tests.
        return 30;
    }

    @Override
    String gameOverMessage(int score) {
        return "Game Over!!!. Made 3 Mistakes & Scored " + score + " Points.";
    }

    /** The first question's text has a space after the bracket; the others have none. */
    @Override
    int answer(String question) {
        return parse(question, FORM, m -> {
            int a = Integer.parseInt(m.group(1));
            int b = Integer.parseInt(m.group(3));
            int d = Integer.parseInt(m.group(5));
            // Only + or - can match, so the else branch means minus.
            int bracket = m.group(2).equals("+") ? a + b : a - b;
            // E.g. "(3+4)5+2² = ?": the bracket is 7, times 5 is 35, plus 2 squared is 39.
            return bracket * Integer.parseInt(m.group(4)) + d * d;
        });
    }

    @Override
    int mistakes() {
        return level.wrongHardCount;
    }

    @Override
    MediaPlayer correctSound() {
        return level.correctHard;
    }

    @Override
    MediaPlayer wrongSound() {
        return level.wrongHard;
    }

    @Override
    InterstitialAd interstitial() {
        return level.interstitialHard;
    }

    @Override
    void replaceInterstitial(InterstitialAd ad) {
        level.interstitialHard = ad;
    }
}
