/*
 * Replaces a Spinner's drop-down with a dialog. A tap, or a touch that ends in ACTION_UP, runs
 * performClick, which builds the dialog from the adapter's items. The labels are read once when
 * the dialog opens. After that, filter rebuilds the visible list and a parallel list of adapter
 * positions on every edit of the search box. Picking a row maps it back to its adapter position
 * through that parallel list, calls setSelection and closes the dialog.
 */
package com.RaldaVex.sutihr.customSpinner;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A Spinner whose tap opens a dialog listing the adapter's items under a search box instead of
 * the platform drop-down. Typing narrows the list to the items containing the typed text (case
 * ignored); picking one selects it in the spinner, which then reports it to the
 * OnItemSelectedListener as usual. A disabled or non-clickable spinner does not open.
 */
public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list opens on ACTION_UP, so a lone ACTION_UP delivered from code opens it too.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && isClickable()) {
            performClick();
        }
        // Every touch event is consumed, so Spinner's own touch handling and its drop-down never
        // run.
        return true;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        // With no adapter or no items there is nothing to pick, so no dialog opens and false is
        // returned.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        showSearchDialog(adapter);
        return true;
    }

    private void showSearchDialog(SpinnerAdapter adapter) {
        Context context = getContext();
        final List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Labels are taken only here, so the open dialog does not reflect later changes to the
            // adapter.
            labels.add(labelOf(adapter, i));
        }
        // Adapter positions of the rows now listed, in list order.
        final List<Integer> shownPositions = new ArrayList<>();
        // Starts empty, and filter fills it.
        final ArrayAdapter<String> listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());

        final EditText searchBox = new EditText(context);
        searchBox.setSingleLine(true);
        searchBox.setHint(android.R.string.search_go);
        ListView listView = new ListView(context);
        listView.setAdapter(listAdapter);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(searchBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Fills the list before the watcher is attached; an empty query matches every label, so
        // all items show at first.
        filter(labels, "", shownPositions, listAdapter);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters from the full labels each time, so deleting characters widens the
                // list again.
                filter(labels, s.toString(), shownPositions, listAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The cancel button has no listener, and the AlertDialog dismisses itself when it is
        // tapped.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is a row in the filtered list. For example, with the labels Day, Night
                // and Midday and the query "day", shownPositions is [0, 2], so tapping the second
                // row selects adapter position 2.
                setSelection(shownPositions.get(position));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private static void filter(List<String> labels, String query, List<Integer> shownPositions, ArrayAdapter<String> listAdapter) {
        // Leading and trailing spaces are dropped, and case is folded in the default locale, the
        // same way as each label below.
        String wanted = query.trim().toLowerCase(Locale.getDefault());
        shownPositions.clear();
        listAdapter.clear();
        for (int i = 0; i < labels.size(); i++) {
            // contains("") is true, so a blank query lists everything.
            if (labels.get(i).toLowerCase(Locale.getDefault()).contains(wanted)) {
                shownPositions.add(i);
                listAdapter.add(labels.get(i));
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * The item's text: the item itself when it is text, otherwise the first text the adapter's
     * own row view shows for it.
     */
    private String labelOf(SpinnerAdapter adapter, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof CharSequence) {
            return item.toString();
        }
        // A fresh row is built with no convertView and this spinner as parent, only to read its
        // text.
        TextView textView = firstTextView(adapter.getView(position, null, this));
        if (textView != null) {
            return textView.getText().toString();
        }
        // Falls back to the item's string form when the row has no TextView.
        return String.valueOf(item);
    }

    /**
     * Searches depth-first with children in order. It returns the view itself if it is a TextView,
     * otherwise the first TextView among its descendants, or null if there is none.
     */
    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
