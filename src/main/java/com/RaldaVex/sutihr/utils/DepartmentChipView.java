/*
 * Search-and-select chip bar linked both ways to a ChipAdapter through setChipView2, with a
 * SimpleSearchAdapter1 feeding the drop-down list. Touching or typing in the search box shows the
 * list and typing filters it; notifyDataSetChanged rebuilds the chips from the adapter's
 * selection, empties the box and hides the list. hideList and clear let a screen close the list or
 * empty the box on their own. setAdapter must come before notifyDataSetChanged or typing, since
 * those use the adapter fields it sets.
 */
package com.RaldaVex.sutihr.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.ChipAdapter;
import com.RaldaVex.sutihr.adapters.SimpleSearchAdapter1;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Division and department selector of the team time-off filter: selected items of a ChipAdapter
 * appear as chips in flChips beside etSearch, while lvList shows the items whose name starts
 * with the typed text.
 */
public class DepartmentChipView extends RelativeLayout {

    private EditText etSearch;
    private ListView lvList;
    private FlexboxLayout flChips;
    private ChipAdapter adapter;
    private SimpleSearchAdapter1 simpleSearchAdapter;

    public DepartmentChipView(Context context) {
        super(context);
        init();
    }

    public DepartmentChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.departmentchipview, this);
        flChips = (FlexboxLayout) view.findViewById(R.id.flChips);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        etSearch.setHint(getResources().getString(R.string.Search));
        lvList = (ListView) view.findViewById(R.id.lvList);
    }

    public void setAdapter(ChipAdapter adapter) {
        this.adapter = adapter;
        adapter.setChipView2(this);
        simpleSearchAdapter = new SimpleSearchAdapter1(getContext(), adapter);
        lvList.setAdapter(simpleSearchAdapter);
        etSearch.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch to the EditText, so it still gets focus and the
                // keyboard.
                lvList.setVisibility(View.VISIBLE);
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                lvList.setVisibility(View.VISIBLE);
                simpleSearchAdapter.getFilter().filter(editable.toString());
            }
        });
    }

    public void notifyDataSetChanged() {
        refreshFlexbox();
        // This fires afterTextChanged, which makes the list visible and refilters with ""; the
        // GONE below must follow it.
        etSearch.setText("");
        simpleSearchAdapter.notifyDataSetChanged();
        lvList.setVisibility(View.GONE);
    }

    public void hideList() {
        lvList.setVisibility(View.GONE);
    }

    public void clear() {
        // Once setAdapter has run this also fires the text watcher, which shows the list and
        // refilters with ""; call hideList afterwards to keep it closed.
        etSearch.setText("");
    }

    private void refreshFlexbox() {
        removeViewsFromFlexBox();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.isSelected(i)) {
                // Inserting at index 0 reverses adapter order: selected items 2 and 5 show as 5,
                // then 2.
                flChips.addView(adapter.createChip(getContext(), i), 0);
            }
        }
    }

    /**
     * Takes the chips off the flex box; the adapter keeps its selection until it is replaced.
     */
    public void removeViewsFromFlexBox() {
        // Backwards, so a removal shifts only children already checked; every child but etSearch
        // is removed.
        for (int i = flChips.getChildCount() - 1; i >= 0; i--) {
            if (flChips.indexOfChild(etSearch) != i) {
                flChips.removeViewAt(i);
            }
        }
    }
}
