/*
 * ButterKnife binding for SuffixedEditText. It finds the inner edit text and the suffix text in
 * the inflated layout, stores them in the target's fields and wires their listeners to the
 * target's methods; unbind clears both fields.
 */
package com.bradano.catalog_b2c.utils;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.catalog_b2c.R;

public class SuffixedEditText$$ViewBinder<T extends SuffixedEditText> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout lacks this id, naming the field and methods in
        // its message.
        view = finder.findRequiredView(source, R.id.suffix_edit_text, "field 'mSuffixEditText', method 'onClickEditTextInput', and method 'onFocusChanged'");
        target.mSuffixEditText = finder.castView(view, R.id.suffix_edit_text, "field 'mSuffixEditText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEditTextInput();
            }
        });
        // Fires both when the view gains focus and when it loses it, since hasFocus is ignored.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focused, boolean hasFocus) {
                target.onFocusChanged();
            }
        });
        view = finder.findRequiredView(source, R.id.suffixed_text, "field 'mSuffixedText' and method 'onClickEditText'");
        target.mSuffixedText = finder.castView(view, R.id.suffixed_text, "field 'mSuffixedText'");
        // Tapping the suffix text also focuses the input, through onClickEditText.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEditText();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mSuffixEditText = null;
        target.mSuffixedText = null;
    }
}
