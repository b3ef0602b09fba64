/*
 * Binds the activity's view fields to views in its layout and clears them again. inject looks up
 * each id through the Finder, then casts the view to the field's declared type before assigning
 * it. reset sets every one of the fourteen fields back to null. The quoted field names only label
 * each lookup, so a failed lookup or cast can name the field it was meant for.
 */
package com.quaderia.ultimateflashlight;

import android.view.View;

import butterknife.ButterKnife;

public class FullscreenActivity$$ViewInjector<T extends FullscreenActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an exception when the id is not found in source, so every id
   * listed here must exist in the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_close, "field 'barCloseButton'");
    target.barCloseButton = finder.castView(view, R.id.button_close, "field 'barCloseButton'");
    view = finder.findRequiredView(source, R.id.button_open, "field 'barOpenButton'");
    target.barOpenButton = finder.castView(view, R.id.button_open, "field 'barOpenButton'");
    view = finder.findRequiredView(source, R.id.btn_switchlight, "field 'btnSwitchLight'");
    target.btnSwitchLight = finder.castView(view, R.id.btn_switchlight, "field 'btnSwitchLight'");
    view = finder.findRequiredView(source, R.id.btn_slider_plus, "field 'btnSliderPlus'");
    target.btnSliderPlus = finder.castView(view, R.id.btn_slider_plus, "field 'btnSliderPlus'");
    view = finder.findRequiredView(source, R.id.btn_slider_minus, "field 'btnSliderMinus'");
    target.btnSliderMinus = finder.castView(view, R.id.btn_slider_minus, "field 'btnSliderMinus'");
    view = finder.findRequiredView(source, R.id.btn_music, "field 'btnMusic'");
    target.btnMusic = finder.castView(view, R.id.btn_music, "field 'btnMusic'");
    view = finder.findRequiredView(source, R.id.layout_music_flash, "field 'layoutColor'");
    target.layoutColor = finder.castView(view, R.id.layout_music_flash, "field 'layoutColor'");
    view = finder.findRequiredView(source, R.id.layout_screen, "field 'layoutScreen'");
    target.layoutScreen = finder.castView(view, R.id.layout_screen, "field 'layoutScreen'");
    view = finder.findRequiredView(source, R.id.screen_help, "field 'screenHelp'");
    // screenHelp is declared as a plain View, so the found view needs no cast and is stored as it
    // is.
    target.screenHelp = view;
    view = finder.findRequiredView(source, R.id.btn_morse_translate, "field 'btnMorseTranslate'");
    target.btnMorseTranslate = finder.castView(view, R.id.btn_morse_translate, "field 'btnMorseTranslate'");
    view = finder.findRequiredView(source, R.id.btn_morse_sos, "field 'btnMorseSos'");
    target.btnMorseSos = finder.castView(view, R.id.btn_morse_sos, "field 'btnMorseSos'");
    view = finder.findRequiredView(source, R.id.morse_text, "field 'morseText'");
    target.morseText = finder.castView(view, R.id.morse_text, "field 'morseText'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.arrow, "field 'arrow'");
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
  }

  /**
   * Only the fields are nulled; the views themselves and any listeners already set on them are
   * left untouched.
   */
  @Override public void reset(T target) {
    target.barCloseButton = null;
    target.barOpenButton = null;
    target.btnSwitchLight = null;
    target.btnSliderPlus = null;
    target.btnSliderMinus = null;
    target.btnMusic = null;
    target.layoutColor = null;
    target.layoutScreen = null;
    target.screenHelp = null;
    target.btnMorseTranslate = null;
    target.btnMorseSos = null;
    target.morseText = null;
    target.arrow = null;
    target.surfaceView = null;
  }
}
