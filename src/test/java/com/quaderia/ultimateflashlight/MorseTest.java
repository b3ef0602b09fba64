/*
 * Checks MorseEncoder's output, the timing of flashed code in 200 ms units through LaunchApp.runs,
 * and how the translate and SOS buttons start, cancel and stop each other.
 */
package com.quaderia.ultimateflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MorseTest {
    /**
     * Opens tab 3, the Morse mode, with the given text typed in.
     */
    private static FullscreenActivity morseTab(String text) {
        final FullscreenActivity activity = LaunchApp.launch();
        activity.modeButtons[3].performClick();
        activity.morseText.setText(text);
        return activity;
    }

    @Test
    public void translateFlashesCodeThenResetsButton() throws InterruptedException {
        final FullscreenActivity activity = morseTab("e t");
        activity.btnMorseTranslate.performClick();
        assertEquals("Cancel", activity.btnMorseTranslate.getText().toString());
        // "e t" encodes to "./-": the dot is lit 1 unit, its dark unit plus the 6-unit word gap
        // make 7, the dash is lit 3; the last dark run never closes, so it is not listed.
        assertEquals(Arrays.asList(1L, 7L, 3L), LaunchApp.runs(activity, 2700, 200));
        // Lets MORSE_SENT reach the handler, which deselects the button and restores its label.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.btnMorseTranslate.isSelected());
        assertEquals("translate to Morse", activity.btnMorseTranslate.getText().toString());

        activity.btnMorseTranslate.performClick();
        Thread.sleep(100);
        assertTrue(LaunchApp.lit(activity));
        // A second click during sending cancels at once, leaving the torch dark.
        activity.btnMorseTranslate.performClick();
        assertFalse(LaunchApp.lit(activity));
        assertEquals("translate to Morse", activity.btnMorseTranslate.getText().toString());
    }

    @Test
    public void emptyTextSendsNothing() throws InterruptedException {
        final FullscreenActivity activity = morseTab("");
        activity.btnMorseTranslate.performClick();
        assertFalse(activity.btnMorseTranslate.isSelected());
        Thread.sleep(200);
        assertFalse(LaunchApp.lit(activity));
    }

    @Test
    public void sosRepeatsUntilTheOtherButtonStopsIt() throws InterruptedException {
        final FullscreenActivity activity = morseTab("e");
        activity.btnMorseSos.performClick();
        final List<Long> units = LaunchApp.runs(activity, 7400, 200);
        // SOS is "... --- ..." repeated: letter gaps make the 3-unit dark runs, and index 17 is
        // the last dot's dark unit plus the 6-unit repeat gap; a cycle lasts 34 units, so 7400 ms
        // reaches the next first dot.
        assertEquals(Arrays.asList(1L, 1L, 1L, 1L, 1L, 3L, 3L, 1L, 3L), units.subList(0, 9));
        assertEquals(Arrays.asList(1L, 7L, 1L), units.subList(16, 19));

        activity.btnMorseTranslate.performClick();
        assertFalse(activity.btnMorseSos.isSelected());
        activity.btnMorseSos.performClick();
        assertFalse(activity.btnMorseTranslate.isSelected());
        activity.btnMorseSos.performClick();
        Thread.sleep(200);
        assertFalse(LaunchApp.lit(activity));
    }

    @Test
    public void encoderCodesLettersAndDigitsAndSeparatesWords() {
        assertEquals("... --- ...", MorseEncoder.encode("sOs"));
        // Leading whitespace adds nothing, several spaces give one word gap, trailing ones none,
        // and unencodable characters are dropped without making a gap.
        assertEquals(".- .----/-----", MorseEncoder.encode(" a1  0 "));
        assertEquals("-.--/--..", MorseEncoder.encode("y?! ,z"));
        assertEquals("", MorseEncoder.encode("?! ,"));
    }
}
