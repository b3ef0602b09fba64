package com.quaderia.ultimateflashlight;

/**
 * The four modes, one per tab.
 */
public enum Mode {
    /**
     * The order matches the tabs at indices 0 to 3.
     */
    MODE_NORMAL, MODE_MUSIC, MODE_SCREEN, MODE_MORSE
}
