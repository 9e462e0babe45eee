/*
 * Connects the two checkable controls of a ChooseShareTypeView layout to its change handlers, so
 * each check or uncheck is forwarded with the button and its new state. No fields are bound, which
 * is why unbind has nothing to clear.
 */
package com.bradano.catalog_b2c.personal_list.views;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class ChooseShareTypeView$$ViewBinder<T extends ChooseShareTypeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is cast to CompoundButton, so the layout must place a checkable widget under
    // each id or binding throws.
    view = finder.findRequiredView(source, R.id.popup_exploit_ecat, "method 'onEcatChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onEcatChanged(buttonView, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.popup_exploit_agency, "method 'onAgencyChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onAgencyChanged(buttonView, isChecked);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
