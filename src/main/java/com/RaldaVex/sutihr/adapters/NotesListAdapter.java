/*
 * Lists NotesModel entries as notes_list_item rows and sends row actions back to the hosting
 * NotesListActivity. getView reuses recycled rows through a ViewHolder tag and shows each note's
 * text, type, visibility, author and creation date as given, without dash placeholders. Tapping
 * the row body asks the activity to show its notes popup, prefilled with that note's id,
 * visibility, type and text. Tapping the delete area hands the note id to the activity's delete
 * method.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.NotesListActivity;
import com.RaldaVex.sutihr.models.NotesModel;

import java.util.ArrayList;

public class NotesListAdapter extends BaseAdapter {

    Context context;
    ArrayList<NotesModel> notesList = new ArrayList<>();
    boolean isInternetPresent;
    NotesListActivity notesListActivity;

    public NotesListAdapter(Context context, ArrayList<NotesModel> notesList) {
        this.context = context;
        this.notesList = notesList;
        // The constructor requires a NotesListActivity as its context; any other Context throws
        // ClassCastException.
        this.notesListActivity = (NotesListActivity)context;
    }

    @Override
    public int getCount() {

        return notesList.size();
    }

    @Override
    public Object getItem(int position) {

        return notesList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return notesList.get(position).hashCode();
    }

    public static class ViewHolder {
        RelativeLayout viewLayout,deleteLayout;

        public TextView notes, notesType, visibilityType, createdBy, createdDate;

            }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        System.out.println("getView " + position + " " + convertView);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;
        // Views are inflated and looked up only for a new row; a recycled row supplies its holder
        // through getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notes_list_item,
                    null);
            holder = new ViewHolder();

            holder.viewLayout = (RelativeLayout) convertView.findViewById(R.id.viewLayout);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.deleteLayout);

            holder.notes = (TextView) convertView
                    .findViewById(R.id.notes);
            holder.notesType = (TextView) convertView
                    .findViewById(R.id.notesType);
            holder.createdBy = (TextView) convertView
                    .findViewById(R.id.createdBy);
            holder.visibilityType = (TextView) convertView
                    .findViewById(R.id.visibilityType);
            // The creation date goes into the view with id createdOn.
            holder.createdDate = (TextView) convertView
                    .findViewById(R.id.createdOn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Values are set with no empty check, so an empty field shows blank rather than a dash.
        holder.notes.setText(notesList.get(position).getNotes());
        holder.notesType.setText(notesList.get(position).getNoteType());
        holder.createdDate.setText(notesList.get(position).getCreatedDate());
        holder.createdBy.setText(notesList.get(position).getCreatedBy());
        holder.visibilityType.setText(notesList.get(position).getVisibiltyType());

        // Both listeners are attached again on each bind so that a recycled row acts on the note
        // it currently displays.
        holder.viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is passed as false, and the remaining values prefill the
                // popup from this note.
                notesListActivity.showAddNotesPopup(notesList.get(position).getNotesId(), false, notesList.get(position).getVisibiltyType(),
                        notesList.get(position).getNoteType(), notesList.get(position).getNotes());
            }
        });

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // The adapter asks for no confirmation and does not change notesList
                        // itself; the activity receives only the note id.
                        notesListActivity.delete(notesList.get(position).getNotesId());

                }
        });

        return convertView;

    }

}
