/*
 * Multi-select chip picker: a search EditText sits among chips in a FlexboxLayout, above a
 * ListView of candidates. setAdapter must be called before the other public methods, because it
 * stores the ChipAdapter, links it back to this view, wraps it in a SimpleSearchAdapter1 for the
 * list and installs the search listeners. Typing filters the list and shows it.
 * notifyDataSetChanged rebuilds the chips from the adapter's selected items, clears the search and
 * hides the list.
 */
package com.RaldaVex.sutihr.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.ChipAdapter;
import com.RaldaVex.sutihr.adapters.SimpleSearchAdapter1;
import com.google.android.flexbox.FlexboxLayout;

public class DepChipView extends RelativeLayout {


    private EditText etSearch;
    private ListView lvList;
    private FlexboxLayout flChips;
    private ChipAdapter adapter;
    private SimpleSearchAdapter1 simpleSearchAdapter;


    public DepChipView(Context context) {
        super(context);
        init(null);
    }

    public DepChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.depchipview, this);
        flChips = (FlexboxLayout) view.findViewById(R.id.flChips);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        // The text here can only come from the inflated layout, so the Search hint is set when
        // that layout leaves the box empty.
        if (etSearch.getText().toString().isEmpty()){
            etSearch.setHint(getResources().getString(R.string.Search));
        }
        lvList = (ListView) view.findViewById(R.id.lvList);



    }

    public void setAdapter(ChipAdapter adapter) {
        this.adapter = adapter;
        adapter.setChipView1(this);
        simpleSearchAdapter = new SimpleSearchAdapter1(getContext(), adapter);
        lvList.setAdapter(simpleSearchAdapter);
        // Each touch on the search box shows the list and moves focus there; returning false lets
        // the EditText still handle the touch itself, such as placing the cursor.
        etSearch.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                lvList.setVisibility(View.VISIBLE);
                  etSearch.setFocusable(true);
                  etSearch.requestFocus();
                  etSearch.requestFocusFromTouch();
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
                // Every edit re-runs the filter with the whole current query, so an empty query is
                // also passed to the filter.
                simpleSearchAdapter.getFilter().filter(editable.toString());
            }
        });
    }

    public void notifyDataSetChanged(){
        refreshFlexbox();
        // Clearing the text fires afterTextChanged, which makes the list visible again, so the
        // list is hidden only after this call.
        etSearch.setText("");
        simpleSearchAdapter.notifyDataSetChanged();
        lvList.setVisibility(View.GONE);
    }

    public void hideList()
    {
        lvList.setVisibility(View.GONE);
    }
   public void clear()
   {
       etSearch.setText("");
   }

   public void showList()
   {
       lvList.setVisibility(View.VISIBLE);
   }

    private void refreshFlexbox() {
        // Walks backwards so that removing index i does not shift children not yet visited; for
        // example, [chipA, chipB, etSearch] keeps index 2 and removes 1 and then 0, leaving only
        // the search box.
        for (int i = flChips.getChildCount() - 1; i >= 0; i--) {


            if (flChips.indexOfChild(etSearch) != i) {
                flChips.removeViewAt(i);
            }
        }


        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.isSelected(i)) {
                View view = adapter.createChip(getContext(), i);
                // Each chip is inserted at index 0 while i ascends, so later items end up first;
                // selected items 1 and 3 give [chip3, chip1, etSearch].
                flChips.addView(view, 0);
            }
        }
        // The search box itself counts as a flex item, so a count above 1 means at least one chip
        // is shown and the hint is blanked.
        if (flChips.getFlexItemCount() > 1 ) {
            etSearch.setHint(" ");
        }
        else
        {
            etSearch.setHint(getResources().getString(R.string.Search));
        }
    }

    public void removeViewsFromFlexBox() {
        for (int i = flChips.getChildCount() - 1; i >= 0; i--) {


            if (flChips.indexOfChild(etSearch) != i) {
                flChips.removeViewAt(i);
            }


        }

        // Run after every non-search child is removed, so the count is at most 1 and the Search
        // hint is restored.
        if (flChips.getFlexItemCount() > 1 ) {
            etSearch.setHint(" ");
        }
        else
        {
            etSearch.setHint(getResources().getString(R.string.Search));
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.isSelected(i)) {

                // ListView keeps views only for on-screen rows, so adapter position i maps to
                // child i minus the first visible position; rows off screen yield null and are
                // skipped.
                LinearLayout ll = (LinearLayout) lvList.getChildAt(i - lvList.getFirstVisiblePosition());
                if(ll != null){
                // Assumes the row's first child is a CheckBox; only that on-screen box is
                // unchecked here.
                CheckBox cb = (CheckBox) ll.getChildAt(0);
                if (cb.isChecked()) {
                    cb.setChecked(false);
                }}
                System.out.println("print");
            }
        }

    }

}
