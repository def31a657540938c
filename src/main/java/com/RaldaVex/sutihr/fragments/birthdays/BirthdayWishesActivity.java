/*
 * Lets the user write a wish for a colleague from a birthday or anniversary list entry, optionally
 * attach a file, and post both to the server as one multipart request. onCreate parses the list
 * entry from the "BirthdayUser" extra and, when extras exist, builds the toolbar, views and click
 * handlers. Send runs validation, then setBirthdaysWhishesRequestObject fills the shared builder
 * with a "request" JSON part and one "file" part per picked file. SendBirthdayWishesTask posts
 * that builder off the UI thread and turns the reply into a success, Fail or Unavailable alert.
 * Picked files are kept in uplodedFilesList as open streams, which are closed on browse, on
 * rejection and in onDestroy.
 */
package com.RaldaVex.sutihr.fragments.birthdays;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.BirthdaysListModel;
import com.RaldaVex.sutihr.models.FileDataModel;
import com.RaldaVex.sutihr.models.PostCallDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.CustomUI;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageFilePath;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.RaldaVex.sutihr.utils.Validation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public class BirthdayWishesActivity extends AppCompatActivity {

    // Network detector
    ConnectionDetector cd;
    // check for network status
    boolean isInternetPresent = false;
    /**
     * Shown by the send task's onPreExecute and dismissed in its onPostExecute, so it covers
     * exactly the network call.
     */
    Dialog progressDialog;

    /**
     * Parsed with Double.parseDouble in onCreate, so a stored version that is not a plain number
     * throws NumberFormatException there.
     */
    double appVersion;

    /**
     * One builder serves every alert. Each use overwrites message and OK button before show, but a
     * title stays from the previous alert unless that branch sets it again.
     */
    AlertDialog.Builder alertDialog;
    EditText birthdayWishEditText;
    CircleImageView birthdayPersionImage;
    com.RaldaVex.sutihr.utils.CustomUI customToast;
    Button wishesSendButton;
    String userServerUrl;
    private String wishesType;

    // Request string
    String birthdaysRequestString;

    /**
     * Holds the JSON body of the latest send; the send task prints it for debugging.
     */
    JSONObject sendData;
    TextView actionBarTitleTextview;
    BirthdaysListModel birthdayListmodel;
    String message;
    /**
     * Nothing in this class sets this to true, so the send task's debug prints of URL and request
     * run on every send.
     */
    boolean isProductionServerUrl = false;

    // upload
    private InputStream targetFile;
    private File sourceFile;
    /**
     * Each accepted pick adds one entry holding the name, extension, open stream and uri; every
     * entry becomes a "file" part on send.
     */
    ArrayList<FileDataModel> uplodedFilesList = new ArrayList<FileDataModel>();
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int PICKFILE_RESULT_CODE = 1;
    /**
     * fileSize is the size in MB with two decimals, used in the over-limit message;
     * fileSizeToDisplay adds a kB or MB label.
     */
    private String data, fileSize, fileSizeToDisplay;
    /**
     * Extension of the latest pick, read by addDoumentsToUI to accept or reject it.
     */
    private String extension;
    private TextView txtAccept;
    private EditText uploadET;
    private LinearLayout browseLT;
    private LinearLayout documentsNamesLayout;
    String wishes;

    ImageView navigationBackImageView, actionBarTitleImageView;
    public com.RaldaVex.sutihr.utils.ImageLoader imageLoader;
    ActionBar actionBar;
    String Language;
    private TextView main_toolbar_title;
    /**
     * Created anew by each setBirthdaysWhishesRequestObject call and read by the send task, so it
     * must be filled before the task executes.
     */
    MultipartEntityBuilder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        // An absent value gives an empty string, which onPostExecute treats as not English, so
        // server failures go through DeepLanguage.
        SharedPreferences pref = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = pref.getString("Language", "");
        setContentView(R.layout.birthday_wishes);

        getActionBar();

        appVersion = Double.parseDouble(HRSharedPreferences.getAppVersion(getApplicationContext()));
        imageLoader = new com.RaldaVex.sutihr.utils.ImageLoader(getApplicationContext());

        // Without extras, none of the views, listeners, dialogs or connection detector are set up.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String data = extras.getString("BirthdayUser"); // Birthdays data model
            Gson gson = new Gson();
            Type type = new TypeToken<BirthdaysListModel>() {
            }.getType();
            // Gson maps the JSON extra onto BirthdaysListModel; type, wishes, names, work email
            // and image URL are all read from it later.
            birthdayListmodel = gson
                    .fromJson(data, type);

            // creating connection detector class instance
            cd = new ConnectionDetector(this);

            customToast = new CustomUI(this, "toast");

            progressDialog = RaldavexProgress.CustomProgress(this); // Initialize

            // Alert Dialog
            alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

            userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();

            HRSharedPreferences
                    .getLoggedInUserDetails(
                            getApplicationContext())
                    .getunitLogo();
            // Order matters: initializeUi sets a listener on navigationBackImageView, which
            // inItActionBar finds, and uIOnClickActions needs the buttons that initializeUi finds.
            inItActionBar();
            initializeUi();
            uIOnClickActions();
        }
    }

    @SuppressWarnings("deprecation")
    public void inItActionBar() { // Function for Action Bar

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        // The toolbar becomes the support action bar; its home arrow is handled in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        LayoutInflater inflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not added anywhere here; the back icon, logo and title views
        // are taken from it as fields.
        View actionBar = inflater.inflate(R.layout.birthdaylist_actionbar,
                null);

        navigationBackImageView = (ImageView) actionBar
                .findViewById(R.id.navigationBackImageView);
        // Rotates the back icon a quarter turn clockwise.
        navigationBackImageView.setRotation(90);
        String Closelogo = HRSharedPreferences.getLoggedInUserDetails(
                getApplicationContext()).getunitLogo();
        System.out.println("logo" + Closelogo);

        actionBarTitleImageView = (ImageView) actionBar
                .findViewById(R.id.actionBarTitleImageView);

        // Loads the unit logo with hr_logo as the placeholder.
        imageLoader
                .DisplayImage(HRSharedPreferences
                                .getLoggedInUserDetails(
                                        getApplicationContext())
                                .getunitLogo(), R.drawable.hr_logo,
                        actionBarTitleImageView);

        actionBarTitleTextview = (TextView) actionBar
                .findViewById(R.id.actionBarTitleTextview);

    }

    public void initializeUi() {
        // Initialize UI Components
        birthdayWishEditText = (EditText) findViewById(R.id.birthdayWishEditText);
        birthdayWishEditText.setHint(getResources().getString(R.string.EnterYourwishes));
        // Any non-null type prefills the saved wish text; a null type leaves the field empty with
        // the hint.
        if (birthdayListmodel.getType() != null)
            if (birthdayListmodel.getType().equalsIgnoreCase("Birthday"))
                birthdayWishEditText.setText(birthdayListmodel.getWishes());
            else
                birthdayWishEditText.setText(birthdayListmodel.getWishes());
        birthdayWishEditText.setTextSize(16);

        // Cursor Position in EditText Control
        birthdayWishEditText.setSelection(birthdayWishEditText.getText().toString().trim().length());

        birthdayPersionImage = (CircleImageView) findViewById(R.id.birthdayPersionImageView);
        wishesSendButton = (Button) findViewById(R.id.wishesSendButton);
        txtAccept = (TextView) findViewById(R.id.txtAccept);
        browseLT = (LinearLayout) findViewById(R.id.browseLT);
        uploadET = (EditText) findViewById(R.id.uploadET);
        main_toolbar_title = (TextView) findViewById(R.id.main_toolbar_title);
        // Both branches set the same title; with a null type the layout's own title stays.
        if (birthdayListmodel.getType() != null)
            if (birthdayListmodel.getType().equalsIgnoreCase("Birthday")) {
                main_toolbar_title.setText(R.string.SendWishes);
            } else {
                main_toolbar_title.setText(R.string.SendWishes);
            }
        txtAccept.setText(R.string.accept_birthday);

        // Back icon closes the screen with nothing sent.
        navigationBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Loads the recipient's photo, with user_default shown until it loads or if it fails.
        imageLoader.DisplayImage(birthdayListmodel.getImageUrl(),
                R.drawable.user_default, birthdayPersionImage);

    }

    public void uIOnClickActions() {
        wishesSendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                validation();

            }
        });

        browseLT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes picked entries from the list, closing each removed entry's stream,
                // before the chooser opens.
                if (uplodedFilesList != null) {
                    for (int n = 0; n < uplodedFilesList.size(); n++) {
                        closeStream(uplodedFilesList.remove(n).getFile());
                    }
                }
                Intent chooseFile;
                chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
                chooseFile.putExtra(Intent.EXTRA_LOCAL_ONLY, false);
                chooseFile.setType("*/*");

                startActivityForResult(chooseFile, PICKFILE_RESULT_CODE); // 1
            }
        });

    }

    /**
     * Checks run in order: trimmed wish text, receiver work email, sender work email. The first
     * failure shows an alert and nothing is built or sent.
     */
    public void validation() {
        wishes = birthdayWishEditText.getText().toString().trim();

        if (Validation.isNotNull(wishes)) {
            if (!birthdayListmodel.getWorkEmailId().equals("")) {
                if (!HRSharedPreferences
                        .getLoggedInUserDetails(
                                getApplicationContext())
                        .getworkEmailId().equals("")) {
                    setBirthdaysWhishesRequestObject();

                } else {
                    // A missing sender email and a missing receiver email show the same message.
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.FailedtoSendMessage);
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            } else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.FailedtoSendMessage);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        } else {
            // No title is set here, so the title from the previous alert, if any, is shown.
            alertDialog.setMessage(R.string.Pleasewriteacommentforsending);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    // Set Service Request Object
    public void setBirthdaysWhishesRequestObject() {

        // A fresh builder per attempt keeps parts from an earlier failed or repeated send out of
        // this request.
        builder = MultipartEntityBuilder.create();

        sendData = new JSONObject();
        try {
            sendData.put("usn",
                    HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId",
                    HRSharedPreferences
                            .getLoggedInUserDetails(getApplicationContext())
                            .getLoginUnitId());
            sendData.put(
                    "fromMailId",
                    HRSharedPreferences.getLoggedInUserDetails(getApplicationContext())
                            .getworkEmailId());
            sendData.put("toMailId", birthdayListmodel.getWorkEmailId());
            sendData.put("wishes", wishes);
            // The key is left out entirely when the entry has no type.
            if (birthdayListmodel.getType() != null)
                sendData.put("type", birthdayListmodel.getType());
            // First and last name joined by one space, e.g. "Asha" and "Rao" become "Asha Rao".
            sendData.put("recieverName", birthdayListmodel.getFirstName() + " " + birthdayListmodel.getLastName());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext())
                    .getLoginEmployeeId());
            sendData.put("senderName", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext())
                    .getEmployeeFirstName() + " " + HRSharedPreferences.getLoggedInUserDetails(getApplicationContext())
                    .getEmployeeLastName());
            sendData.put("appversion",
                    HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            birthdaysRequestString = sendData.toString();
            // The whole JSON goes as one plain-text part named "request", ahead of the file parts.
            builder.addPart("request",
                    new StringBody(sendData.toString(), ContentType.TEXT_PLAIN));
            // Each picked file becomes a "file" part. png, jpg, jpeg and gif become image types.
            // doc and docx get their own Word types. pdf gets an "application/" prefix. Any other
            // extension is passed to ContentType.create as it is.
            for (int i = 0; i < uplodedFilesList.size(); i++) {
                String exnsion = uplodedFilesList.get(i).getExtension();
                // The prefix keeps the extension's own case, e.g. "JPG" becomes "image/JPG" and
                // "PDF" becomes "application/PDF".
                if (exnsion.equalsIgnoreCase("png") || exnsion.equalsIgnoreCase("jpg") || exnsion.equalsIgnoreCase("jpeg")) {
                    exnsion = "image/" + exnsion;
                } else if (exnsion.equalsIgnoreCase("docx") || exnsion.equalsIgnoreCase("doc")) {
                    exnsion = exnsion.equalsIgnoreCase("doc") ? "application/msword"
                            : "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                } else if (exnsion.equalsIgnoreCase("pdf")) {
                    exnsion = "application/" + exnsion;
                } else if (exnsion.equalsIgnoreCase("gif")) {
                    exnsion = "image/" + exnsion;
                }
                // A send reads the stream to its end and closes it, so each send opens the file
                // again.
                uplodedFilesList.get(i).reopen(getContentResolver());
                // Every attachment uses the same part name "file" and carries the picked display
                // name as its file name.
                builder.addBinaryBody("file", uplodedFilesList.get(i).getFile(), ContentType.create(exnsion), uplodedFilesList.get(i).getName());
                System.out.println("RequestOb" + sendData + " " + uplodedFilesList.get(i).getFile() + ContentType.create(exnsion) + uplodedFilesList.get(i).getName());
            }

        } catch (JSONException e) {
            // On a JSON error the flow still goes on to the connection check and send, using
            // whatever parts the builder has.
            birthdaysRequestString = "";
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
            // A file that can no longer be opened stops the send before any network call.
            return;
        }
        // The assignment stores the connection check in isInternetPresent and tests it in the same
        // step.
        if (isInternetPresent = cd.isConnectingToInternet()) { // Check for Internet Connection
            // Method to start Background Process 'sendWishesTask'

            new SendBirthdayWishesTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog
                    .setMessage(getResources()
                            .getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Send Wishes Background Process
     */
    private class SendBirthdayWishesTask extends AsyncTask<Void, Void, String> {

        /**
         * Set only when the reply is non-empty and not "Unavailable". "Fail" is only produced in
         * that branch, so onPostExecute can read it whenever the result is "Fail".
         */
        PostCallDataModel callDataModel;
        @Override
        protected String doInBackground(Void... params) {
            // Overwritten on every path that gets a reply, so this initial value never reaches
            // result by itself.
            String status = "success";

            // Returned when the service call throws
            String result = "Unavailable";
            try { // Calling Service Method Which Returns the Server Response
                // Posts the builder to userServerUrl + ServiceUrls.subUrl +
                // "sendBirthDayAnniversaryWishes".
                String serverUrlResponseString = CustomHttpClient.executeHttoPostmulti((userServerUrl + ServiceUrls.subUrl
                                + "sendBirthDayAnniversaryWishes"),
                        builder);

                if (!isProductionServerUrl) {
                    System.out.println("Birthday wishes url is-->"
                            + userServerUrl + ServiceUrls.subUrl
                            + "sendBirthDayAnniversaryWishes");
                    System.out.println("Birthday wishes response is-->" + sendData);
                }

                // An "Unavailable" marker or an empty body from the client counts as no service.
                if (serverUrlResponseString.equalsIgnoreCase("Unavailable")
                        || serverUrlResponseString.equals("")) {
                    status = "Unavailable";
                } else {
                    // Parsing Response Json String
                    callDataModel = new PostCallDataModel(serverUrlResponseString);

                    // Reading Status code From Server
                    String statusCode = callDataModel.getStatusCode();
                    // Success needs both status code "200" and status "success" (any case). A 200
                    // with any other status text, or any other code, gives "Fail", and that status
                    // text becomes the alert message.
                    if (statusCode
                            .equalsIgnoreCase("200")) { // Success status code is 200

                        if (callDataModel.getStatus()
                                .equalsIgnoreCase("success")) {
                            status = "success";

                        } else {
                            status = "Fail";
                        }
                    } else {
                        status = "Fail";
                    }
                }
                // Reached only without an exception, so any exception during the call or parsing
                // leaves result at "Unavailable".
                result = status;
            } catch (final Exception e) {
                // Logging Exception
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            // Checking Result is Success
            if (result.equalsIgnoreCase("Success")) {

                alertDialog.setTitle(getResources().getString(
                        R.string.Success));
                alertDialog.setMessage(R.string.WishesSuccessfullySent);
                alertDialog.setPositiveButton( R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The screen closes only after the user dismisses the success alert.
                        afterCompleteWishing();
                    }
                });
                alertDialog.show();
            } else if (result.equalsIgnoreCase("Fail")) {
                // For any language other than English, including the empty default, the server's
                // status text goes to DeepLanguage instead of being shown directly.
                if (Language != null
                        && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(BirthdayWishesActivity.this, callDataModel.getStatus());
                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(callDataModel.getStatus());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();

                }
            } else if (result.equalsIgnoreCase("Unavailable")) {

                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.ServiceTemporarilyUnavailable);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }

        }
    }

    public void afterCompleteWishing() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Uses get rather than remove, so the stream of every entry still in the list is closed
        // before the activity goes.
        for (int i = 0; i < uplodedFilesList.size(); i++) {
            closeStream(uplodedFilesList.get(i).getFile());
        }
        super.onDestroy();
    }

    /**
     * Null streams are skipped and close errors are only logged, so the cleanup loops that call
     * this keep going.
     */
    private void closeStream(InputStream stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow closes the screen; super is still called afterwards.
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // upload
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only answers the file chooser with RESULT_OK; a cancelled pick changes nothing.
        if (requestCode == PICKFILE_RESULT_CODE) {

            if (resultCode == RESULT_OK) {

                String FilePath;
                // getFileName throws IllegalArgumentException on an empty cursor, and it is not
                // caught here.
                String fileName = this.getFileName(data.getData());
                // Text after the last dot, e.g. "photo.jpeg" gives "jpeg". With no dot lastIndexOf
                // is -1, so "README" gives the whole name.
                extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                try {
                    // If the path can't be resolved, a toast is shown and nothing is added.
                    FilePath = ImageFilePath.getPath(this, data.getData(), fileName);
                    sourceFile = new File(FilePath);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                    return;
                }
                // Sizes use decimal units: 2,500,000 bytes gives 2500.0 kB and 2.5 MB, shown as
                // "(2.50 MB)"; 400,000 bytes gives 0.4 MB, shown as "(400.00 kB)".
                double dlength = sourceFile.length() / 1000.0;
                double dlength1 = dlength / 1000.0;
                fileSize = String.format("%.2f", dlength1);
                if (dlength1 < 1) {
                    double filesize = dlength;
                    fileSizeToDisplay = "(" + String.format("%.2f", filesize) + " kB)";
                } else if (dlength1 > 1) {
                    double filesize = dlength1;
                    fileSizeToDisplay = "(" + String.format("%.2f", filesize) + " MB)";
                }
                // Exactly 5,000,000 bytes (5.0) is accepted. 6,200,000 bytes shows "6.20 MB> 5.00
                // MB)" and nothing is added.
                if (dlength1 > 5.0) { // Files larger than 5 MB are rejected
                    alertDialog.setTitle(getResources()
                            .getString(R.string.Alert));
                    alertDialog
                            .setMessage(getResources().getString(R.string.Selectedfilesizeis) + fileSize + " MB> 5.00 MB)");
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();

                } else {

                    try {
                        // Opening the resolved path throws FileNotFoundException when it can't be
                        // read, which leads to the toast. The stream is closed at once, and the
                        // one kept comes from the content resolver.
                        targetFile = new FileInputStream(sourceFile);
                        closeStream(targetFile);
                        targetFile = getContentResolver().openInputStream(data.getData());
                        // The model keeps the open stream and the file's uri. Each send closes the
                        // stream and sends the file opened again from the uri.
                        FileDataModel model = new FileDataModel(fileName, extension, targetFile, data.getData());

                        // Added before the type check; addDoumentsToUI removes this last entry
                        // again if the extension is not supported.
                        uplodedFilesList.add(model);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Runs only after the entry is in the list, because a rejected type is removed
                    // from the end of the list.
                    addDoumentsToUI(fileName);
                }
            }
        }
    }

    /**
     * Reads the display name from the provider. An empty cursor closes the cursor and throws
     * IllegalArgumentException.
     */
    private String getFileName(Uri uri) throws IllegalArgumentException {
        // Obtain a cursor with information regarding this uri
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);

        if (cursor.getCount() <= 0) {
            cursor.close();
            throw new IllegalArgumentException(
                    "Can't obtain file name, cursor is empty");
        }

        cursor.moveToFirst();
        // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
        // DISPLAY_NAME column.
        String fileName = cursor.getString(cursor
                .getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
        // The size value is discarded, but a missing SIZE column still throws here.
        cursor.getString(cursor
                .getColumnIndexOrThrow(OpenableColumns.SIZE));

        cursor.close();

        return fileName;
    }

    public void addDoumentsToUI(String fileName) {
        // Accepted extensions, matched in any case: png, pdf, doc, gif, jpg and jpeg. docx is not
        // in the list, so a .docx pick is removed here.
        if (extension.equalsIgnoreCase("png")
                || extension.equalsIgnoreCase("pdf")
                || extension.equalsIgnoreCase("doc")
                || extension.equalsIgnoreCase("gif")
                || extension.equalsIgnoreCase("jpg")
                || extension.equalsIgnoreCase("jpeg")) {

            // Shows only the latest accepted name in the upload field.
            uploadET.setText(fileName);
            for (int i = 0; i < uplodedFilesList.size(); i++) {
            }
        } else {
            if (!uplodedFilesList.isEmpty()) {
                // Removes the entry onActivityResult just added and closes its stream, so the
                // rejected file is not sent.
                closeStream(uplodedFilesList.remove(uplodedFilesList.size() - 1).getFile());
            }
            alertDialog.setTitle(getResources()
                    .getString(R.string.Alert));
            alertDialog
                    .setMessage(R.string.Selectedfileformatisnotsupported);

            alertDialog.setPositiveButton( R.string.OK,
                    null);
            alertDialog.show();
        }
    }

}
