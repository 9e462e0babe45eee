/*
 * Wires the analytics opt-out screen's toolbar and switch to the activity's fields and sends
 * switch toggles to the activity. bind must run after the layout is set, because each lookup is
 * required and throws if the id is missing. unbind clears both references so the views can be
 * released with the screen.
 */
package com.bradano.catalog_b2c.infos.activities;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class DeactivateAnalyticsActivity$$ViewBinder<T extends DeactivateAnalyticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_light, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_light, "field 'toolbar'");
    // The view found here is both stored in the field and given the listener below. The switch
    // therefore reports every change of its checked state to onCheckChanged, including changes
    // made from code with setChecked.
    view = finder.findRequiredView(source, R.id.analytics_switch_button, "field 'switchButton' and method 'onCheckChanged'");
    target.switchButton = finder.castView(view, R.id.analytics_switch_button, "field 'switchButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onCheckChanged(checked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.switchButton = null;
  }
}
