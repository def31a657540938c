// Stand-in for MaterialSpinner (fr.ganfra.materialspinner), which no registry here serves: an
// android.widget.Spinner whose position 0 is a hint row, as the app's callers expect:
// - the adapter given to setAdapter is shown from position 1 on, so setSelection(listIndex + 1) selects
//   list item listIndex, and setSelection(0) shows the hint;
// - getSelectedItem() on the hint row returns the hint text ("" when no hint is set);
// - an OnItemSelectedListener gets the list index (spinner position - 1), so -1 means the hint row;
// - setHint / setHintColor set the hint row's text and colour, setFloatingLabelText a small label drawn
//   above the field while an item is chosen, setError an error shown on the field until an item is chosen.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class MaterialSpinner extends Spinner {

    private CharSequence hint;
    private Integer hintColor;
    private CharSequence floatingLabel;
    private Paint labelPaint;
    private CharSequence error;
    private HintAdapter hintAdapter;

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (hintAdapter != null) {
            hintAdapter.detach();
        }
        hintAdapter = adapter == null ? null : new HintAdapter(adapter);
        super.setAdapter(hintAdapter);
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        if (listener == null) {
            super.setOnItemSelectedListener(null);
            return;
        }
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, position - 1, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        refresh();
    }

    public void setHintColor(int color) {
        this.hintColor = color;
        refresh();
    }

    public void setFloatingLabelText(CharSequence label) {
        if (labelPaint == null) {
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    getResources().getDisplayMetrics()));
            // Room above the field for the label.
            setPadding(getPaddingLeft(), getPaddingTop() + (int) Math.ceil(labelPaint.getFontSpacing()),
                    getPaddingRight(), getPaddingBottom());
        }
        floatingLabel = label;
        invalidate();
    }

    /** Shows the error on the field (TextView error) until another item is chosen; null clears it. */
    public void setError(CharSequence error) {
        this.error = error;
        View selected = getSelectedView();
        if (selected instanceof TextView) {
            ((TextView) selected).setError(error);
        }
    }

    @Override
    public void setSelection(int position) {
        if (position != getSelectedItemPosition()) {
            error = null;
        }
        super.setSelection(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        if (position != getSelectedItemPosition()) {
            error = null;
        }
        super.setSelection(position, animate);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatingLabel != null && floatingLabel.length() > 0 && getSelectedItemPosition() > 0) {
            labelPaint.setColor(currentHintColor());
            canvas.drawText(floatingLabel, 0, floatingLabel.length(), getPaddingLeft(),
                    -labelPaint.ascent(), labelPaint);
        }
    }

    private int currentHintColor() {
        return hintColor != null ? hintColor : Color.GRAY;
    }

    /** Shows a new hint text or colour on the field now (the drop-down rows pick it up when shown). */
    private void refresh() {
        View selected = getSelectedView();
        if (hintAdapter != null && hintAdapter.isHintView(selected)) {
            hintAdapter.bindHint((TextView) selected);
        }
        invalidate();
    }

    /** Position 0: the hint; position p > 0: item p - 1 of the caller's adapter. */
    private final class HintAdapter extends BaseAdapter {

        private final SpinnerAdapter items;
        private final DataSetObserver forward = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HintAdapter(SpinnerAdapter items) {
            this.items = items;
            items.registerDataSetObserver(forward);
        }

        void detach() {
            items.unregisterDataSetObserver(forward);
        }

        @Override
        public int getCount() {
            return items.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            if (position == 0) {
                return hint != null ? hint.toString() : "";
            }
            return items.getItem(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position == 0 ? -1 : items.getItemId(position - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = position == 0
                    ? hintView(convertView, parent, android.R.layout.simple_spinner_item)
                    : items.getView(position - 1, isHintView(convertView) ? null : convertView, parent);
            if (view instanceof TextView) {
                ((TextView) view).setError(error);
            }
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return position == 0
                    ? hintView(convertView, parent, android.R.layout.simple_spinner_dropdown_item)
                    : items.getDropDownView(position - 1, isHintView(convertView) ? null : convertView, parent);
        }

        private boolean isHintView(View view) {
            return view != null && view.getTag() == this;
        }

        private View hintView(View convertView, ViewGroup parent, int layout) {
            TextView view = isHintView(convertView)
                    ? (TextView) convertView
                    : (TextView) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            view.setTag(this);
            bindHint(view);
            return view;
        }

        void bindHint(TextView view) {
            view.setText(hint);
            view.setTextColor(currentHintColor());
        }
    }
}
