/*
 * Binds AutoScoringDetailsList ranges to rows with range-from, range-to, points and description
 * fields and writes typed text back into the caller's ArrayList. Rows are recycled through a
 * Holder in the view tag. getView detaches the row's text watchers before refilling its fields, so
 * binding alone never writes to the list. Watchers are attached again only when a field's focus
 * changes. They use the position of the getView call that set that focus listener, and each
 * replaces that list element with a new AutoScoringDetailsList made from the typed value and the
 * element's other two values.
 */
package com.RaldaVex.sutihr.activities;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.AutoScoringDetailsList;

import java.util.ArrayList;

class MyAdapterKpi extends BaseAdapter {
    AutoScoringDetailsList model;
    private final Context mContext;
    /**
     * The caller's list object, not a copy, so edits made through the watchers appear there
     * directly.
     */
    ArrayList<AutoScoringDetailsList> arrayList;

    public MyAdapterKpi(Context context, ArrayList<AutoScoringDetailsList> autoscroring) {
        mContext = context;
        this.arrayList = autoscroring;

    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the element.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = null;
        Holder holder;
        // A null convertView means a new row: inflate it and cache its fields in a Holder tag; a
        // recycled row returns that holder instead.
        if (null == convertView) {
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.layout_metrics_points_autoscroll, null);
            holder.mEditTextRangeFrom = (EditText) rowView.findViewById(R.id.editRangeFrom);
            holder.mEditText1RAngTo = (EditText) rowView.findViewById(R.id.editRangeTo);
            holder.meditPoints = (EditText) rowView.findViewById(R.id.editPoints);
            holder.mEditDesc = (EditText) rowView.findViewById(R.id.editDescription);
            rowView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            rowView = convertView;
        }
        // Detach before setText: otherwise refilling a recycled row would fire a watcher from an
        // earlier binding and write this row's text into the index that watcher captured.
        holder.mEditTextRangeFrom.removeTextChangedListener(holder.mWatcherFrom);
        holder.mEditText1RAngTo.removeTextChangedListener(holder.mWatcherTo);
        holder.meditPoints.removeTextChangedListener(holder.mWatcherPoints);
        holder.mEditDesc.removeTextChangedListener(holder.mWatcherDesc);

        // The fields are filled while no watchers are attached; nothing is written back until a
        // focus change attaches them again.
        holder.mEditTextRangeFrom.setText(arrayList.get(position).getRangeFrom());
        holder.mEditText1RAngTo.setText(arrayList.get(position).getRangeTo());
        // The points label comes from the index: position 2 shows 3 Points.
        holder.meditPoints.setText((position + 1) + " Points");
        holder.mEditDesc.setText(arrayList.get(position).getRangeValue());

        // The final holder copy the listeners use; the focus listeners are set again on each bind,
        // so they and the watchers they create use this call's position.
        final Holder holder1 = holder;
        // Each time the field's focus changes, in either direction, a new text watcher replaces
        // its previous one.
        holder.mEditTextRangeFrom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Removing the old watcher first keeps at most one on the field, so each keystroke
                // writes the list once.
                holder1.mEditTextRangeFrom.removeTextChangedListener(holder1.mWatcherFrom);
                holder1.mEditTextRangeFrom.addTextChangedListener(holder1.mWatcherFrom = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        String Text = String.valueOf(charSequence);


                        // The element is replaced instead of edited in place, so after any edit
                        // the stored element carries only rangeFrom, rangeTo and rangeValue.
                        AutoScoringDetailsList metrics = new AutoScoringDetailsList();
                        metrics.setRangeFrom(Text);
                        metrics.setRangeTo(arrayList.get(position).getRangeTo());
                        metrics.setRangeValue(arrayList.get(position).getRangeValue());
                        // Writes to the captured position; for example, a row bound at index 3
                        // updates arrayList index 3 until getView binds the row again.
                        arrayList.set(position, metrics);

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        });
        holder.mEditText1RAngTo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                holder1.mEditText1RAngTo.removeTextChangedListener(holder1.mWatcherTo);
                holder1.mEditText1RAngTo.addTextChangedListener(holder1.mWatcherTo = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        String Text = String.valueOf(charSequence);

                        AutoScoringDetailsList metrics = new AutoScoringDetailsList();
                        metrics.setRangeTo(Text);
                        metrics.setRangeFrom(arrayList.get(position).getRangeFrom());
                        metrics.setRangeValue(arrayList.get(position).getRangeValue());
                        arrayList.set(position, metrics);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        });
        holder.meditPoints.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                holder1.meditPoints.removeTextChangedListener(holder1.mWatcherPoints);
                holder1.meditPoints.addTextChangedListener(holder1.mWatcherPoints = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        String Text = String.valueOf(charSequence);


                        AutoScoringDetailsList metrics = new AutoScoringDetailsList();
                        metrics.setRangeValue(arrayList.get(position).getRangeValue());
                        metrics.setRangeTo(arrayList.get(position).getRangeTo());
                        metrics.setRangeFrom(arrayList.get(position).getRangeFrom());
                        arrayList.set(position, metrics);

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        });

        holder.mEditDesc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                holder1.mEditDesc.removeTextChangedListener(holder1.mWatcherDesc);
                holder1.mEditDesc.addTextChangedListener(holder1.mWatcherDesc = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        String Text = String.valueOf(charSequence);

                        AutoScoringDetailsList metrics = new AutoScoringDetailsList();
                        // The description text is saved as rangeValue, matching what getView put
                        // into this field.
                        metrics.setRangeValue(Text);
                        metrics.setRangeTo(arrayList.get(position).getRangeTo());
                        metrics.setRangeFrom(arrayList.get(position).getRangeFrom());
                        arrayList.set(position, metrics);

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        });

        return rowView;
    }

    /**
     * Cached per inflated row in its tag; the watcher fields let getView and the focus listeners
     * remove whichever watcher is currently attached.
     */
    private class Holder {
        EditText mEditTextRangeFrom, mEditText1RAngTo, meditPoints, mEditDesc;
        TextWatcher mWatcherFrom, mWatcherTo, mWatcherPoints, mWatcherDesc;
    }
}
