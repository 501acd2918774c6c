/*
 * Shared Robolectric tests run once for each level subclass: every test opens the level from the
 * menu, taps options and advances the main looper to check scoring, button colours, sounds, the
 * countdown, the game-over dialog and the ways out. Subclasses give view ids in a fixed order, the
 * level's fields and an answer() parsed from the question text, and rightOption and wrongOption
 * compare that answer with the option labels. The looper moves only through AppStart.idle, so
 * every assertion between two idle calls sees the level at one exact moment.
 */
package com.alvotro.basheer.mathgamebraintraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The jobs that every level shares, run on a level opened from the main menu. Each subclass names
 * its level's views and fields and works out the answer to a question from its text.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LevelBehaviour<A extends Activity> {

    /**
     * Delay from a graded tap to the next question: the tapped colour still shows at 1499 ms and
     * the next question is up at 1500.
     */
    static final long RELOAD_MS = 1500;

    ActivityController<A> game;

    A level;

    abstract Class<A> levelClass();

    abstract int menuButton();

    /** Ids of the question, the options A to D, the score, the counter, the bar and home. */
    abstract int[] views();

    /**
     * Countdown length; the bar counts ten ticks a second, so 20 s gives a maximum of 200.
     */
    abstract int seconds();

    abstract String gameOverMessage(int score);

    /** The answer to the question text, failing on a question of a form the level doesn't ask. */
    abstract int answer(String question);

    abstract int mistakes();

    abstract MediaPlayer correctSound();

    abstract MediaPlayer wrongSound();

    abstract InterstitialAd interstitial();

    abstract void replaceInterstitial(InterstitialAd ad);

    @Before
    public void openFromMenu() {
        // The host's media simulation: a 5 s sound, so that a sound still playing can be told
        // apart from one that the level paused.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Going through the menu also covers the intent its button sends; nextStarted pops that
        // intent and start builds the level from it.
        Activity menu = AppStart.launch();
        menu.findViewById(menuButton()).performClick();
        game = AppStart.start(levelClass(), AppStart.nextStarted(menu, levelClass()));
        level = game.get();
    }

    /**
     * Assigning to TextView casts the view, so index 8, home, is fetched with findViewById
     * directly instead; the buttons pass, being TextViews.
     */
    TextView view(int index) {
        return level.findViewById(views()[index]);
    }

    String question() {
        return view(0).getText().toString();
    }

    Button option(int index) {
        return (Button) view(1 + index);
    }

    String score() {
        return view(5).getText().toString();
    }

    String counter() {
        return view(6).getText().toString();
    }

    ProgressBar bar() {
        return level.findViewById(views()[7]);
    }

    /**
     * Question and four labels as a snapshot; Arrays.equals on two snapshots tells whether a new
     * question loaded.
     */
    String[] screen() {
        String[] texts = new String[5];
        texts[0] = question();
        for (int i = 0; i < 4; i++) {
            texts[i + 1] = option(i).getText().toString();
        }
        return texts;
    }

    /** The option labelled with the answer to the question on screen. */
    Button rightOption() {
        return firstOption(true);
    }

    Button wrongOption() {
        return firstOption(false);
    }

    /**
     * Compares labels with the answer as strings, so a label "07" would not match 7; for false it
     * returns the first label that differs. With no such option, e.g. all four showing the answer,
     * the error lists the screen.
     */
    private Button firstOption(boolean labelledWithAnswer) {
        String answer = String.valueOf(answer(question()));
        for (int i = 0; i < 4; i++) {
            if (option(i).getText().toString().equals(answer) == labelledWithAnswer) {
                return option(i);
            }
        }
        throw new AssertionError("answer " + answer + ", screen " + Arrays.toString(screen()));
    }

    /**
     * Checked before the cast, so another kind of background fails as an assertion instead of a
     * ClassCastException.
     */
    static int colour(Button button) {
        assertTrue(button.getBackground() instanceof ColorDrawable);
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    static void assertNormalBackground(Button button) {
        // getCreatedFromResId tells which resource the background was inflated from, so a button
        // back to normal must come from btnicon.
        assertEquals(R.drawable.btnicon, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    /** The bar is full within a few ticks and the counter shows the whole seconds left. */
    void assertCountdownJustStarted() {
        // Allows up to three ticks below full: at 20 s, with a maximum of 200, 197 to 200 pass.
        assertTrue(bar().getProgress() >= seconds() * 10 - 3);
        int shown = Integer.parseInt(counter());
        assertTrue(shown == seconds() || shown == seconds() - 1);
    }

    /**
     * The system destroys the finished level. Once a reload still pending from a tap has run, its
     * screen no longer changes.
     */
    void assertGameEnds() {
        assertTrue(level.isFinishing());
        // Robolectric's finish() only marks the activity finishing, so the controller takes it to
        // destroyed as the system would.
        game.pause().stop().destroy();
        // Lets the tap's pending reload run before the snapshot, so only later changes are
        // compared.
        AppStart.idle(RELOAD_MS);
        String[] last = screen();
        // A full countdown plus one reload: a timer or reload still running would change the
        // screen.
        AppStart.idle(seconds() * 1000L + RELOAD_MS);
        assertTrue(Arrays.equals(last, screen()));
    }

    void assertNextQuestionLoaded(Button tapped) {
        assertNormalBackground(tapped);
        assertEquals(seconds() * 10, bar().getProgress());
        answer(question());
    }

    @Test
    public void opensWithQuestionFourOptionsScoreCountdownAndBanner() {
        answer(question());
        for (int i = 0; i < 4; i++) {
            Integer.parseInt(option(i).getText().toString());
            assertNormalBackground(option(i));
        }
        assertEquals("Score : 0", score());
        assertEquals(seconds() * 10, bar().getMax());
        assertCountdownJustStarted();
        int start = bar().getProgress();
        int shown = Integer.parseInt(counter());
        assertTrue(level.findViewById(R.id.bannerAdViews) instanceof AdView);

        // One second takes ten ticks off the bar and one off the counter, e.g. 200 to 190.
        AppStart.idle(1000);
        assertEquals(start - 10, bar().getProgress());
        assertEquals(shown - 1, Integer.parseInt(counter()));
    }

    @Test
    public void rightTapsScoreTurnGreenPlayCorrectAndLoadTheNextQuestion() {
        // Several questions in a row, so that the answer lands on different buttons and each
        // reload method's branches are met.
        for (int scored = 1; scored <= 12; scored++) {
            Button right = rightOption();
            right.performClick();
            assertEquals("Score : " + scored, score());
            assertEquals(Color.GREEN, colour(right));
            assertTrue(correctSound().isPlaying());
            assertFalse(wrongSound().isPlaying());

            // The colour holds one tick before the delay ends and is reset right at it, which pins
            // the reload to RELOAD_MS.
            AppStart.idle(RELOAD_MS - 1);
            assertEquals(Color.GREEN, colour(right));
            AppStart.idle(1);
            assertNextQuestionLoaded(right);
            // Still inside the 5 s clip, so this shows the reload itself stopped the sound.
            assertFalse(correctSound().isPlaying());
        }
        assertEquals(0, mistakes());
    }

    @Test
    public void tapsInTheFeedbackPauseAreNotGradedAgain() {
        Button right = rightOption();
        right.performClick();
        // A second tap on the same button and a tap on another option both fall in the feedback
        // pause.
        right.performClick();
        option(right == option(0) ? 1 : 0).performClick();
        assertEquals("Score : 1", score());
        assertEquals(0, mistakes());

        AppStart.idle(RELOAD_MS);
        rightOption().performClick();
        assertEquals("Score : 2", score());
    }

    @Test
    public void wrongTapTurnsRedCountsAMistakeAndPlaysWrong() {
        Button wrong = wrongOption();
        wrong.performClick();
        assertEquals(Color.RED, colour(wrong));
        assertEquals(1, mistakes());
        assertEquals("Score : 0", score());
        assertTrue(wrongSound().isPlaying());
        assertFalse(correctSound().isPlaying());

        AppStart.idle(RELOAD_MS);
        assertNextQuestionLoaded(wrong);
        assertFalse(wrongSound().isPlaying());
        assertEquals(1, mistakes());
    }

    @Test
    public void timeOutLoadsTheNextQuestionWithScoreAndMistakesUnchanged() {
        rightOption().performClick();
        AppStart.idle(RELOAD_MS);
        String[] before = screen();

        // At 20 s, 19.9 s in: same screen and the counter at 0; 0.2 s later the deadline has
        // passed and a new question shows.
        AppStart.idle(seconds() * 1000L - 100);
        assertTrue(Arrays.equals(before, screen()));
        assertEquals("0", counter());
        AppStart.idle(200);
        assertFalse(Arrays.equals(before, screen()));
        answer(question());
        assertCountdownJustStarted();
        assertEquals("Score : 1", score());
        assertEquals(0, mistakes());
    }

    @Test
    public void tapAfterTheThirdMistakeShowsGameOverWithMainMenuAndRetry() {
        rightOption().performClick();
        AppStart.idle(RELOAD_MS);
        for (int i = 0; i < 3; i++) {
            wrongOption().performClick();
            AppStart.idle(RELOAD_MS);
        }
        // The third mistake is graded like the others: no dialog yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, mistakes());

        // Option 0 whatever its label: the tap after the third mistake is expected to end the
        // game, right or wrong.
        option(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(gameOverMessage(1), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("", question());
        assertEquals(0, bar().getProgress());
        assertEquals("Score : 1", score());
        // The countdown stops behind the dialog.
        AppStart.idle(seconds() * 1000L + RELOAD_MS);
        assertEquals("", question());
        assertEquals("Main Menu", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks arrive as a handler message, so the looper must run before the
        // intent is queued.
        AppStart.idle(0);
        AppStart.nextStarted(level, MainActivity.class);
        assertTrue(level.isFinishing());

        // Clears the finishing flag and taps again on the same level to raise a second dialog, so
        // Retry is tested without another setup.
        shadowOf(level).resetIsFinishing();
        option(3).performClick();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(dialog, again);
        assertEquals("Retry", again.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppStart.idle(0);
        AppStart.nextStarted(level, levelClass());
        assertTrue(level.isFinishing());
    }

    @Test
    public void homeOpensTheMainMenuAndEndsTheGame() {
        // Home in the feedback pause, so the tap's reload runs after the level is destroyed.
        rightOption().performClick();
        level.findViewById(views()[8]).performClick();
        AppStart.nextStarted(level, MainActivity.class);
        assertGameEnds();
    }

    @Test
    public void backShowsTheInterstitialThenOpensTheMenuAndRequestsAnother() {
        assertTrue(interstitial().isLoaded());
        level.onBackPressed();
        AppStart.nextStarted(level, MainActivity.class);
        assertTrue(level.isFinishing());
        // Loaded again: the stub's show() clears the flag, so the level's close listener must have
        // requested another ad.
        assertTrue(interstitial().isLoaded());

        // A loaded ad with no listener of the level's: Back only shows it.
        InterstitialAd bare = new InterstitialAd(level);
        bare.loadAd(new AdRequest.Builder().build());
        replaceInterstitial(bare);
        level.onBackPressed();
        // Cleared, so show() ran; no menu intent follows, as the close reached no listener of the
        // level's.
        assertFalse(bare.isLoaded());
        assertNull(shadowOf(level).getNextStartedActivity());

        // With no ad loaded, Back opens the menu at once.
        shadowOf(level).resetIsFinishing();
        level.onBackPressed();
        AppStart.nextStarted(level, MainActivity.class);
        assertGameEnds();
    }

    static int parse(String question, Pattern form, ToIntFunction<Matcher> value) {
        Matcher m = form.matcher(question);
        // matches() needs the whole text, so extra text around a valid question fails too; fail()
        // throws, so the groups are never read from a failed match.
        if (!m.matches()) {
            fail("not a question of this level: \"" + question + "\"");
        }
        return value.applyAsInt(m);
    }
}
