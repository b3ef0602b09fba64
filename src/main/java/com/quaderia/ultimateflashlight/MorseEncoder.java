package com.quaderia.ultimateflashlight;

/**
 * Encodes text as International Morse code: dots and dashes, letters separated by LETTER_GAP
 * and words by WORD_GAP.
 */
public class MorseEncoder {
    static final char LETTER_GAP = ' ';
    static final char WORD_GAP = '/';

    /**
     * Indexed by letter minus 'A'. DIGITS is indexed by digit minus '0'.
     */
    private static final String[] LETTERS = {".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..",
            ".---", "-.-", ".-..", "--", "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--",
            "-..-", "-.--", "--.."};
    private static final String[] DIGITS = {"-----", ".----", "..---", "...--", "....-", ".....", "-....",
            "--...", "---..", "----."};

    /**
     * Characters without a code are left out, so a text with none to encode gives "".
     */
    public static String encode(String text) {
        final StringBuilder code = new StringBuilder();
        // 0 means nothing has been written yet, so leading spaces add no gap.
        char gap = 0;
        for (char c : text.toCharArray()) {
            final char upper = Character.toUpperCase(c);
            String sign = null;
            if (upper >= 'A' && upper <= 'Z')
                sign = LETTERS[upper - 'A'];
            else if (c >= '0' && c <= '9')
                sign = DIGITS[c - '0'];

            if (sign != null) {
                // A gap is written only before the next coded sign, so trailing spaces leave none:
                // " a1  0 " gives ".- .----/-----".
                if (gap != 0)
                    code.append(gap);
                code.append(sign);
                gap = LETTER_GAP;
            } else if (Character.isWhitespace(c) && gap != 0) {
                // Whitespace upgrades a pending letter gap to a word gap, and a run of spaces
                // still gives one '/'. Uncoded characters neither add a gap nor reset one.
                gap = WORD_GAP;
            }
        }
        return code.toString();
    }
}
