/*
 * Opens a date picker dialog on today's date and receives the chosen date in onDateSet, which
 * ignores it.
 */
package com.RaldaVex.sutihr.fragments.dashboard;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment
implements DatePickerDialog.OnDateSetListener{
	@SuppressWarnings("deprecation")
    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Calendar.MONTH is zero-based (January is 0), the same convention DatePickerDialog uses,
		// so it passes through unchanged.
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		return new DatePickerDialog(getActivity(), this, year,month, day);
	}
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// do nothing
	}
}
