/*
 * Popup content holding two independent share choices. The generated binder routes each checkbox
 * change into a boolean flag, and callers read the choices later through isEcatSelected and
 * isAgencySelected rather than from the widgets.
 */
package com.bradano.catalog_b2c.personal_list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class ChooseShareTypeView extends LinearLayout
{
	private boolean	mAgency;
	private boolean	mEcat;

	private void init()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.view_send_list_popup, this, true);

		// Both flags start false and are not read back from the widgets, so a checked state set by
		// the layout is not reflected until the user toggles it.
		mAgency = false;
		mEcat = false;

		ButterKnife.bind(this);
	}

	public ChooseShareTypeView(final Context context)
	{
		super(context);

		init();
	}

	public ChooseShareTypeView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);

		init();
	}

	public ChooseShareTypeView(final Context context, final AttributeSet attrs, final int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		init();
	}

	public void onEcatChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		mEcat = isChecked;
	}
	public void onAgencyChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		mAgency = isChecked;
	}

	public boolean isEcatSelected()
	{
		return mEcat;
	}
	public boolean isAgencySelected()
	{
		return mAgency;
	}
}
