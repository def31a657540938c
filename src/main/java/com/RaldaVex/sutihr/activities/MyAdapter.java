/*
 * Binds a list of AutoScoringDetailsList ranges to rows of four edit fields (range from, range to,
 * a points label and a description) and writes edits back into the same ArrayList the caller
 * passed in. getView reuses rows through a Holder kept in the row's tag, refills the fields from
 * the list and records the bound index in the holder. Text watchers are attached only on a field's
 * focus change. Each text change then replaces the list element at the holder's current index with
 * a new AutoScoringDetailsList built from the edited value and the element's other two values.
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

class MyAdapter extends BaseAdapter {
    private final Context mContext;

    /**
     * The constructor argument itself, not a copy; the watchers call set on it, so edits reach the
     * caller without a save step.
     */
    ArrayList<AutoScoringDetailsList> arrayList;
    AutoScoringDetailsList model;

    public MyAdapter(Context context, ArrayList<AutoScoringDetailsList> autoscroring) {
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
        // Returns the index itself, not the list element.
        return position;
    }


    /**
     * The listeners below read the row's position from its holder, so edits are written to the
     * index this row was most recently bound to.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Get view for row item
        View rowView = null;
        Holder holder ;
        // Inflates only when no recycled row is offered; otherwise the holder stored in the row's
        // tag returns its four fields.
        if(null == convertView){
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.layout_metrics_points_autoscroll, null);
            holder.mEditTextRangeFrom = (EditText) rowView.findViewById(R.id.editRangeFrom);
            holder.mEditText1RAngTo = (EditText) rowView.findViewById(R.id.editRangeTo);
            holder.meditPoints = (EditText) rowView.findViewById(R.id.editPoints);
            holder.mEditDesc = (EditText) rowView.findViewById(R.id.editDescription);
            rowView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
            rowView = convertView;
        }

        // Must be set before the setText calls below: watchers stay attached when a row is
        // rebound, so refilling a recycled row fires them, and they have to write into the new
        // index instead of the old one.
        holder.position = position;
        // Each setText also fires any watcher already attached, which replaces the element at
        // position with a new object holding the same three values.
        holder.mEditTextRangeFrom.setText(arrayList.get(position).getRangeFrom());
        holder.mEditText1RAngTo.setText(arrayList.get(position).getRangeTo());
        // The label comes from the index, not the list: index 0 shows 1 Points and index 4 shows 5
        // Points.
        holder.meditPoints.setText((position + 1) + " Points");
        holder.mEditDesc.setText(arrayList.get(position).getRangeValue());

        // The final alias the anonymous listeners capture; it refers to the holder that is reused
        // with the row, so the listeners see later updates to its position.
        final Holder holder1 = holder;
        // On every focus change, gained or lost, a new text watcher replaces the field's previous
        // one.
        holder.mEditTextRangeFrom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Removing the previous watcher first keeps one watcher on the field; without it,
                // each focus change would add another, and every keystroke would write once per
                // watcher.
                holder1.mEditTextRangeFrom.removeTextChangedListener(holder1.mWatcherFrom);
                holder1.mEditTextRangeFrom.addTextChangedListener(holder1.mWatcherFrom = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        String Text = String.valueOf(charSequence);

                        // The element is replaced instead of edited in place, so only rangeFrom,
                        // rangeTo and rangeValue carry over to the stored entry.
                        AutoScoringDetailsList metrics = new AutoScoringDetailsList();
                        metrics.setRangeFrom(Text);
                        metrics.setRangeTo(arrayList.get(holder1.position).getRangeTo());
                        metrics.setRangeValue(arrayList.get(holder1.position).getRangeValue());
                        arrayList.set(holder1.position, metrics);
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
                        // Kept in the holder so afterTextChanged can compare it with the stored
                        // range-from value.
                        holder1.rangeToText = String.valueOf(charSequence);

                        AutoScoringDetailsList metrics = new AutoScoringDetailsList();
                        metrics.setRangeTo(holder1.rangeToText);
                        metrics.setRangeFrom(arrayList.get(holder1.position).getRangeFrom());
                        metrics.setRangeValue(arrayList.get(holder1.position).getRangeValue());
                        arrayList.set(holder1.position, metrics);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        System.out.println("b"+holder1.rangeToText);
                        System.out.println("To"+arrayList.get(holder1.position).getRangeFrom());
                        if(holder1.rangeToText.equals(arrayList.get(holder1.position).getRangeFrom())){

                        }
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
                        metrics.setRangeValue(arrayList.get(holder1.position).getRangeValue());
                        metrics.setRangeTo(arrayList.get(holder1.position).getRangeTo());
                        metrics.setRangeFrom(arrayList.get(holder1.position).getRangeFrom());
                        arrayList.set(holder1.position, metrics);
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
                        // The description text is stored as rangeValue, the same value getView
                        // binds into this field.
                        metrics.setRangeValue(Text);
                        metrics.setRangeTo(arrayList.get(holder1.position).getRangeTo());
                        metrics.setRangeFrom(arrayList.get(holder1.position).getRangeFrom());
                        arrayList.set(holder1.position, metrics);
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
     * One Holder per inflated row, stored as its tag; its EditTexts and watcher references stay
     * with that row for as long as the row is recycled.
     */
    private class Holder {
        String rangeToText;
        int conver;
        EditText mEditTextRangeFrom,mEditText1RAngTo,meditPoints,mEditDesc;
        TextWatcher mWatcherFrom,mWatcherTo,mWatcherPoints,mWatcherDesc;
        int autoRangeFrom;
        /**
         * The index the row was last bound to, overwritten on every getView call.
         */
        int position;
    }
}
