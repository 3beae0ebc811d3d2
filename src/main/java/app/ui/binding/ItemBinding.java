/*
 * Holds eleven score views, numbered 0 to 10, and a prompt view for a layout handled by Android
 * data binding. A subclass passes the views it found to the constructor, and these final fields
 * keep them for the binding's lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of an NPS row's rating step: the score buttons 0 to 10 and the prompt above them.
 */
public abstract class ItemBinding extends ViewDataBinding {
  public final TextView buttonRate0;
  public final TextView buttonRate1;
  public final TextView buttonRate10;
  public final TextView buttonRate2;
  public final TextView buttonRate3;
  public final TextView buttonRate4;
  public final TextView buttonRate5;
  public final TextView buttonRate6;
  public final TextView buttonRate7;
  public final TextView buttonRate8;
  public final TextView buttonRate9;
  public final TextView ratingPrompt;

  /**
   * Arguments follow the field order, where button 10 sits between 1 and 2. The third view passed
   * therefore becomes buttonRate10, not buttonRate2. All twelve are TextView, so mixing them up
   * compiles and shows scores on the wrong buttons.
   */
  public ItemBinding(Object bindingComponent, View root, TextView buttonRate0,
      TextView buttonRate1, TextView buttonRate10, TextView buttonRate2, TextView buttonRate3,
      TextView buttonRate4, TextView buttonRate5, TextView buttonRate6, TextView buttonRate7,
      TextView buttonRate8, TextView buttonRate9, TextView ratingPrompt) {
    // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
    super(bindingComponent, root, 0);
    this.buttonRate0 = buttonRate0;
    this.buttonRate1 = buttonRate1;
    this.buttonRate10 = buttonRate10;
    this.buttonRate2 = buttonRate2;
    this.buttonRate3 = buttonRate3;
    this.buttonRate4 = buttonRate4;
    this.buttonRate5 = buttonRate5;
    this.buttonRate6 = buttonRate6;
    this.buttonRate7 = buttonRate7;
    this.buttonRate8 = buttonRate8;
    this.buttonRate9 = buttonRate9;
    this.ratingPrompt = ratingPrompt;
  }
}
