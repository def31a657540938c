package com.RaldaVex.sutihr.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that refuses an edit when the text it would leave is not a number between min and
 * max (both included). The bounds are given as text, as the callers write them ("0.0", "100.0").
 */
public class InputFilterMinMax implements InputFilter {

	private double min, max;

	public InputFilterMinMax(String min, String max) {
		this.min = Double.parseDouble(min);
		this.max = Double.parseDouble(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		// Deleting everything, or a lone decimal point while typing, is let through.
		if (result.isEmpty() || result.equals(".")) {
			return null;
		}
		try {
			double value = Double.parseDouble(result);
			if (value >= min && value <= max) {
				return null;
			}
		} catch (NumberFormatException e) {
		}
		return "";
	}
}
