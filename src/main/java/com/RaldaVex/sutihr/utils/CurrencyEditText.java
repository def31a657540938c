package com.RaldaVex.sutihr.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box for an amount. While the user types, the whole part is grouped by thousands with the
 * separator (when the delimiter is on, with a space around it when spacing is on), and a decimal
 * part is kept only when decimals are allowed. The decimal point is always ".".
 */
public class CurrencyEditText extends AppCompatEditText {

	private boolean delimiter, spacing, decimals;
	private String separator = ",";
	private boolean formatting;

	public CurrencyEditText(Context context) {
		super(context);
		init();
	}

	public CurrencyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (formatting) {
					return;
				}
				String formatted = format(s.toString());
				if (!formatted.equals(s.toString())) {
					formatting = true;
					s.replace(0, s.length(), formatted);
					formatting = false;
				}
			}
		});
	}

	private String format(String text) {
		String whole = text, fraction = null;
		int point = text.indexOf('.');
		if (point >= 0 && !(delimiter && separator.equals("."))) {
			whole = text.substring(0, point);
			fraction = text.substring(point + 1).replaceAll("[^0-9]", "");
		}
		whole = whole.replaceAll("[^0-9]", "");
		if (delimiter) {
			String mark = spacing ? " " + separator + " " : separator;
			StringBuilder grouped = new StringBuilder();
			for (int i = 0; i < whole.length(); i++) {
				if (i > 0 && (whole.length() - i) % 3 == 0) {
					grouped.append(mark);
				}
				grouped.append(whole.charAt(i));
			}
			whole = grouped.toString();
		}
		if (decimals && fraction != null) {
			return whole + "." + fraction;
		}
		return whole;
	}

	public void setDelimiter(boolean delimiter) {
		this.delimiter = delimiter;
	}

	public void setSpacing(boolean spacing) {
		this.spacing = spacing;
	}

	public void setDecimals(boolean decimals) {
		this.decimals = decimals;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}
}
