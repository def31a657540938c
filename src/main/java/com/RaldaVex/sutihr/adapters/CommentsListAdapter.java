/*
 * Lists goal comments with their text, author, given-on and last-modified values, showing ---
 * wherever a value is empty. Rows with a non-empty goal check expose a tappable layout. Tapping it
 * passes the comment's text and goalCommentId back to the owning CommentsListActivity through
 * setUpdateComment. Rows are recycled through a view holder stored in each view's tag.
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
import com.RaldaVex.sutihr.fragments.goals.CommentsListActivity;
import com.RaldaVex.sutihr.models.CommentList;

import java.util.ArrayList;

public class CommentsListAdapter extends BaseAdapter {

    Context context;
    ArrayList<CommentList> taskList = new ArrayList<>();
    private int goalId;

    private CommentsListActivity commentsListActivity;
    public CommentsListAdapter(Context context, ArrayList<CommentList> taskList, int goalId){
        // The context must be a CommentsListActivity, or this cast throws ClassCastException.
        commentsListActivity = (CommentsListActivity)context ;
        this.context = context;
        this.taskList = taskList;
        this.goalId = goalId;
    }

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public Object getItem(int i) {
        return taskList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return taskList.get(i).hashCode();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        System.out.println("getView " + position + " " + view);
        ViewHolder  holder;
        LayoutInflater inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            view = inflater.inflate(R.layout.comments_list_item, null);
            holder = new ViewHolder() ;

            holder.comments = (TextView) view
                    .findViewById(R.id.comments);

            holder.givenBy = (TextView) view
                    .findViewById(R.id.givenBy);

            holder.givenOn = (TextView) view
                    .findViewById(R.id.givenOn);

            holder.lastModifiedOn = (TextView) view
                    .findViewById(R.id.lastModifiedOn);

            holder.view = (TextView) view
                    .findViewById(R.id.view);

            holder.layoutRelative = (RelativeLayout) view
                    .findViewById(R.id.layoutRelative);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // The four getters checked here must return non-null strings, because isEmpty is called on
        // them directly. An empty one displays " :  ---".
        if(taskList.get(position).getComments().isEmpty()){
            holder.comments.setText(" :  ---");
        }else {
            holder.comments.setText(" :  " + taskList.get(position).getComments());
        }

        if(taskList.get(position).getGivenBy().isEmpty()){
            holder.givenBy.setText(" :  ---");
        }else {
            holder.givenBy.setText(" :  " + taskList.get(position).getGivenBy());
        }

        if(taskList.get(position).getGivenOn().isEmpty()){
            holder.givenOn.setText(" :  ---");
        }else {
            holder.givenOn.setText(" :  " + taskList.get(position).getGivenOn());
        }

        if(taskList.get(position).getLastModifiedOn().isEmpty()){
            holder.lastModifiedOn.setText(" :  ---");
        }else {
            holder.lastModifiedOn.setText(" :  " + taskList.get(position).getLastModifiedOn());
        }

        // A null or empty goalCheck hides the layout with GONE, which also removes the space it
        // takes.
        if (taskList.get(position).getGoalCheck() != null && !taskList.get(position).getGoalCheck().isEmpty()){
            holder.layoutRelative.setVisibility(View.VISIBLE);
        }else {
            holder.layoutRelative.setVisibility(View.GONE);
        }

        // Set again on every bind, so a recycled row's layout reports the comment at its current
        // position.
        holder.layoutRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentsListActivity.setUpdateComment(taskList.get(position).getComments(),taskList.get(position).getGoalCommentId());
            }
        });

        return view;
    }

    public  static class ViewHolder{
        public TextView comments;
        public TextView givenBy;
        public TextView givenOn;
        public TextView lastModifiedOn;
        public TextView view;
        private RelativeLayout layoutRelative;
    }

}
