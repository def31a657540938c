/*
 * Runs a chat with a remote bot: typed text, a speech result or a tapped reply button becomes a
 * user row and is posted as JSON by ChatTask, whose onPostExecute turns the reply array into text,
 * table, menu and button rows. chatsModelArrayList, the adapter's rows and its button payloads
 * grow in step, and getView reads all three by position. The chat is saved as Gson JSON under
 * "chatList" on pause, close and navigation, and reloaded in onCreateView; with nothing saved, an
 * "init" message starts it. Menu replies switch screens through two one-shot flags that each reply
 * resets.
 */
package com.RaldaVex.sutihr.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.CancelTimeoffAdapter;
import com.RaldaVex.sutihr.fragments.alltimeoff.AllTimeOffFragment;
import com.RaldaVex.sutihr.fragments.birthdays.BirthDaysListFragment;
import com.RaldaVex.sutihr.fragments.dashboard.DashBoardFragment;
import com.RaldaVex.sutihr.fragments.holidays.HolidaysListFragment;
import com.RaldaVex.sutihr.fragments.newtimeoff.NewTimeOffActivity;
import com.RaldaVex.sutihr.fragments.performance.MyPerformanceListActivity;
import com.RaldaVex.sutihr.fragments.performance.WaitningEvalutionsActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three listener interfaces are implemented with empty bodies, and onTouch returns false so
 * touches are never consumed; the handlers that do work are the anonymous listeners built in
 * onCreateView and getView.
 */
public class Chatbotvoice extends Fragment implements View.OnClickListener, View.OnTouchListener, DialogInterface.OnClickListener {
    private DiscussArrayAdapter adapter;
    private EditText editText1;
    /**
     * Static, so it is shared by every instance. While true, onPause skips saving the chat, and
     * onStop sets it back to false, so one set suppresses the save for a single pause/stop cycle.
     */
    public static boolean logout;
    /**
     * Request code for the speech recognizer activity; onActivityResult acts only on results that
     * carry this code.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    ImageView crossIcon, voicesendicon;
    /**
     * Mode of the voice/send icon, kept by the TextWatcher: 0 while the field is empty, so a tap
     * starts speech input, and 1 once it holds text, so a tap sends that text instead.
     */
    int flag = 0;
    private static Random random;
    String unitHoursFormat, loginTypeName, logintype, unitTimeZone, apiKey;
    String stringType, goTo, userServerUrl, dateFmt;
    public static final String MyPREFERENCES = "chatPrefs";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Persisted form of the conversation. Entry i describes adapter row i, and getView reads its
     * lastbutton and latestone flags by position. Each append here therefore needs one adapter.add
     * and one addButtonsObject alongside it to keep the indexes aligned.
     */
    ArrayList<ChatsModel> chatsModelArrayList;

    private ListView lv;
    String title;
    String deviceId;
    String firstName;
    String key;
    String lastName;
    /**
     * Passed unchanged to every CancelTimeoffAdapter that createTableLayoutCancelTimeoff builds.
     */
    String[] maintitle = {
            "Title 1", "Title 2", "Title 3", "Title 4",
            "Title 5",
    };
    /**
     * Gathers each non-empty "key" from custom reply items. In this file it is only appended to,
     * so it keeps growing for as long as this view exists.
     */
    ArrayList<String> keysList;
    String appversion, userId;
    /**
     * Written only from an item's delay_display field and not reset between replies, so once true
     * it keeps delaying later button groups until some item sends false or null.
     */
    boolean delayButtons = false;
    /**
     * Payload and title of each button in the most recent reply; onPostExecute clears it before
     * parsing each response.
     */
    ArrayList<ButtonsDataModel> list = new ArrayList<>();

