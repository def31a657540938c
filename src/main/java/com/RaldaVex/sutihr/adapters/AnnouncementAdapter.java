/*
 * Binds announcements to rows showing title, creation date, author, an HTML description and an
 * optional link. The description is rendered with Html.fromHtml, and getImageHTML turns base64
 * image sources into drawables. It starts collapsed to two lines. A Runnable posted after layout
 * decides whether the show more toggle appears, and the toggle's click listener switches between
 * two and 100 lines. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.RaldaVex.sutihr.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.AnnouncementModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class AnnouncementAdapter extends BaseAdapter {
    boolean isInternetPresent;
    Context context;
    ArrayList<AnnouncementModel> announcementModellist = new ArrayList<AnnouncementModel>();

    public AnnouncementAdapter(Context context, ArrayList<AnnouncementModel> announcementModellist) {
        this.context = context;
        this.announcementModellist = announcementModellist;
    }

    @Override
    public int getCount() {
        return announcementModellist.size();
    }

    @Override
    public Object getItem(int position) {
        return announcementModellist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return announcementModellist.get(position).hashCode();

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        AnnouncementAdapter.ViewHolder viewHolder = null;
        System.out.println("getView " + position + " " + convertView);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Views are looked up once per inflated row and cached in the tag; a recycled row takes
        // its holder from there.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.announcemenrt_list_item, null);
            viewHolder = new AnnouncementAdapter.ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.postedOn = (TextView) convertView.findViewById(R.id.postedOnDate);
            viewHolder.postedBy = (TextView) convertView.findViewById(R.id.postedBy);
            viewHolder.description = (TextView) convertView.findViewById(R.id.descreptionValue);
            viewHolder.url = (TextView) convertView.findViewById(R.id.url);
            viewHolder.showmore = (TextView) convertView.findViewById(R.id.showmore);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AnnouncementAdapter.ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(announcementModellist.get(position).getAnnouncementTitle());
        viewHolder.postedOn.setText(announcementModellist.get(position).getCreatedOn());
        viewHolder.postedBy.setText(announcementModellist.get(position).getCreatedBy());

        // Any img tags in the description are resolved through getImageHTML; the null tag handler
        // means unknown tags get no custom handling.
        Spanned styledText = Html.fromHtml(announcementModellist.get(position).getDescription(), getImageHTML(), null);
        viewHolder.description.setText(styledText);
        // Each bind resets the toggle text and the two-line limit, so a recycled row never keeps
        // another announcement's expanded state.
        viewHolder.showmore.setText(context.getResources().getString(R.string.ShowMore));
        viewHolder.description.setMaxLines(2);

        // A final copy of the holder, so that the posted Runnable and the click listener, which
        // run later, reach this row's views.
        final ViewHolder capturedHolder = viewHolder;
        Rect bounds = new Rect();
        Paint textPaint = viewHolder.description.getPaint();
        textPaint.getTextBounds(announcementModellist.get(position).getDescription(), 0, announcementModellist.get(position).getDescription().length(), bounds);
        // The line count is only known once the TextView has been laid out, so the check is posted
        // to run later; more than two lines shows the toggle, otherwise it is hidden.
        viewHolder.description.post(new Runnable() {
            @Override
            public void run() {
                if (capturedHolder.description.getLineCount() > 2) {
                    capturedHolder.showmore.setVisibility(View.VISIBLE);
                } else {
                    capturedHolder.showmore.setVisibility(View.GONE);
                }
                Log.v("Line count: ", "" + capturedHolder.description.getLineCount() + "position:");
            }
        });

        // Set again on every bind, replacing the previous item's listener. The current state is
        // read by comparing the toggle text with the ShowMore string: expanding allows 100 lines,
        // collapsing restores 2.
        viewHolder.showmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (capturedHolder.showmore.getText().equals(context.getResources().getString(R.string.ShowMore))) {
                    capturedHolder.showmore.setText(context.getResources().getString(R.string.ShowLess));
                    capturedHolder.description.setMaxLines(100);
                } else {
                    capturedHolder.showmore.setText(context.getResources().getString(R.string.ShowMore));
                    capturedHolder.description.setMaxLines(2);
                }
            }
        });

        // The URL row appears only for a non-empty link, and getAnnLink must not return null
        // because isEmpty is called on it; Linkify turns the web address inside "URL: ..." into a
        // clickable span.
        if (!announcementModellist.get(position).getAnnLink().isEmpty()) {
            viewHolder.url.setVisibility(View.VISIBLE);
            String url = announcementModellist.get(position).getAnnLink();
            viewHolder.url.setClickable(true);
            viewHolder.url.setText("URL: " + url);
            //  linkify our TextView
            Linkify.addLinks(viewHolder.url, Linkify.WEB_URLS);

        } else {
            viewHolder.url.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds the image getter for Html.fromHtml: for each image source it takes the text after the
     * first "base64" marker, Base64-decodes it as a stream and decodes the bytes into a bitmap.
     */
    public Html.ImageGetter getImageHTML() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(final String source) {
                try {
                    String[] dataSplit = source.split("base64");
                    InputStream inputStream = new Base64InputStream(new ByteArrayInputStream(dataSplit[1].getBytes()), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    Drawable images = new BitmapDrawable(context.getResources(), bitmap);
                    // A Drawable has empty bounds until they are set, so without this the image
                    // would take no space; the bitmap's own size is used.
                    images.setBounds(0, 0, images.getIntrinsicWidth(), images.getIntrinsicHeight());
                    return images;
                } catch (final Exception e) {
                    e.getMessage();
                    return null;
                }
            }
        };
    }


    public static class ViewHolder {
        public TextView title;
        public TextView postedBy;
        public TextView postedOn;
        TextView description;
        public TextView url;
        public TextView showmore;
    }
}
