/*
 * Launches the app through its launcher intent, checks that the menu comes up, then taps each
 * level button in turn; nextStarted pops each intent, so each check sees only the button just
 * tapped.
 */
package com.alvotro.basheer.mathgamebraintraining;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMenuWhoseButtonsOpenEachLevel() {
        Activity menu = AppStart.launch();
        assertTrue(menu instanceof MainActivity);

        menu.findViewById(R.id.btnBeginner).performClick();
        AppStart.nextStarted(menu, BeginnerActivity.class);
        menu.findViewById(R.id.btnMedium).performClick();
        AppStart.nextStarted(menu, MediumActivity.class);
        menu.findViewById(R.id.btnHard).performClick();
        AppStart.nextStarted(menu, HardActivity.class);
    }
}