    /**
     * Sent as metadata.msgsource on every request except the first, which carries the profile
     * instead. The voice icon sets "Voice", tapped reply buttons set "Button", and the key
     * listener sets "Text" on any key event, so it names whichever control was used last.
     */
    String msgSource = "";
    /**
     * While true, ChatTask sends the user's profile metadata instead of msgsource. It is set false
     * when a saved chat is restored and after the first reply that comes back with HTTP 200, so a
     * failed first request sends the profile again next time.
     */
    boolean isScreenOpeningFirstTime = true;
    ChatTask chatTask;
    AlertDialog.Builder alertDialog;
    /**
     * Progress dialog that each ChatTask shows in onPreExecute and hides in onPostExecute.
     */
    private Dialog pdia;
    /**
     * Together with the next flag, true means no navigation is pending. onPostExecute sets both to
     * true, then back to false when a reply item carries a matching goto. navigateToActivity and
     * navigate act only while their flag is false and set it true again, so a menu row redrawn
     * while scrolling cannot open the same screen twice. Starting true keeps menu rows inert until
     * a reply arrives.
     */
    boolean navigatedToOtherScreen = true;
    boolean navigatedToFragment = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the screen and wires its inputs, then either replays the saved chat or opens a new
     * one with "init". Each send path calls ChatTask before appending the user's row. The reply is
     * still shown after that row, because AsyncTask delivers onPostExecute on the main thread only
     * after the current handler returns.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_discuss, container, false);
        // Resize mode shrinks the window when the soft keyboard opens, so the input bar stays
        // above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        pdia = RaldavexProgress.CustomProgress(getActivity());

        // Read once here. ChatTask's background thread later joins userId, deviceId, appversion,
        // userServerUrl and apiKey into the sender id, and uses the name, date format, time zone,
        // hours format and login fields as first-request metadata.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getuserServerURL();
        userId = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId();
        deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat();
        appversion = HRSharedPreferences.getAppVersion(getActivity());
        firstName = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeFirstName();
        lastName = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeLastName();
        unitHoursFormat = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitHoursFormat();
        loginTypeName = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginTypeName();
        logintype = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmpType();
        unitTimeZone = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitTimeZone();
        apiKey = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitApiKey();
        random = new Random();
        // Built once and made non-cancelable, so the back key does not dismiss dialogs shown from
        // it.
        alertDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);

        keysList = new ArrayList<>();
        lv = (ListView) view.findViewById(R.id.listView1);

        // Starts empty; showChatsIfAvailable swaps in the restored list when a saved chat exists.
        chatsModelArrayList = new ArrayList<>();

        adapter = new DiscussArrayAdapter(getActivity(), R.layout.listitem_discuss);

        editText1 = (EditText) view.findViewById(R.id.editText1);
        voicesendicon = (ImageView) view.findViewById(R.id.voiceSendIcon);
        crossIcon = (ImageView) view.findViewById(R.id.crossIconIV);
        // Closing the chat saves it, then after 500 ms replaces the frame_container content with
        // the dashboard. The transaction goes on the back stack so Back returns to the chat, and
        // "Dashboard" is passed to MainActivity.yourPublicMethod.
        crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String json =new Gson().toJson(chatsModelArrayList);
                SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                prefsEditor.putString("chatList", json);
                // commit writes synchronously, so the JSON is stored before the fragment is
                // replaced and a later onCreateView can read it back.
                prefsEditor.commit();

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.frame_container, new DashBoardFragment());
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        ((MainActivity) getActivity()).yourPublicMethod("Dashboard");
                    }
                }, 500);
            }
        });


        // The title becomes a font span holding only spaces, so no title text is visible while the
        // chat is open.
        getActivity().setTitle(Html.fromHtml("<font color=\"#010080\">  </font>"));

        lv.setAdapter(adapter);
        // A tap disables the list child whose index equals the tapped position, so later taps on
        // that child do nothing. Any exception, such as a null child, is swallowed.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (lv.getAdapter().getCount() == position) {
                    } else if (lv.getChildAt(position).isEnabled()) {
                        lv.getChildAt(position).setEnabled(false);
                    }
                } catch (Exception ex) {

                }
            }
        });


        voicesendicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                msgSource = "Voice";
                // With flag 0 (empty field) this asks the speech recognizer, whose result arrives
                // in onActivityResult; with flag 1 it sends the typed text.
                if (flag == 0) {
                    promptSpeechInput();
                    editText1.setHint(getResources().getString(R.string.Iamlistening));
                } else if (flag == 1) {
                    // Trace of a send: execute runs onPreExecute at once (keyboard hidden,
                    // progress shown) and queues the request, and then the user's row is appended.
                    // setText("") fires the TextWatcher, which sets flag 0, the voice_black icon
                    // and the listening hint. The last lines then replace that hint with
                    // Saysomething and the icon with voice_imground.
                    flag = 0;

                    chatTask = new ChatTask();
                    chatTask.execute(editText1.getText().toString());

                    chatsModelArrayList.add(new ChatsModel(editText1.getText().toString(), "user", "text", "", "", false, "no", ""));
                    adapter.add(new OneComment(false, editText1.getText().toString(), "text", ""));
                    adapter.addButtonsObject(new ButtonsDataModel("", ""));
                    editText1.setText("");

                    editText1.setHint(getResources().getString(R.string.Saysomething));
                    Drawable img = getResources().getDrawable(R.drawable.voice_imground);
                    voicesendicon.setImageDrawable(img);
                }
            }
        });


        // send the typed message on Enter
        editText1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                msgSource = "Text";
                // An empty field returns false without consuming the event, so Enter keeps its
                // default handling and nothing is sent.
                if ((editText1.getText().toString().matches("") && (editText1.getText().toString().length() <= 0))) {
                } else {
                    // Only the ACTION_DOWN of Enter sends. The matching ACTION_UP sees the field
                    // already cleared and returns false through the empty check.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        chatTask = new ChatTask();
                        chatTask.execute(editText1.getText().toString());

                        chatsModelArrayList.add(new ChatsModel(editText1.getText().toString(), "user", "text", "", "", false, "no", ""));
                        adapter.add(new OneComment(false, editText1.getText().toString(), "text", ""));
                        adapter.addButtonsObject(new ButtonsDataModel("", ""));
                        editText1.setText("");
                        // Consumes the key press, so the field's default Enter handling does not
                        // run for it.
                        return true;
                    }
                }
                return false;
            }
        });

        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Non-empty text switches the icon to send_chat and flag to 1; an empty field
                // switches back to voice_black and flag 0. The hint is Iamlistening in both cases,
                // and it is only visible once the field is empty.
                if (editText1.getText().toString().length() > 0 && !editText1.getText().toString().matches("")) {
                    Drawable voiceImage = getResources().getDrawable(R.drawable.send_chat);
                    voicesendicon.setImageDrawable(voiceImage);
                    editText1.setHint(getResources().getString(R.string.Iamlistening));
                    flag = 1;
                } else {
                    Drawable voiceImage = getResources().getDrawable(R.drawable.voice_black);
                    voicesendicon.setImageDrawable(voiceImage);
                    flag = 0;
                    editText1.setHint(getResources().getString(R.string.Iamlistening));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ChatsModel>>() {}.getType();
        // Written by the saves on close, pause, backPress, navigation and sign replies.
        String getString3 = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("chatList", "");
        System.out.println("after retrive data " + getString3);
        ArrayList<ChatsModel> authCardList = gson.fromJson(getString3,type);


        // A restored chat skips the profile metadata and the "init" request. With nothing stored
        // or an empty list, a fresh chat starts with "init", which goes out with the profile
        // because isScreenOpeningFirstTime is true.
        if (authCardList != null && authCardList.size() > 0) {
            isScreenOpeningFirstTime = false;
            // With more than 10 saved entries, stacking from the bottom opens the list at the
            // newest rows instead of the oldest.
            if(authCardList.size()>10){
                lv.setStackFromBottom(true);
            }
            showChatsIfAvailable(authCardList);
        } else {
            isScreenOpeningFirstTime = true;
            chatTask = new ChatTask();
            chatTask.execute("init");
        }

        return view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Renders the conversation. It keeps its own row list, countries, beside ArrayAdapter's, and
     * getCount and getItem read it; buttonsDataModelArrayList runs in parallel and holds each
     * row's payload. The wrapper and countryName1 fields point at the row getView is currently
     * filling. Both createTableLayout helpers draw into that wrapper, so they only make sense
     * while getView is running.
     */
    public class DiscussArrayAdapter extends ArrayAdapter<OneComment> {

        Context context;
        private TextView countryName1;
        private List<OneComment> countries = new ArrayList<OneComment>();
        private LinearLayout wrapper;
        private ArrayList<ButtonsDataModel> buttonsDataModelArrayList = new ArrayList<ButtonsDataModel>();

        /**
         * Adds to countries and, through super.add, to ArrayAdapter's own list. The super call is
         * what notifies the ListView, since ArrayAdapter notifies on change by default, so a new
         * row appears without an explicit notifyDataSetChanged.
         */
        @Override
        public void add(OneComment object) {
            countries.add(object);
            super.add(object);
        }

        /**
         * Entry i must be the payload for row i, because the button click handler fetches it by
         * row position; that is why text and menu rows push an empty placeholder too.
         */
        public void addButtonsObject(ButtonsDataModel model) {
            buttonsDataModelArrayList.add(model);
        }

        /**
         * The layout id goes to ArrayAdapter only; getView inflates listitem_discuss itself.
         */
        public DiscussArrayAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            this.context = context;
        }

        /**
         * Reads countries rather than ArrayAdapter's list; the two hold the same rows because add
         * writes to both.
         */
        @Override
        public int getCount() {
            return this.countries.size();
        }

        @Override
        public OneComment getItem(int index) {
            return this.countries.get(index);
        }

        /**
         * Builds one row from the OneComment at position. Depending on its content, server text is
         * drawn as a cancel table, a key/value table, a linkified HTML bubble or nothing. User
         * text is a plain bubble, a menu row draws nothing but triggers its navigation, and a
         * button row draws a reply button. Server rows are aligned left and user rows right.
         */
        @Override
        public View getView(final int position, View row, ViewGroup parent) {

            // A recycled row is reused as is; only its wrapper and comment1 views are looked up
            // again.
            View row21 = row;
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row21 = inflater.inflate(R.layout.listitem_discuss, parent, false);
                wrapper = (LinearLayout) row21.findViewById(R.id.wrapper);
                countryName1 = (TextView) row21.findViewById(R.id.comment1);
            } else {
                wrapper = (LinearLayout) row.findViewById(R.id.wrapper);
                countryName1 = (TextView) row.findViewById(R.id.comment1);
            }
            // Row contents are rebuilt on every call, so views left over from the row's previous
            // position are dropped first.
            wrapper.removeAllViews();
            final OneComment comment = getItem(position);

            if (comment.type.equalsIgnoreCase("text")) {
                countryName1.setVisibility(View.VISIBLE);
                // left marks a server row; user rows take the plain bubble in the outer else
                // branch.
                if (comment.left) {

                    System.out.println("transactionsss..." + comment.comment.toString());
                    // Server text containing "data" but not "goto" is treated as a table. It must
                    // parse as a JSON object with a "data" array; "display_keys" and "json_keys"
                    // are optional and default to empty arrays. A table is drawn only if the text
                    // also contains "key", and then both "key" and "title" are required. Other
                    // valid JSON, such as a custom object carrying "goto", draws nothing for this
                    // row.
                    if (comment.comment.contains("data") && !comment.comment.contains("goto")) {
                        System.out.println("inside data and goto");
                        try {
                            // Text that mentions "data" but is not JSON falls to the bubble below.
                            // A JSON array passes this check but throws at new JSONObject, and the
                            // catch leaves the row empty.
                            if (isJSONValid(comment.comment)) {
                                JSONArray key_names = new JSONArray();
                                JSONArray json_keys = new JSONArray();
                                JSONObject obj = new JSONObject(comment.comment);
                                JSONArray dataArray = obj.getJSONArray("data");
                                if (obj.has("display_keys")) {
                                    key_names = obj.getJSONArray("display_keys");
                                }
                                if (obj.has("json_keys")) {
                                    json_keys = obj.getJSONArray("json_keys");
                                }
                                if (comment.comment.contains("key")) {
                                    String keyCommnet = obj.getString("key");
                                    String titleComment = obj.getString("title");
                                    // "cancel_timeoff" draws one CancelTimeoffAdapter list per
                                    // record; any other key draws the generic key/value table.
                                    if (keyCommnet.equalsIgnoreCase("cancel_timeoff")) {
                                        createTableLayoutCancelTimeoff(dataArray, titleComment);
                                    } else {
                                        createTableLayout(dataArray, key_names, json_keys, titleComment);
                                    }
                                }
                            } else {

                                // Same bubble as the plain server-text branch further down: the
                                // HTML text with tappable links on the custom_whitebg background.
                                RelativeLayout r = new RelativeLayout(getContext());
                                RelativeLayout.LayoutParams layoutParamsRL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                r.setLayoutParams(layoutParamsRL);
                                CircularImageView iv = new CircularImageView(getContext());
                                RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(120, 120);
                                iv.setLayoutParams(layoutParams0);
                                layoutParams0.setMargins(5, 5, 5, 5);
                                iv.setImageResource(R.drawable.exlogo);
                                iv.setId(100);
                                layoutParamsRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT, iv.getId());
                                TextView txt = new TextView(getContext());
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.addRule(RelativeLayout.RIGHT_OF, iv.getId());
                                txt.setLayoutParams(layoutParams);

                                txt.setTextSize(16);
                                txt.setLinkTextColor(Color.parseColor("#4dbafb"));
                                // Html.fromHtml turns markup into spans, and Linkify adds URL
                                // spans for bare web addresses. The loop then swaps each URLSpan
                                // for a LinkSpan over the same range, so a tap opens Chatwebview
                                // instead of the default URL handler.
                                Spannable mySpannable = new SpannableString(Html.fromHtml(comment.comment));
                                // LinkMovementMethod is what lets the spans receive taps at all.
                                txt.setMovementMethod(LinkMovementMethod.getInstance());
                                Linkify.addLinks(mySpannable, Linkify.WEB_URLS);
                                URLSpan[] spans = mySpannable.getSpans(0, mySpannable.length(), URLSpan.class);
                                for (URLSpan span : spans) {
                                    int start = mySpannable.getSpanStart(span);
                                    int end = mySpannable.getSpanEnd(span);
                                    mySpannable.setSpan(new LinkSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mySpannable.removeSpan(span);
                                }
                                txt.setText(mySpannable, TextView.BufferType.SPANNABLE);
                                txt.setId(200);
                                txt.setBackgroundResource(comment.left ? R.drawable.custom_whitebg : R.drawable.custom_bluebg);
                                txt.setTextColor(comment.left ? Color.parseColor("#000000") : Color.parseColor("#ffffff"));
                                r.addView(txt);
                                wrapper.addView(r);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (isJSONValid(comment.comment)) {
                    } else {
                        RelativeLayout r = new RelativeLayout(getContext());
                        RelativeLayout.LayoutParams layoutParamsRL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        r.setLayoutParams(layoutParamsRL);
                        CircularImageView iv = new CircularImageView(getContext());
                        RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(120, 120);
                        iv.setLayoutParams(layoutParams0);
                        layoutParams0.setMargins(5, 5, 5, 5);
                        iv.setImageResource(R.drawable.exlogo);
                        iv.setId(100);
                        layoutParamsRL.addRule(RelativeLayout.ALIGN_PARENT_LEFT, iv.getId());
                        TextView txt = new TextView(getContext());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, iv.getId());
                        txt.setLayoutParams(layoutParams);
                        txt.setTextSize(16);
                        System.out.println("11111111111" + comment.comment);
                        txt.setLinkTextColor(Color.parseColor("#4dbafb"));
                        Spannable mySpannable = new SpannableString(Html.fromHtml(comment.comment));
                        txt.setMovementMethod(LinkMovementMethod.getInstance());
                        Linkify.addLinks(mySpannable, Linkify.WEB_URLS);
                        URLSpan[] spans = mySpannable.getSpans(0, mySpannable.length(), URLSpan.class);
                        for (URLSpan span : spans) {
                            int start = mySpannable.getSpanStart(span);
                            int end = mySpannable.getSpanEnd(span);
                            mySpannable.setSpan(new LinkSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mySpannable.removeSpan(span);
                        }
                        txt.setText(mySpannable, TextView.BufferType.SPANNABLE);
                        txt.setId(200);
                        txt.setBackgroundResource(comment.left ? R.drawable.custom_whitebg : R.drawable.custom_bluebg);
                        txt.setTextColor(comment.left ? Color.parseColor("#000000") : Color.parseColor("#ffffff"));
                        r.addView(txt);
                        wrapper.addView(r);
                    }
                } else {
                    // User rows are a single plain TextView of the HTML-parsed message, without
                    // link handling, on the custom_bluebg background.
                    TextView txt = new TextView(getContext());
                    txt.setText(Html.fromHtml(comment.comment));
                    txt.setBackgroundResource(comment.left ? R.drawable.custom_whitebg : R.drawable.custom_bluebg);
                    txt.setTextColor(comment.left ? Color.parseColor("#000000") : Color.parseColor("#ffffff"));
                    txt.setTextSize(16);
                    txt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    wrapper.addView(txt);
                }
            } else if (comment.type.equalsIgnoreCase("menu")) {
                // Drawing a menu row performs its navigation. navigate and navigateToActivity act
                // only while their flag is false, which onPostExecute allows only for a reply
                // carrying one of these goto values, so the jump happens once. Restored server
                // rows were built with their type in the goTo slot, so they match none of these
                // names.
                if (comment.goTo.equalsIgnoreCase("I need to review")) {
                    navigate(new DashBoardFragment(),"Dashboard");
                } else if (comment.goTo.equalsIgnoreCase("holidays")) {
                    System.out.println("called  holidaylist activity");
                 navigate(new HolidaysListFragment(),"Holiday List");
                } else if (comment.goTo.equalsIgnoreCase("birthdays")) {
                    navigate(new BirthDaysListFragment(),"Birthday List");
                } else if (comment.goTo.equalsIgnoreCase("All time off")) {
                    System.out.println("called activity");
                    navigate(new AllTimeOffFragment(),"All Time Off");
                } else if (comment.goTo.equalsIgnoreCase("apply timeoff")) {
                    navigateToActivity(Chatbotvoice.this.getActivity(), "timeoff");
                } else if (comment.goTo.equalsIgnoreCase("my review")) {
                    navigateToActivity(Chatbotvoice.this.getActivity(), "myreviews");
                } else if (comment.goTo.equalsIgnoreCase("pending review")) {
                    navigateToActivity(Chatbotvoice.this.getActivity(), "pendingreview");
                }

            } else if (comment.type.equalsIgnoreCase("button")) {
                try {
                    // Only the last button of a group, whose entry has lastbutton "yes", keeps
                    // countryName1 visible; the others hide it. Any exception, such as a position
                    // past the end of chatsModelArrayList, is swallowed and the row is left
                    // without a button.
                    if (chatsModelArrayList != null && chatsModelArrayList.size() > 0) {
                        if (!chatsModelArrayList.get(position).getLastbutton().toString().equalsIgnoreCase("yes")) {
                            countryName1.setVisibility(View.GONE);
                        } else {
                            countryName1.setVisibility(View.VISIBLE);
                        }

                    }
                    final Button btn = new Button(getContext());
                    btn.setAllCaps(false);
                    btn.setTextColor(Color.parseColor("#168fce"));
                    // Affects the whole list, not just this row: once any button row is drawn, the
                    // list dividers disappear.
                    lv.setDividerHeight(0);
                    btn.setText(comment.comment);
                    btn.setBackgroundResource(R.drawable.button_bg);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(15, 0, 75, 0);
                    btn.setLayoutParams(layoutParams);
                    wrapper.addView(btn);
                    if (chatsModelArrayList.get(position).isLatestone() == true) {
                        System.out.println("");

                    }
                    btn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            msgSource = "Button";
                            // Only buttons from the latest reply respond, since onPostExecute
                            // clears latestone on every earlier entry before appending new ones.
                            // Example: a reply offers Yes at row 3 and No at row 4; after the next
                            // reply both entries are false, and tapping them does nothing.
                            if (chatsModelArrayList.get(position).isLatestone() == true) {
                                // The payload at the row's position is sent to the bot, while the
                                // button's visible title is appended as the user's own row.
                                String payload = buttonsDataModelArrayList.get(position).getPayLoad().toString();
                                final String title = btn.getText().toString();

                                chatTask = new ChatTask();
                                chatTask.execute(buttonsDataModelArrayList.get(position).getPayLoad().toString());

                                chatsModelArrayList.add(new ChatsModel(title, "user", "text", "", "", false, "no", ""));
                                adapter.add(new OneComment(false, title, "text", ""));
                                adapter.addButtonsObject(new ButtonsDataModel("", ""));
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
            // Both branches set the same gravity: server rows to the left, user rows to the right.
            if (comment.type.equalsIgnoreCase("button")) {
                wrapper.setGravity(comment.left ? Gravity.LEFT : Gravity.RIGHT);
            } else {
                wrapper.setGravity(comment.left ? Gravity.LEFT : Gravity.RIGHT);
            }
            return row21;
        }

        /**
         * Link span whose tap opens Chatwebview with the address in the "chaturl" extra, in place
         * of URLSpan's default view intent.
         */
        private class LinkSpan extends URLSpan {
            private LinkSpan(String url) {
                super(url);
            }

            @Override
            public void onClick(View view) {
                String url = getURL();
                if (url != null) {
                    Intent it = new Intent(getActivity(), Chatwebview.class);
                    it.putExtra("chaturl", url);
                    startActivity(it);
                }
            }
        }


        /**
         * Draws a title header 85 px high, then one ListView per record in array1, each backed by
         * a CancelTimeoffAdapter fed with that record's fields. It adds to the adapter's current
         * wrapper, so it only works while getView is filling a row.
         */
        public void createTableLayoutCancelTimeoff(JSONArray array1, String title) throws JSONException {
            TextView txt = new TextView(getContext());
            txt.setText(title);
            txt.setGravity(Gravity.CENTER);
            txt.setTextColor(Color.WHITE);
            txt.setTextSize(18);
            txt.setBackgroundColor(getResources().getColor(R.color.amount_color_latest));
            txt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 85));
            wrapper.addView(txt);

            for (int i = 0; i < array1.length(); i++) {
                JSONObject obj1 = array1.getJSONObject(i);

                // Each field defaults to an empty string; isNull is true both for a missing key
                // and for JSON null, so neither case throws.
                String applideleavesCannelTimeoof = "", fromDate = "", status = "", timeoofType = "",todate="",buttonCannel="",leaveId="";

                if (!obj1.isNull("applied_leaves")) {
                    applideleavesCannelTimeoof = obj1.getString("applied_leaves");
                }
                if (!obj1.isNull("from_date")) {
                    fromDate = obj1.getString("from_date");
                }
                if (!obj1.isNull("status")) {
                    status = obj1.getString("status");
                }
                if (!obj1.isNull("timeoff_type")) {
                    timeoofType = obj1.getString("timeoff_type");
                }
                if (!obj1.isNull("to_date")) {
                    todate = obj1.getString("to_date");
                }
                if (!obj1.isNull("btn")) {
                    buttonCannel = obj1.getString("btn");
                }
                if (!obj1.isNull("leave_id")) {
                    leaveId = obj1.getString("leave_id");
                }
                // A separate ListView per record is nested in the row, with its scroll bar hidden
                // and not set as a scroll container.
                ListView list=new ListView(getActivity());
                list.setScrollContainer(false);
                list.setVerticalScrollBarEnabled(false);

                // The fragment itself is passed in, giving the adapter a reference back to this
                // screen.
                CancelTimeoffAdapter adapter = new CancelTimeoffAdapter(getActivity(), maintitle, applideleavesCannelTimeoof, fromDate, status, todate, timeoofType,buttonCannel,leaveId, Chatbotvoice.this);
                adapter.notifyDataSetChanged();
                list.setAdapter(adapter);
                wrapper.addView(list);

            }


        }


        /**
         * Draws a key/value table: array1 holds the records, array3 the JSON keys to show and
         * array2 their labels at the same indexes. Each record gives one line per key, "label :
         * value", followed by a 1 px black divider. Example: data [{"name":"A","email":"x"}],
         * json_keys ["name","email"] and display_keys ["Name","Email"] give "Name : A" and "Email
         * : x" plus one divider, with x clickable.
         */
        public void createTableLayout(JSONArray array1, JSONArray array2, JSONArray array3, String title) throws JSONException {
            TextView txt = new TextView(getContext());
            txt.setText(title);
            txt.setGravity(Gravity.CENTER);
            txt.setTextColor(Color.WHITE);
            txt.setTextSize(18);
            txt.setBackgroundColor(getResources().getColor(R.color.amount_color_latest));
            txt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 75));
            wrapper.addView(txt);
            LinearLayout LinvarticalMain = new LinearLayout(getActivity());
            LinvarticalMain.setOrientation(LinearLayout.VERTICAL);
            LinvarticalMain.removeAllViews();
            // An empty json_keys array draws no lines, only one divider per record.
            for (int i = 0; i < array1.length(); i++) {
                JSONObject result = array1.getJSONObject(i);
                for (int j = 0; j < array3.length(); j++) {

                    LinearLayout LinParent = new LinearLayout(getActivity());
                    LinearLayout.LayoutParams LinParentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    LinParent.setLayoutParams(LinParentParams);
                    LinParent.setOrientation(LinearLayout.HORIZONTAL);
                    LinParent.setPadding(10, 5, 10, 5);

                    // display_keys must be at least as long as json_keys, and each record must
                    // hold every listed key. Otherwise get or getString throws, getView's catch
                    // logs it, and the row keeps only the title header.
                    String json_keys = array3.get(j).toString();
                    final String key_names = array2.get(j).toString();
                    final String value = result.getString(json_keys);

                    TextView textKey = new TextView(getActivity());
                    // Width 0 with weights 0.30, 0.03 and 0.67 splits each line into label, colon
                    // and value columns in those shares.
                    LinearLayout.LayoutParams textKeyParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.30f);
                    textKey.setLayoutParams(textKeyParams);
                    textKey.setText(key_names);
                    textKey.setTextColor(getResources().getColor(R.color.black));


                    TextView textDot = new TextView(getActivity());
                    LinearLayout.LayoutParams textDotParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.03f);
                    textDot.setLayoutParams(textDotParams);
                    textDot.setText(": ");
                    textDot.setTextColor(getResources().getColor(R.color.black));

                    TextView textValue = new TextView(getActivity());
                    LinearLayout.LayoutParams textValueParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.67f);
                    textValue.setLayoutParams(textValueParams);
                    // An "email" value is rendered as HTML and made tappable; the tap strips the
                    // markup back to plain text and hands it to sendEmail. An empty value does
                    // nothing.
                    if (json_keys.equalsIgnoreCase("email")) {
                        textValue.setText(Html.fromHtml(value));
                        textValue.setTextColor(getResources().getColor(R.color.conformButtonColor));
                        textValue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!value.isEmpty()) {
                                    String str = stripHtml(value);

                                    sendEmail(str);

                                }
                            }
                        });
                    } else {
                        textValue.setText(value);
                        textValue.setTextColor(getResources().getColor(R.color.black));
                    }
                    LinParent.addView(textKey);
                    LinParent.addView(textDot);
                    LinParent.addView(textValue);
                    LinvarticalMain.addView(LinParent);
                }
                View view = new View(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(params);
                view.setBackgroundColor(Color.parseColor("#000000"));
                LinvarticalMain.addView(view);
            }
            // The record block is added only after all records are drawn, so a throw midway leaves
            // none of them on screen.
            wrapper.addView(LinvarticalMain);

        }


        /**
         * BitmapFactory returns null when the bytes do not decode to an image.
         */
        public Bitmap decodeToBitmap(byte[] decodedByte) {
            return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        }


        /**
         * Posting defers the jump until after pending layout, so the count includes newly added
         * rows; with an empty adapter the index is -1.
         */
        private void scrollMyListViewToBottom() {
            lv.post(new Runnable() {
                @Override
                public void run() {// Select the last row so it will scroll into view...
                    lv.setSelection(adapter.getCount() - 1);
                }
            });
        }


        /**
         * True when the text parses as a JSON object or, failing that, as an array. Example: "{}"
         * and "[1]" give true, and "hello" gives false. Inside the adapter this version shadows
         * the fragment's isJSONValid.
         */
        public boolean isJSONValid(String str) {
            try {
                new JSONObject(str);
            } catch (JSONException ex) {
                try {
                    new JSONArray(str);
                } catch (JSONException ex1) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Array-only variant: "[]" gives true, "{}" gives false.
         */
        public boolean isJSONArrayValid(String response) {

            try {
                JSONArray obj = new JSONArray(response);
            } catch (JSONException e) {

                return false;
            }
            return true;
        }


        /**
         * Hides the soft keyboard only if the activity has a focused view to take the window token
         * from; otherwise it does nothing.
         */
        public void hideKeyboard(Activity activity) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        /**
         * Opens one of three activities for a menu row, once per reply. It runs only while
         * navigatedToOtherScreen is false, saves the chat first so this screen can be rebuilt
         * later, and sets the flag true afterwards so redrawing the row does not launch again.
         */
        public void navigateToActivity(Activity activity, String screenName) {
            if (!navigatedToOtherScreen) {
                final String json = new Gson().toJson(chatsModelArrayList);
                SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                prefsEditor.putString("chatList", json);
                prefsEditor.commit();

                System.out.println("called  new time off activity");
                Intent intent = null;
                // getView calls this only with "timeoff", "myreviews" or "pendingreview", so
                // exactly one of the three branches picks the intent.
                if (screenName.equalsIgnoreCase("timeoff")) {
                    intent = new Intent(activity, NewTimeOffActivity.class);
                }
                if (screenName.equalsIgnoreCase("myreviews")) {
                    intent = new Intent(activity, MyPerformanceListActivity.class);
                }
                if (screenName.equalsIgnoreCase("pendingreview")) {
                    intent = new Intent(activity, WaitningEvalutionsActivity.class);
                }
                Chatbotvoice.this.startActivity(intent);
                navigatedToOtherScreen = true;
            }
        }


        /**
         * Fragment counterpart of navigateToActivity, gated by navigatedToFragment. The flag is
         * set before the 500 ms delay, so a redraw during the wait cannot schedule a second
         * transaction. The delayed step replaces frame_container, keeps the chat on the back
         * stack, hides the keyboard and passes the screen name to MainActivity.yourPublicMethod.
         */
        public void navigate(final Fragment fragment,String displyFragmnetName) {
            if (navigatedToFragment) {
                return;
            }
            navigatedToFragment = true;
            final String json = new Gson().toJson(chatsModelArrayList);
            SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            prefsEditor.putString("chatList", json);
            prefsEditor.commit();

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container,fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    hideKeyboard(getActivity());
                    ((MainActivity) getActivity()).yourPublicMethod(displyFragmnetName);
                }
            }, 500);
        }
    }

    /**
     * Saves the chat on every pause unless the static logout flag is set.
     */
    @Override
    public void onPause() {
        if (!logout) {
            String json =new Gson().toJson(chatsModelArrayList);
            SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            prefsEditor.putString("chatList", json);
            prefsEditor.commit();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Clears logout, so only the one pause after it was set skips saving.
        logout = false;
        super.onStop();
    }

    /**
     * Picks up a result left under "fromdynamicsign": "success" sends "adlt_sign_y" and "fail"
     * sends "adlt_sign_n". The key is cleared before sending so a later resume does not repeat it;
     * any other value is ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        String strdynamic = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("fromdynamicsign", "");

        if(strdynamic!=null){
            if(strdynamic.equalsIgnoreCase("success")){
                SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                prefsEditor.putString("fromdynamicsign", "");
                prefsEditor.commit();
                chatTask = new ChatTask();
                chatTask.execute("adlt_sign_y");

            }else if(strdynamic.equalsIgnoreCase("fail")){
                SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                prefsEditor.putString("fromdynamicsign", "");
                prefsEditor.commit();
                chatTask = new ChatTask();
                chatTask.execute("adlt_sign_n");

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void scrollMyListViewToBottom() {
        lv.post(new Runnable() {
            @Override
            public void run() {// Scroll smoothly to the last row
                lv.smoothScrollToPosition(adapter.getCount() - 1);
            }
        });
    }

    /**
     * Saves the conversation under "chatList" with commit; it does no navigation itself.
     */
    public void backPress() {
        String json =new Gson().toJson(chatsModelArrayList);
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        prefsEditor.putString("chatList", json);
        prefsEditor.commit();
    }

    /**
     * Showing google speech input dialog
     */
    public void promptSpeechInput() {
        // Requests the free-form model in the device's default locale; the result returns to
        // onActivityResult under REQ_CODE_SPEECH_INPUT.
        Intent intent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "");
        try {
            // With no activity able to handle speech recognition, startActivityForResult throws
            // ActivityNotFoundException and a toast is shown instead.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(),
                    "",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens a share chooser for an ACTION_SEND intent addressed to the given email, with an empty
     * subject and body.
     */
    public void sendEmail(String email) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        String sharebody = "";
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharebody);
        startActivity(Intent.createChooser(emailIntent, ""));
    }


    /**
     * Returns the visible text of an HTML fragment, using the mode flag on API 24 and up and the
     * one-argument form below that. Example: "<b>x</b>" gives "x".
     */
    public String stripHtml(String html) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    /**
     * Sends btn as a message through a new ChatTask without appending a user row, so the bot's
     * reply follows the previous rows directly.
     */
    public void cancelTimeOff(String btn) {
        ChatTask task = new ChatTask();
        task.execute(btn);
    }

    /**
     * Same as the adapter's helper; calls from ChatTask, an inner class of the fragment, resolve
     * to this one.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Receiving speech input
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data is used. The first check returns early for other results
        // that carry data, and a result without data falls through to break.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode != Activity.RESULT_OK && null != data) {
                    return;
                }
                if (Activity.RESULT_OK == resultCode && null != data) {
                    // The first transcription in EXTRA_RESULTS is sent and appended exactly like
                    // typed text.
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    System.out.println(";; " + result.get(0).toString());
                    chatTask = new ChatTask();
                    chatTask.execute(result.get(0).toString());
                    chatsModelArrayList.add(new ChatsModel(result.get(0).toString(), "user", "text", "", "", false, "no", ""));
                    adapter.add(new OneComment(false, result.get(0).toString(), "text", ""));
                    adapter.addButtonsObject(new ButtonsDataModel("", ""));
                    editText1.setText("");
                    editText1.setHint(getResources().getString(R.string.Iamlistening));
                    Drawable img = getResources().getDrawable(R.drawable.voice_imground);
                    voicesendicon.setImageDrawable(img);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    /**
     * One request/response round trip with the bot. onPreExecute hides the keyboard and shows the
     * progress dialog on the main thread, doInBackground posts the JSON and keeps the raw body in
     * responsechatbot, and onPostExecute parses that body into rows. Every send path creates a new
     * instance because an AsyncTask can be executed only once.
     */
    class ChatTask extends AsyncTask<String, Void, String> {
        String status = "";
        boolean uploadSuccess = false;
        String responsechatbot = "";
        String voicetext = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hideKeyboard(getActivity());
            pdia.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject jsonObjSend = new JSONObject();
                System.out.println(",,,,," + params[0].toString());
                voicetext = params[0].toString();
                JSONObject metDataObj = new JSONObject();
                // The sender id joins the user id, device id, the literal "android", app version,
                // server URL and API key with underscores.
                String idsender = userId + "_" + deviceId + "_android_" + appversion + "_" + userServerUrl + "_" + apiKey;
                // The first request carries the user's name, formats, time zone and login type as
                // metadata; later ones carry only msgSource.
                if (isScreenOpeningFirstTime) {
                    metDataObj.put("username", firstName + " " + lastName);
                    metDataObj.put("dateformat", dateFmt);
                    metDataObj.put("uniTimezone", unitTimeZone);
                    metDataObj.put("unitHoursFormat", unitHoursFormat);
                    metDataObj.put("loginTypeName", loginTypeName);
                    metDataObj.put("logintype", logintype);
                    jsonObjSend.put("metadata", metDataObj);
                } else {
                    metDataObj.put("msgsource", msgSource);
                    jsonObjSend.put("metadata", metDataObj);
                }
                jsonObjSend.put("sender", idsender);
                jsonObjSend.put("message", params[0].toString());

                // the sender id carries the unit API key, so only the message is logged
                System.out.println(",,,,,,,, ,,,,,,,,,," + jsonObjSend.optString("message"));
                HttpClient client = new DefaultHttpClient();
                // Only the connection timeout is set, at 10 seconds; no read timeout is set here.
                HttpConnectionParams.setConnectionTimeout(client.getParams(), 10 * 1000);
                try {
                    HttpPost post = new HttpPost(ServerUrl.endpointurl);

                    StringEntity input = new StringEntity(jsonObjSend.toString());

                    input.setContentType(new BasicHeader("Content-Type", "application/json"));
                    post.setEntity(input);
                    HttpResponse response = client.execute(post);
                    if (response != null) {
                        BufferedReader rd = null;
                        StringBuffer sb = new StringBuffer("");
                        String line = "";
                        String NL = System.getProperty("line.separator");
                        // A non-200 reply leaves responsechatbot empty, which makes parsing in
                        // onPostExecute fail at its first step.
                        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                            rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()), 8192);
                            while ((line = rd.readLine()) != null) {
                                // Each line gets the platform line separator, so the body ends
                                // with one; the JSON parsing that follows ignores that trailing
                                // whitespace.
                                sb.append(line + NL);
                            }
                            responsechatbot = sb.toString();
                            // Only a 200 reply ends the first-request state, so the profile
                            // metadata is re-sent until a request succeeds.
                            isScreenOpeningFirstTime = false;
                            Log.v("result...............", responsechatbot);
                            rd.close();
                        }

                    } else {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.setMessage(R.string.OopsSomethingwentwrongPleasetryagainaftersometime);
                        alertDialog.show();

                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    // Shutting down the connection manager closes the connection whichever way the
                    // request ended.
                    client.getConnectionManager().shutdown();
                }
            } catch (Exception e) {

            }
            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            navigatedToOtherScreen = true;
            navigatedToFragment = true;
            list.clear();
            pdia.dismiss();
            // Clearing latestone here is what disables the reply buttons from earlier responses.
            for (int i = 0; i < chatsModelArrayList.size(); i++) {
                chatsModelArrayList.get(i).setLatestone(false);
            }


            JSONArray array = null;
            JSONObject signObject = null;
            try {


                if (responsechatbot != null) {
                    // If the request failed, responsechatbot is empty, so new JSONArray throws and
                    // the catch at the end only logs it; no rows are added and editText1 is not
                    // cleared.
                    array = new JSONArray(responsechatbot);
                    for (int i = 0; i < array.length(); i++) {
                        final JSONObject finalJsonItem = array.getJSONObject(i);

                        // Each item must carry "custom" or "text". One with neither throws at
                        // getString("text") in the next condition, and the outer catch then drops
                        // the rest of the array.
                        if (finalJsonItem.has("custom")) {

                            JSONObject customObject = finalJsonItem.getJSONObject("custom");

                            // key, title, goTo and stringType are fragment fields, so after the
                            // loop they hold the last custom item's values.
                            key = customObject.isNull("key") ? "" : customObject.getString("key");
                            if (!key.isEmpty()) {
                                keysList.add(key);

                            }
                            title = customObject.isNull("title") ? "" : customObject.getString("title");
                            goTo = customObject.isNull("goto") ? "" : customObject.getString("goto");
                            // A goto of "apply timeoff", "my review" or "pending review" arms an
                            // activity jump, and the four names in the fragment condition below
                            // arm a fragment jump; getView performs the jump when the menu row is
                            // drawn.
                            if (goTo.equalsIgnoreCase("apply timeoff")) {
                                navigatedToOtherScreen = false;
                            }
                            if (goTo.equalsIgnoreCase("my review")) {
                                navigatedToOtherScreen = false;
                            }
                            if (goTo.equalsIgnoreCase("pending review")) {
                                navigatedToOtherScreen = false;
                            }
                            if (goTo.equalsIgnoreCase("I need to review") || goTo.equalsIgnoreCase("holidays") || goTo.equalsIgnoreCase("birthdays") || goTo.equalsIgnoreCase("All time off")) {
                                navigatedToFragment = false;
                            }

                            stringType = customObject.isNull("type") ? "" : customObject.getString("type");

                            if (stringType.equalsIgnoreCase("menu")) {
                                // Menu rows store the whole custom object as their message, with
                                // goTo in the last slot for getView's menu branch.
                                chatsModelArrayList.add(new ChatsModel(finalJsonItem.getString("custom"), "server", "menu", "", "", true, "no", goTo));
                                adapter.add(new OneComment(true, finalJsonItem.getString("custom"), "menu", goTo));
                                adapter.addButtonsObject(new ButtonsDataModel("", ""));
                            } else {
                                // Other custom items become server text rows holding JSON; getView
                                // draws them as a table when that JSON has "data" and no "goto".
                                chatsModelArrayList.add(new ChatsModel(finalJsonItem.getString("custom"), "server", "text", "", "", true, "no", ""));
                                adapter.add(new OneComment(true, finalJsonItem.getString("custom"), "text", ""));
                                adapter.addButtonsObject(new ButtonsDataModel("", ""));
                            }

                        } else if (!isJSONValid(finalJsonItem.getString("text"))) {
                            // Plain text is added here only when the item has no buttons; with
                            // buttons, the button block below adds the same text before the
                            // buttons.
                            if (!finalJsonItem.has("buttons")) {
                                chatsModelArrayList.add(new ChatsModel(finalJsonItem.getString("text"), "server", "text", "", "", true, "no", ""));
                                adapter.add(new OneComment(true, finalJsonItem.getString("text"), "text", ""));
                                adapter.addButtonsObject(new ButtonsDataModel("", ""));
                            }
                        } else if (finalJsonItem.has("text") && !finalJsonItem.has("buttons")) {
                            // Array text must hold objects with "bodytext", "expid" and "expname";
                            // each becomes a text row, and its expid and expname fill that row's
                            // button slot.
                            String arrayText = finalJsonItem.getString("text").toString();
                            if (String.valueOf(arrayText.charAt(0)).equalsIgnoreCase("[")) {
                                JSONArray jbText = new JSONArray(finalJsonItem.getString("text"));
                                for (int j = 0; j < jbText.length(); j++) {
                                    JSONObject c = jbText.getJSONObject(j);
                                    String item = c.getString("bodytext");
                                    Log.d("Item", item);
                                    chatsModelArrayList.add(new ChatsModel(item, "server", "text", "", "", true, "no", ""));
                                    adapter.addButtonsObject(new ButtonsDataModel(c.getString("expid"), c.getString("expname")));
                                    adapter.add(new OneComment(true, item, "text", ""));
                                }
                            } else if (arrayText.contains("transactions") && !arrayText.contains("goto")) {
                                System.err.println("//////////////////");
                                // Text with "transactions" and no "goto" becomes a server text
                                // row; getView makes a table of it only if it also contains "data"
                                // and "key".
                                chatsModelArrayList.add(new ChatsModel(finalJsonItem.getString("text"), "server", "text", "", "", true, "no", ""));
                                adapter.add(new OneComment(true, finalJsonItem.getString("text"), "text", ""));
                                adapter.addButtonsObject(new ButtonsDataModel("", ""));
                            } else {
                                // Any other JSON object is kept as signObject for handling after
                                // the loop; if several items land here, the last one wins.
                                signObject = new JSONObject(finalJsonItem.getString("text"));
                            }
                        }
                        if (finalJsonItem.has("delay_display")) {
                            // A null delay_display turns delaying off; the value stays in the
                            // field for later items and replies.
                            delayButtons = finalJsonItem.isNull("delay_display") ? false : finalJsonItem.getBoolean("delay_display");
                        }

                        // A button item becomes its text row followed by one button row per entry,
                        // each with its payload and title in the button slot and latestone true.
                        // The last button's lastbutton is "yes", so its row keeps the caption
                        // view.
                        if (finalJsonItem.has("buttons")) {
                            final Handler handler = new Handler();

                            if (delayButtons) {

                                // With delayButtons set, the same rows are added 4 s later on the
                                // main thread, after this method has returned, so rows from later
                                // items in the array appear before them.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String finaltext = "";
                                        try {
                                            finaltext = finalJsonItem.getString("text");
                                            chatsModelArrayList.add(new ChatsModel(finaltext, "server", "text", "", "", true, "no", ""));
                                            adapter.addButtonsObject(new ButtonsDataModel("", ""));
                                            adapter.add(new OneComment(true, finaltext, "text", ""));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        JSONArray action = null;
                                        try {
                                            action = finalJsonItem.getJSONArray("buttons");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        for (int k = 0; k < action.length(); k++) {
                                            JSONObject b = null;
                                            try {
                                                b = action.getJSONObject(k);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            String buttontext = null;
                                            try {
                                                buttontext = b.isNull("title") ? "" : b.getString("title");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            String payload = null;
                                            try {
                                                payload = b.isNull("payload") ? "" : b.getString("payload");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            adapter.addButtonsObject(new ButtonsDataModel(payload, buttontext));
                                            list.add(new ButtonsDataModel(payload, buttontext));
                                            // k equals length - 1 only for the last button; an
                                            // empty buttons array adds just the text row.
                                            if (k != action.length() - 1) {
                                                try {
                                                    chatsModelArrayList.add(new ChatsModel(b.getString("title"), "server", "button", payload, buttontext, true, "no", ""));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                try {
                                                    chatsModelArrayList.add(new ChatsModel(b.getString("title"), "server", "button", payload, buttontext, true, "yes", ""));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            try {
                                                adapter.add(new OneComment(true, b.getString("title"), "button", ""));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }, 4000);
                            } else {
                                String finaltext = "";
                                try {
                                    finaltext = finalJsonItem.getString("text");
                                    chatsModelArrayList.add(new ChatsModel(finaltext, "server", "text", "", "", true, "no", ""));
                                    adapter.addButtonsObject(new ButtonsDataModel("", ""));
                                    adapter.add(new OneComment(true, finaltext, "text", ""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JSONArray action1 = null;
                                try {
                                    action1 = finalJsonItem.getJSONArray("buttons");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                for (int k = 0; k < action1.length(); k++) {
                                    JSONObject b = null;
                                    try {
                                        b = action1.getJSONObject(k);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String buttontext = null;
                                    try {
                                        buttontext = b.isNull("title") ? "" : b.getString("title");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String payload = null;
                                    try {
                                        payload = b.isNull("payload") ? "" : b.getString("payload");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    adapter.addButtonsObject(new ButtonsDataModel(payload, buttontext));
                                    list.add(new ButtonsDataModel(payload, buttontext));
                                    if (k != action1.length() - 1) {
                                        try {
                                            chatsModelArrayList.add(new ChatsModel(b.getString("title"), "server", "button", payload, buttontext, true, "no", ""));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            chatsModelArrayList.add(new ChatsModel(b.getString("title"), "server", "button", payload, buttontext, true, "yes", ""));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    try {
                                        adapter.add(new OneComment(true, b.getString("title"), "button", ""));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }


                        }
                    }
                }

                // Reached only when parsing did not throw.
                editText1.setText("");
                if (uploadSuccess) {
                    uploadSuccess = false;
                }

                // A sign object with "signurl" must also carry "expid", since the chat is saved
                // only after both reads succeed; a missing one throws into the catch.
                if (signObject != null) {
                    if (signObject.has("signurl")) {
                        String signUrl = signObject.getString("signurl");
                        String expenceid = signObject.getString("expid");
                        String json =new Gson().toJson(chatsModelArrayList);
                        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                        prefsEditor.putString("chatList", json);
                        prefsEditor.commit();
                    }

                    if (signObject.has("type") && signObject.getString("type").toString().equals("menu") && signObject.getString("goto").toString().equals("I need to review")) {
                        String json =new Gson().toJson(chatsModelArrayList);
                        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                        prefsEditor.putString("chatList", json);
                        prefsEditor.commit();

                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("navigationclass", "ExpenseListActivity").commit();
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Rebuilds the adapter from a saved conversation and adopts the list, so new messages append
     * to the restored entries. Each entry of type text, button or menu adds one button slot and
     * then one row: user entries on the right with their goTo, server entries on the left with
     * their type in the goTo slot.
     */
    public void showChatsIfAvailable(ArrayList<ChatsModel> list) {
        chatsModelArrayList=list;
        for (int i = 0; i < (chatsModelArrayList.size()); i++) {
            ChatsModel model = chatsModelArrayList.get(i);

            if (model.getType().equalsIgnoreCase("text")) {
                adapter.addButtonsObject(new ButtonsDataModel("", ""));
            } else if (model.getType().equalsIgnoreCase("button")) {
                adapter.addButtonsObject(new ButtonsDataModel(model.getPayLoad(), model.getTitle()));
            } else if (model.getType().equalsIgnoreCase("menu")) {
                adapter.addButtonsObject(new ButtonsDataModel(model.getPayLoad(), model.getTitle()));
            }


            if (model.fromWhere.equalsIgnoreCase("user")) {
                adapter.add(new OneComment(false, model.getMessage(), model.getType(), model.getGoTo()));
            } else {
                adapter.add(new OneComment(true, model.getMessage(), model.getType(), model.getType()));
            }

        }
    }

    /**
     * Same check as the adapter's, plus printing the input. ChatTask's calls reach this one
     * because ChatTask is an inner class of the fragment, not of the adapter.
     */
    public boolean isJSONValid(String test) {
        System.out.println(".................. ..........."+test);
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

}
