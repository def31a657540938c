/*
 * Shows the KPI (or KRA) list of a goal and, in a second mode, the KPI step of a goal-creation
 * wizard, loading both from the server's editGoal endpoint. initilizeUI reads the intent extras,
 * picks the mode and sends the first load, and onResume sends it again each time the screen comes
 * back. Each request builder fills the shared sendData body, checks connectivity and starts an
 * AsyncTask that posts it, parses the reply on a background thread and updates the views on the
 * main thread. Rating takes two calls: getRate fetches the options and the goalKpiId they apply
 * to, showPop lists them, and a tap sends updateRating. For non-English users, success messages
 * pass through a DeepL translation task before they are shown.
 */
package com.RaldaVex.sutihr.fragments.goals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.AddKPIActivity;
import com.RaldaVex.sutihr.activities.CreateGoalActivity;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.activities.FinishGoalActivity;
import com.RaldaVex.sutihr.activities.MetricsActivity;
import com.RaldaVex.sutihr.adapters.KpiListAdapter;
import com.RaldaVex.sutihr.adapters.NewGoalKpiAdapter;
import com.RaldaVex.sutihr.models.IsKPIRequiredDatModel;
import com.RaldaVex.sutihr.models.KPIListDataModel;
import com.RaldaVex.sutihr.models.KPIModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.RatingDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KpiListActivity extends AppCompatActivity {

    /**
     * One progress dialog serves every server task. Each task shows it in onPreExecute and
     * dismisses it in onPostExecute, so tasks that overlap share one spinner.
     */
    Dialog progressDialog;
    String userServerUrl;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    /**
     * Request body shared by every request builder below. Each builder replaces it and then starts
     * its task, and the task sends whatever the field holds when doInBackground runs (the two list
     * tasks keep the body they were created with), so a builder and its execute() must stay together.
     */
    JSONObject sendData;
    /**
     * Both builders live as long as the activity and are reused. A builder keeps the title,
     * message and buttons set on it until they are set again, so each caller sets its own title,
     * message and positive button before show(). infoDialog is used only by the info icon.
     */
    AlertDialog.Builder alertDialog,infoDialog;
    /**
     * Rating popup. It is built once in initilizeUI with the PauseDialog style, refilled by
     * showPop on each successful getRate, and closed by its own button or after a rating update is
     * confirmed.
     */
    private Dialog goalLibraryDialog;
    KpiListAdapter kpiListAdapter;
    NewGoalKpiAdapter newGoalKpiAdapter;

    ListView kpiListView;
    TextView addKPI, noDataToDisplayTextView, txtEmp, txtManager, txtHr, txtwightedEmp, txtwightedManager,
            txtwightedHr,  txtAddKpi, txtNetHead, txtNetManager, txtNetEmployee, txtNetHr,goaltxt,txtKPIIMg;
    private TextView main_toolbar_title, txtHeader,addNewKpi;
    RelativeLayout goalLayout;
    HorizontalScrollView horizontalScrollView;
    SwitchCompat swOnOff;
    TextView newKpi;
   /**
    * Static, so its value is shared by every instance and outlives this activity. When true,
    * onResume reloads through the new-goal path and shownewGoalKpiList hides viewCreateGoal. In
    * this class it is only ever cleared, when the screen opens with editKpi.
    */
   public static boolean callOnResume = false;
   /**
    * Wizard-mode flag from the KPI extra. initilizeUI forces it false when editKpi is set, and
    * onResume reads it to choose which load to send.
    */
   boolean KPI;
    /**
     * goalId drives the list-mode loads and is overwritten by the goalKpiRequired reply. newGoalId
     * comes from the newGoalId extra (0 when absent) and drives every wizard-mode request.
     * goalKpiId starts from the extra and is replaced by the goalKpiId returned with the rating
     * options.
     */
    int goalId,goalKpiId,newGoalId;
    /**
     * ISKPIREQUIRED holds "Y" or "N". It is set to "Y" on entering wizard mode, to "N" when
     * arriving with MetricPrevious, and changed by the switch. In list mode it stays null, and the
     * continue button that reads it is hidden there.
     */
    private String ISKPIREQUIRED,belongs,goalOwner,isEmpKpiPermission;
    private boolean Metric,editKpi,FinishPrevious,MetricPrevious;
    /**
     * Once a load succeeds, this points at the list inside the latest parsed model. Row positions
     * and the continue button's empty check therefore follow the last reply. Before the first load
     * it is an empty list, so an early tap on continue sees no KPIs.
     */
    ArrayList<KPIModel> kpiList;
    /**
     * Written on a background thread by the two list tasks and read on the main thread in their
     * onPostExecute and in the two show methods.
     */
    KPIListDataModel KPIListDataModel;
    private RatingDataModel ratingDataModel;
    private LinearLayout layoutRating;
    private ImageView imginfo,imgAddKpi,imgMetrics,imgFinish,imgGoal;
    /**
     * Rating options from the last getRate reply. Each entry's value is the row text in the popup,
     * and its key is sent as scoreScale.
     */
    private ArrayList<KeyValueModel> lookUpArry;
    String message,Language;
    private String rating,kpiRequired;
    private RelativeLayout layoutAddKpi,layoutHeader;
    private LinearLayout layoutColors,layoutMetrics,addKpiLayout,addKpitvLayout;
    private Button prevBtn,continueButton;
    private LinearLayout layoutBtn;
    private LinearLayout layouGoalGreen,layoutKpiGreen,layoutMetrGreen,layoutGoalGray,layoutKpiGray,layoutMetrGray,
            layoutNet,layoutFinish;
    private View viewAddKpi,viewsetMetrics,viewCreateGoal;
    private IsKPIRequiredDatModel isKPIRequiredDatModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestFeature has to run before setContentView, because a window feature can't be
        // requested once content has been added.
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.kpilist);
        SharedPreferences savePort = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // The stored display language is read once, here. When it is not English (ignoring case),
        // success messages go through translation and failure messages go to DeepLanguage.
        Language = savePort.getString("Language", "");


        // initilizeUI runs before setOnClickListners. The setChecked calls it makes on the switch
        // therefore fire no change listener and send no isKpiRequired request.
        initilizeUI();
        setOnClickListners();
    }

    private void initilizeUI() {

        // When an extra is missing, its int reads 0, its boolean false and its string null.
        // showKpiList checks isEmpKpiPermission and belongs for null before comparing them. When
        // the intent has no extras at all, every one of these fields keeps its default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            goalId = extras.getInt("goalId");
            goalKpiId = extras.getInt("goalKpiId");
            isEmpKpiPermission = extras.getString("isEmpKpiPermission");
            belongs = extras.getString("belongs");
            goalOwner = extras.getString("goalOwner");
            KPI = extras.getBoolean("KPI",false);
            Metric = extras.getBoolean("Metric",false);
            editKpi = extras.getBoolean("editKpi",false);
            FinishPrevious =  extras.getBoolean("FinishPrevious",false);
            MetricPrevious =  extras.getBoolean("MetricPrevious",false);
            newGoalId = extras.getInt("newGoalId",0);
            kpiRequired = extras.getString("IsKPIRequired");
            System.out.println("GoalId:" + goalId);
        }

        // userServerUrl is both the base of every editGoal and goalKpiRequired post and a field
        // inside each request body.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getuserServerURL();
        Toolbar toolbar = findViewById(R.id.kpi_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        // The popup, both builders, the connection checker and the progress dialog are created
        // once here and reused by every later call.
        goalLibraryDialog = new Dialog(KpiListActivity.this, R.style.PauseDialog);
        alertDialog = new AlertDialog.Builder(KpiListActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        infoDialog = new AlertDialog.Builder(KpiListActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(KpiListActivity.this);
        progressDialog = RaldavexProgress.CustomProgress(KpiListActivity.this);
        kpiList = new ArrayList<>();
        addKPI = findViewById(R.id.addKpitv);
        kpiListView = findViewById(R.id.kpiListView);
        noDataToDisplayTextView = findViewById(R.id.noDataToDisplayTextView);
        txtHeader = findViewById(R.id.txtHeader);
        main_toolbar_title = findViewById(R.id.main_toolbar_title);
        goalLayout = findViewById(R.id.goalLayout);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        swOnOff = findViewById(R.id.swOnOff);
        addNewKpi = findViewById(R.id.addNewKpi);
        layoutAddKpi = findViewById(R.id.layoutAddKpi);
        layoutHeader = findViewById(R.id.layoutHeader);
        layoutColors =findViewById(R.id.layoutColors);
        prevBtn =findViewById(R.id.prevBtn);
        continueButton =findViewById(R.id.continueButton);
        layoutBtn =findViewById(R.id.layoutBtn);
        viewAddKpi =findViewById(R.id.viewAddKpi);
        viewsetMetrics =findViewById(R.id.viewsetMetrics);
        imgGoal =findViewById(R.id.imgGoal);
        imgAddKpi =findViewById(R.id.imgAddKpi);
        imgMetrics =findViewById(R.id.imgMetrics);
        imgFinish =findViewById(R.id.imgFinish);
        viewCreateGoal =findViewById(R.id.viewCreateGoal);

        txtManager = findViewById(R.id.txtManager);
        txtEmp = findViewById(R.id.txtEmp);
        txtHr = findViewById(R.id.txtHr);
        txtwightedManager = findViewById(R.id.txtwightedManager);
        txtwightedEmp = findViewById(R.id.txtwightedEmp);
        txtwightedHr = findViewById(R.id.txtwightedHr);

        layoutRating = findViewById(R.id.layoutRating);
        imginfo = findViewById(R.id.imginfo);

        goaltxt = findViewById(R.id.goaltxt);
        txtKPIIMg = findViewById(R.id.txtKPIIMg);
        txtAddKpi = findViewById(R.id.txtAddKpi);
        layouGoalGreen = findViewById(R.id.layouGoalGreen);
        layoutKpiGreen = findViewById(R.id.layoutKpiGreen);
        layoutMetrGreen = findViewById(R.id.layoutMetrGreen);
        layoutGoalGray = findViewById(R.id.layoutGoalGray);
        layoutKpiGray = findViewById(R.id.layoutKpiGray);
        layoutMetrGray = findViewById(R.id.layoutMetrGray);
        txtNetHead = findViewById(R.id.txtNetHead);
        txtNetManager = findViewById(R.id.txtNetManager);
        txtNetEmployee = findViewById(R.id.txtNetEmployee);
        txtNetHr = findViewById(R.id.txtNetHr);
        layoutNet = findViewById(R.id.layoutNet);
        layoutFinish = findViewById(R.id.layoutFinish);
        layoutMetrics = findViewById(R.id.layoutMetrics);
        addKpiLayout = findViewById(R.id.addKpiLayout);
        addKpitvLayout = findViewById(R.id.addKpitvLayout);

// editKpi wins over KPI: opening with both set still gives list mode. Clearing the static
// callOnResume stops onResume from switching to the new-goal load.
if (editKpi) {
    KPI = false;
    callOnResume = false;
}
     // Wizard mode shows the step bar, the switch, the info icon and the prev/continue buttons,
     // starts with KPIs required and loads by newGoalId. List mode, below, hides all of these,
     // shows the plain add row and loads by goalId.
     if (KPI) {
         goalLayout.setVisibility(View.GONE);
         horizontalScrollView.setVisibility(View.VISIBLE);
         swOnOff.setVisibility(View.VISIBLE);
         imginfo.setVisibility(View.VISIBLE);
         addKpiLayout.setVisibility(View.VISIBLE);
         layoutBtn.setVisibility(View.VISIBLE);
         addKpitvLayout.setVisibility(View.GONE);
         swOnOff.setChecked(true);
         ISKPIREQUIRED = "Y";
         // getCustomizeKpiName picks the wording. The value "KPI" (ignoring case) gives the KPI
         // strings and any other value gives the KRA strings; the same test repeats throughout
         // this class.
         if (HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
             main_toolbar_title.setText(getResources().getString(R.string.KPIList));
             swOnOff.setText(getResources().getString(R.string.DoesthisGoalhaveKPIs));
             imgAddKpi.setImageResource(R.drawable.create_kpi);
         }else  {
             main_toolbar_title.setText(getResources().getString(R.string.KRAsList));
             swOnOff.setText(getResources().getString(R.string.DoesthisObjectivehaveKRAs));
             imgAddKpi.setImageResource(R.drawable.kra);
         }
         // Sends the first new-goal load. onResume, which follows onCreate, sends the same load
         // again, which is why GoalKpiTask keeps its own copy of the body.
         createGoalKpiDetails();
     }else {
         goalLayout.setVisibility(View.GONE);
         horizontalScrollView.setVisibility(View.GONE);
         swOnOff.setVisibility(View.GONE);
         imginfo.setVisibility(View.GONE);
         addKpiLayout.setVisibility(View.GONE);
         layoutBtn.setVisibility(View.GONE);
         addKpitvLayout.setVisibility(View.VISIBLE);
         if (HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
             main_toolbar_title.setText(getResources().getString(R.string.KPIList));
             txtHeader.setText((getResources().getString(R.string.KPIList)));
             addKPI.setText(getResources().getString(R.string.NewKPI));
         }else {
             main_toolbar_title.setText(getResources().getString(R.string.KRAsList));
             txtHeader.setText((getResources().getString(R.string.KRAsList)));
             addKPI.setText(getResources().getString((R.string.NewKRAs)));
         }
         // Sends the first list load by goalId; as in wizard mode, onResume repeats it right after
         // onCreate.
         createRequestObject();
     }

     // Arriving back from the metrics step means the goal went on without KPIs. The switch starts
     // off, the add row and the list are hidden, and the KPI and metrics steps show as done. This
     // runs after the mode branch, so its "N" overrides the "Y" set there.
     if (MetricPrevious){
         swOnOff.setChecked(false);
         ISKPIREQUIRED = "N";
         addKpiLayout.setVisibility(View.GONE);
         kpiListView.setVisibility(View.GONE);
         viewAddKpi.setVisibility(View.GONE);
         viewsetMetrics.setVisibility(View.GONE);
         layoutKpiGreen.setVisibility(View.VISIBLE);
         layoutKpiGray.setVisibility(View.GONE);
         layoutMetrGreen.setVisibility(View.VISIBLE);
         layoutMetrGray.setVisibility(View.GONE);
         layoutMetrics.setVisibility(View.GONE);
         layoutFinish.setVisibility(View.GONE);
     }

        // Step-bar and add-row labels follow the same KPI/KRA naming test, whatever the mode.
        if (HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
            goaltxt.setText((getResources().getString(R.string.Goal)));
            txtKPIIMg.setText((getResources().getString(R.string.AddKPIs)));
            txtAddKpi.setText((getResources().getString(R.string.AddKPI)));
            addNewKpi.setText((getResources().getString(R.string.NewKPI)));
        } else {
            goaltxt.setText((getResources().getString(R.string.Objective)));
            txtKPIIMg.setText((getResources().getString(R.string.AddKRAs)));
            txtAddKpi.setText((getResources().getString(R.string.AddKRAs)));
            addNewKpi.setText((getResources().getString(R.string.NewKRA)));
        }

    }

    private void setOnClickListners() {

     // List-mode add row: opens AddKPIActivity for the existing goalId and goalKpiId with the
     // addkpi flag.
     addKpitvLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             Intent i = new Intent(KpiListActivity.this, AddKPIActivity.class);
             i.putExtra("goalId", goalId);
             i.putExtra("goalKpiId", goalKpiId);
             i.putExtra("addkpi", true);
             startActivity(i);
         }
     });
        // Wizard add row: passes newGoalId under the goalId key, with the newGoalCreate flag
        // instead of addkpi.
        addKpiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(KpiListActivity.this, AddKPIActivity.class);
                i.putExtra("goalId", newGoalId);
                i.putExtra("goalKpiId", goalKpiId);
                    i.putExtra("newGoalCreate", true);
                startActivity(i);
            }
        });
        imginfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.setTitle(getResources().getString(R.string.Information));
                if (HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
                    infoDialog.setMessage(getResources().getString(R.string.YouwillnotbeabletoaddKPIoncethisoptionissettooff));
                } else {
                    infoDialog.setMessage(getResources().getString(R.string.YouwillnotbeabletoaddKRAoncethisoptionissettooff));
                }
                infoDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                infoDialog.show();
            }
        });
        // position indexes kpiList, the same list the current adapter was built from, so the
        // extras belong to the tapped row.
        kpiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(KpiListActivity.this, AddKPIActivity.class);
                i.putExtra("goalKpiId", kpiList.get(position).getGoalKpiId());
                i.putExtra("goalId", kpiList.get(position).getGoalId());
                i.putExtra("kpiId", kpiList.get(position).getKpiId());
                i.putExtra("isFromKpi", true);
                startActivity(i);

            }
        });

        // The branches are tested in order. With "N", the goal moves on to MetricsActivity, marked
        // MetricPrevious or NewMetrics, whether or not KPIs were added. With "Y" and no KPIs, an
        // alert asks for one. With "Y" and at least one KPI, it goes to FinishGoalActivity. For
        // example, "Y" with two KPIs opens the finish step and closes this screen.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!kpiList.isEmpty() && ISKPIREQUIRED.equalsIgnoreCase("N")){
                    Intent i = new Intent(KpiListActivity.this, MetricsActivity.class);
                    i.putExtra("goalId", newGoalId);
                    i.putExtra("goalKpiId", goalKpiId);
                    if(MetricPrevious){
                        i.putExtra("MetricPrevious",true);
                    } else {
                        i.putExtra("NewMetrics", true);
                    }
                    startActivity(i);
                    finish();
                }else if (MetricPrevious  && !kpiList.isEmpty() && ISKPIREQUIRED.equalsIgnoreCase("N")) {
                    Intent i = new Intent(KpiListActivity.this, MetricsActivity.class);
                    i.putExtra("goalId", newGoalId);
                    i.putExtra("goalKpiId", goalKpiId);
                    i.putExtra("MetricPrevious",true);
                    startActivity(i);
                    finish();
                }else  if (kpiList.isEmpty() && ISKPIREQUIRED.equalsIgnoreCase("N")){
                    Intent i = new Intent(KpiListActivity.this, MetricsActivity.class);
                    i.putExtra("goalId", newGoalId);
                    i.putExtra("goalKpiId", goalKpiId);
                    if(MetricPrevious){
                        i.putExtra("MetricPrevious",true);
                    } else {
                        i.putExtra("NewMetrics", true);
                    }
                    startActivity(i);
                    finish();
                }else  if (kpiList.isEmpty() && ISKPIREQUIRED.equalsIgnoreCase("Y")) {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    if (HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
                        alertDialog.setMessage(R.string.RequiredKPI);
                    } else {
                        alertDialog.setMessage(R.string.RequiredKRA);
                    }
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();
                }else {
                    Intent i = new Intent(KpiListActivity.this, FinishGoalActivity.class);
                    i.putExtra("goalId", newGoalId);
                    i.putExtra("goalKpiId", goalKpiId);
                    startActivity(i);
                    finish();
                }

            }
        });

        // After confirmation, returns to CreateGoalActivity for the same newGoalId. It passes the
        // current ISKPIREQUIRED and the MetricPrevious and FinishPrevious flags this screen was
        // opened with, then finishes this screen.
        prevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.setTitle(getResources().getString(R.string.Alert));
                if (HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
                    alertDialog.setMessage(R.string.TheKPIsyouhaveaddedtotheGoalwillnotbesaveddoyouwanttocontinue);
                } else {
                    alertDialog.setMessage(R.string.TheKRAsyouhaveaddedtotheObjectivewillnotbesaveddoyouwanttocontinue);
                }
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(KpiListActivity.this, CreateGoalActivity.class);
                        i.putExtra("goalId", newGoalId);
                        i.putExtra("goalKpiId", goalKpiId);
                        i.putExtra("IsKPIRequired", ISKPIREQUIRED);
                        i.putExtra("onPrevious", true);
                        if (MetricPrevious){
                            i.putExtra("MetricPrevious",true);
                        } if (FinishPrevious){
                            i.putExtra("FinishPrevious",true);
                        }
                        startActivity(i);
                        finish();
                    }
                });
                alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialog.show();
            }
        });

        // Same confirmation and the same return to CreateGoalActivity as the previous button,
        // reached from the goal step icon.
        imgGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                if (HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
                    alertDialog.setMessage(R.string.TheKPIsyouhaveaddedtotheGoalwillnotbesaveddoyouwanttocontinue);
                } else {
                    alertDialog.setMessage(R.string.TheKRAsyouhaveaddedtotheObjectivewillnotbesaveddoyouwanttocontinue);
                }
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(KpiListActivity.this, CreateGoalActivity.class);
                        i.putExtra("goalId", newGoalId);
                        i.putExtra("goalKpiId", goalKpiId);
                        i.putExtra("IsKPIRequired", ISKPIREQUIRED);
                        i.putExtra("onPrevious", true);
                        if (MetricPrevious){
                            i.putExtra("MetricPrevious",true);
                        } if (FinishPrevious){
                            i.putExtra("FinishPrevious",true);
                        }
                        startActivity(i);
                        finish();
                    }
                });
                alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialog.show();
            }
        });

        // The metrics step icon only explains that metrics can't be set once KPIs exist; it does
        // not move to that step.
        imgMetrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                if (HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
                    alertDialog.setMessage(R.string.YouhavealreadyaddedKPIstothisGoalyoucantsetmetrics);
                } else {
                    alertDialog.setMessage(R.string.YouhavealreadyaddedKRAstothisObjectiveyoucantsetmetrics);
                }
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialog.show();
            }
        });

        // Turning the switch on takes effect at once: "Y" is sent to goalKpiRequired, and the add
        // row and the list reappear. Turning it off only asks first; the value changes and is sent
        // only if the user taps OK.
        swOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    ISKPIREQUIRED = "Y";
                    createRequestisKPIRequired();
                    addKpiLayout.setVisibility(View.VISIBLE);
                    kpiListView.setVisibility(View.VISIBLE);
                    continueButton.setText(getResources().getString(R.string.saveContinue));
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Confirm));
                    if (HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
                        alertDialog.setMessage(getResources().getString(R.string.AreyousureyouwanttocontinuewithoutaddingaKPItothisGoal));
                    } else {
                        alertDialog.setMessage(getResources().getString(R.string.AreyousureyouwanttocontinuewithoutaddingaKRAtothisObjective));
                    }
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ISKPIREQUIRED="N";
                            createRequestisKPIRequired();
                            addKpiLayout.setVisibility(View.GONE);
                            kpiListView.setVisibility(View.GONE);
                            continueButton.setText(getResources().getString(R.string.next));
                        }
                    });
                    alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Re-checking the switch calls this listener again with true. That
                            // sets "Y" and sends the goalKpiRequired request once more.
                            swOnOff.setChecked(true);
                            continueButton.setText(getResources().getString(R.string.saveContinue));
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();
                    // Clearing the negative button after show() keeps Cancel, and its re-check
                    // action, out of later dialogs built from the same builder. The dialog already
                    // on screen keeps its button.
                    alertDialog.setNegativeButton(null, null);
                }



            }
        });

    }

    /**
     * Builds the list-mode body (fromMethod kpiList, keyed by goalId) and starts MyKpiListTask.
     * Without a connection it shows a no-network alert and sends nothing. It is also the reload
     * step after a delete or a rating update.
     */
    private void createRequestObject() {

        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(KpiListActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(KpiListActivity.this));
            sendData.put("goalId", goalId);
            sendData.put("fromMethod", "kpiList");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Connectivity is checked only after the body is built, so sendData is replaced even when
        // no request goes out.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {

            new MyKpiListTask().execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }


    }

    /**
     * Runs after onCreate and on every return to this screen, for example when AddKPIActivity
     * closes, so the list is fetched again from the server. callOnResume or wizard mode choose the
     * new-goal load; otherwise the list load by goalId is sent.
     */
    @Override
    protected void onResume() {
        super.onResume();

            if (callOnResume || KPI) {
                createGoalKpiDetails();
            } else {
                createRequestObject();
            }

        }

    /**
     * Binds a list-mode reply. It builds a new KpiListAdapter with the score scale format, shows
     * alpha (net) scores when IsAlphaScore is "Y", shows the plain and weighted averages for each
     * role, sets the add row from permissions, and shows the empty-list message.
     */
    public void showKpiList() {
        kpiList = KPIListDataModel.getKpiList();
        kpiListAdapter = new KpiListAdapter(KpiListActivity.this,kpiList, KPIListDataModel.getScoreScaleFormat());
        kpiListView.setAdapter(kpiListAdapter);
        kpiListAdapter.notifyDataSetChanged();
        layoutRating.setVisibility(View.VISIBLE);
        if (KPIListDataModel.getIsAlphaScore().equalsIgnoreCase("Y")){
            layoutNet.setVisibility(View.VISIBLE);
            txtNetHead.setVisibility(View.VISIBLE);
            txtNetManager.setText(getResources().getString(R.string.Manager) + " - " + KPIListDataModel.getAlphaScoreForMgr());
            txtNetEmployee.setText(getResources().getString(R.string.Employee) + " " + KPIListDataModel.getAlphaScoreForEmp());
            txtNetHr.setText(getResources().getString(R.string.HRAdmin) + " - " + KPIListDataModel.getAlphaScoreForHrAdmin());
        }else {
            layoutNet.setVisibility(View.GONE);
            txtNetHead.setVisibility(View.GONE);
        }
        // The summary labels are set inside this loop, so with an empty list they keep whatever
        // they showed before.
        for (int i = 0; i < kpiList.size(); i++) {
            // Every pass writes the same model-level values, so one KPI or ten produce the same
            // labels.
            txtManager.setText(getResources().getString(R.string.Manager) + " - " + KPIListDataModel.getMgrAvgScore());
            txtwightedManager.setText(getResources().getString(R.string.Manager) + " - " + KPIListDataModel.getMgrAvgWeightageScore());
            txtEmp.setText(getResources().getString(R.string.Employee) + " - " + KPIListDataModel.getEmpAvgScore());
            txtwightedEmp.setText(getResources().getString(R.string.Employee) + " - " + KPIListDataModel.getEmpAvgWeightageScore());
            txtHr.setText(getResources().getString(R.string.HRAdmin) + " - " + KPIListDataModel.getHrAdminAvgScore());
            txtwightedHr.setText(getResources().getString(R.string.HRAdmin) + " - " + KPIListDataModel.getHrAdminAvgWeightageScore());
            // The HR admin rows show only when the logged-in user may rate goals and KPIs as HR
            // admin. If IsAlphaScore is not "Y", the net HR label is hidden too.
            if(HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).isHradminRateGoalAndKPI())
            {
                txtwightedHr.setVisibility(View.VISIBLE);
                txtHr.setVisibility(View.VISIBLE);
                if (KPIListDataModel.getIsAlphaScore().equalsIgnoreCase("Y")){
                    txtNetHr.setText(getResources().getString(R.string.HRAdmin) + " - " + KPIListDataModel.getAlphaScoreForHrAdmin());
                }else {
                    txtNetHr.setVisibility(View.GONE);
                }

            }
            else
            {
                txtwightedHr.setVisibility(View.GONE);
                txtHr.setVisibility(View.GONE);
            }
        }
        // The add row appears when isEmpKpiPermission is "Y" or belongs matches goalOwner,
        // ignoring case; for example, "N" with a different owner hides it. If either extra is
        // missing, the row keeps the visibility initilizeUI gave it, which is visible in list
        // mode.
        if(isEmpKpiPermission != null && belongs != null) {
            if (isEmpKpiPermission.equalsIgnoreCase("Y") || belongs.equalsIgnoreCase(goalOwner)) {
                addKpitvLayout.setVisibility(View.VISIBLE);
            } else {
                addKpitvLayout.setVisibility(View.GONE);
            }
        }

        if (kpiList.isEmpty()) {
            noDataToDisplayTextView.setText(R.string.noRecordsInList);
            noDataToDisplayTextView.setVisibility(View.VISIBLE);
        } else {
            noDataToDisplayTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a wizard-mode reply to a NewGoalKpiAdapter and updates the step bar. On return from
     * the finish step, the KPI and metrics steps show as done. When callOnResume is set, the
     * create-goal connector is hidden. The color legend appears only when at least one KPI exists.
     */
    public void shownewGoalKpiList() {
        kpiList = KPIListDataModel.getKpiList();
        newGoalKpiAdapter = new NewGoalKpiAdapter(KpiListActivity.this,kpiList);
        kpiListView.setAdapter(newGoalKpiAdapter);
        newGoalKpiAdapter.notifyDataSetChanged();

        if (FinishPrevious){
            viewsetMetrics.setVisibility(View.GONE);
            viewAddKpi.setVisibility(View.GONE);
            layoutKpiGreen.setVisibility(View.VISIBLE);
            layoutMetrGreen.setVisibility(View.VISIBLE);
            layoutMetrGray.setVisibility(View.GONE);
            layoutKpiGray.setVisibility(View.GONE);
            layoutMetrics.setVisibility(View.GONE);
            layoutFinish.setVisibility(View.GONE);
        }
        if (callOnResume){
            viewCreateGoal.setVisibility(View.GONE);
        }

        if (kpiList.isEmpty()) {
            layoutColors.setVisibility(View.GONE);
        } else {
            layoutColors.setVisibility(View.VISIBLE);
        }

    }



    /**
     * Posts deleteKpi for the given goalKpiId and goalId. The parameters shadow the fields of the
     * same names, which stay unchanged. deteApi reports the result, and a confirmed success
     * reloads the list.
     */
    public void createDeleteKpi(int goalKpiId, int goalId) {

        sendData = new JSONObject();

        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(KpiListActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(KpiListActivity.this));
            sendData.put("goalKpiId", goalKpiId);
            sendData.put("goalId", goalId);
            sendData.put("fromMethod", "deleteKpi");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {

            new deteApi().execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * First half of rating: posts viewRating for one goalKpiId. getRate then stores the options
     * and the reply's goalKpiId, which createrateUpdateRating sends. The parameter reaches only
     * this request; the field changes when the reply arrives.
     */
    public void createrateRating(int goalKpiId) {

        sendData = new JSONObject();

        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(KpiListActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(KpiListActivity.this));
            sendData.put("goalKpiId", goalKpiId);
            sendData.put("fromMethod", "viewRating");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {

            new getRate().execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Fills the rating popup with one clickable row per option from the last getRate reply. With
     * no options, only the close button is there.
     */
    public void showPop() {

        goalLibraryDialog.setTitle(getResources().getString(R.string.RatingLibrary));
        goalLibraryDialog.setCanceledOnTouchOutside(false);
        // Setting the layout on each call inflates a fresh goalLayout, so rows from an earlier
        // popup don't pile up in the reused dialog.
        goalLibraryDialog.setContentView(R.layout.employe_rating_layout);
        LinearLayout goalLayout = goalLibraryDialog.findViewById(R.id.goalLayout);
        TextView ub = goalLibraryDialog.findViewById(R.id.ubtn);

        if (lookUpArry != null && !lookUpArry.isEmpty()) {

            for (int i = 0; i < lookUpArry.size(); i++) {

                TextView tv = new TextView(KpiListActivity.this);
                tv.setTextSize(16);
                tv.setPadding(10, 10, 10, 10);
                tv.setText(lookUpArry.get(i).getValue());
                {
                    goalLayout.addView(tv);

                    // Each option row is followed by a gray separator one pixel high.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    View line = new View(KpiListActivity.this);
                    line.setLayoutParams(lp);
                    line.setBackgroundColor(Color.GRAY);
                    goalLayout.addView(line);
                }
                // A copy of i that the click listener can capture, so a tap on row i sends the key
                // of option i.
                final int index = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen key goes into the rating field before createrateUpdateRating
                        // reads it. goalKpiId still comes from the last getRate reply.
                        rating = lookUpArry.get(index).getKey();
                        createrateUpdateRating();
                    }
                });

            }
        }

        // The close button only hides the popup; no rating is sent.
        ub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goalLibraryDialog.cancel();
            }
        });
        goalLibraryDialog.create();
        goalLibraryDialog.show();


    }

    /**
     * Second half of rating: posts updateRating with scoreScale set to the chosen key. It relies
     * on a successful getRate having set goalKpiId first.
     */
    private void createrateUpdateRating() {

        sendData = new JSONObject();

        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(KpiListActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(KpiListActivity.this));
            sendData.put("goalKpiId", goalKpiId);
            sendData.put("fromMethod", "updateRating");
            sendData.put("scoreScale", rating);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {

            new updatetRate().execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    // Logs the string in chunks of 1000 characters
    public static void longInfo(String str) {
        // For a 2,500-character reply, the loop runs for chunk 0, 1 and 2 and logs 0–1000,
        // 1000–2000 and 2000–2500. An empty string logs one empty line.
        int chunk = 0;
        while (chunk <= str.length() / 1000) {
            int start = chunk * 1000;
            chunk++;
            int end = chunk * 1000;
            if (end > str.length()) {
                end = str.length();
            }
            Log.v("kpilist", str.substring(start, end));
        }
    }

    /**
     * List-mode load: posts the kpiList body, parses the reply into KPIListDataModel off the main
     * thread, and fills the screen on success.
     */
    private class MyKpiListTask extends AsyncTask<Void, Void, String> {
        // The body as built for this task: onResume builds the next one while this one may not have sent yet.
        private final JSONObject request = sendData;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // result stays "Unavailable" when the post or the model constructor throws, and when
            // the reply is empty or "Unavailable". Otherwise it becomes "success", which the
            // case-insensitive check in onPostExecute matches as "Success".
            String result = "Unavailable";
            try {

                // The endpoint is userServerUrl, then ServiceUrls.subUrl, then the method name.
                // The fromMethod key in the body selects the operation, here kpiList.
                String responseResult = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", request);
                longInfo(responseResult);
                if (!responseResult.equalsIgnoreCase("Unavailable") && !responseResult.equals("")) {

                    KPIListDataModel = new KPIListDataModel(responseResult);
                    result = "success";
                } else {
                    result = "Unavailable";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();

            if (s.equalsIgnoreCase("Success")) {

                showKpiList();

            } else if (s.equalsIgnoreCase("Fail")) {
                if(Language != null && !Language.equalsIgnoreCase("English")) {
                    // For non-English users, the failure text goes to DeepLanguage with this
                    // activity; this branch shows no dialog of its own.
                    DeepLanguage updateLLanguage = new DeepLanguage(KpiListActivity.this,KPIListDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(KPIListDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Tapping OK after a failed load closes the screen.
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (s.equalsIgnoreCase("Unavailable")) {
                // Only the shared builder is used here; the screen stays open with whatever it
                // showed before.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage((getResources().getString(R.string.ServiceTemporarilyUnavailable)));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Delete call: posts the deleteKpi body and reads the reply as RatingDataModel, whose message
     * is shown to the user.
     */
    private class deteApi extends AsyncTask<Void, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {

            String result = "Unavailable";
            try {

                // sendData is read when this runs, not when the task was created, so the body must
                // not be replaced in between.
                String responseResult = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                longInfo(responseResult);
                if (!responseResult.equalsIgnoreCase("Unavailable") && !responseResult.equals("")) {

                    ratingDataModel = new RatingDataModel(responseResult);
                    result = "success";
                } else {
                    result = "Unavailable";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();

            if (s.equalsIgnoreCase("Success")) {

                // For a language other than English, the message is translated first. That task
                // then shows the success dialog, untranslated if translation does not succeed,
                // and reloads on OK.
                if(Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeeplLanguageDForAlertsDelete().execute(ratingDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(ratingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK reloads the list by goalId, so the deleted KPI disappears from
                            // it.
                            createRequestObject();

                        }
                    });
                        alertDialog.show();
                    }
            } else if (s.equalsIgnoreCase("Fail")) {
                if(Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage Language = new DeepLanguage(KpiListActivity.this,ratingDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(ratingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                        alertDialog.show();

                }
            } else if (s.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage((getResources().getString(R.string.ServiceTemporarilyUnavailable)));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Fetches the rating options for one KPI using the viewRating body, then opens the popup on
     * success.
     */
    private class getRate extends AsyncTask<Void, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {

            String result = "Unavailable";
            try {

                // Like the delete task, this reads the shared sendData at send time.
                String responseResult = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                longInfo(responseResult);
                if (!responseResult.equalsIgnoreCase("Unavailable") && !responseResult.equals("")) {

                    ratingDataModel = new RatingDataModel(responseResult);
                    result = "success";
                } else {
                    result = "Unavailable";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();

            if (s.equalsIgnoreCase("Success")) {
                // The reply supplies both the options and the goalKpiId the update will be sent
                // for. Both have to be stored before showPop, so that a tap uses them.
                lookUpArry = new ArrayList<>();
                lookUpArry = ratingDataModel.getRatingMap();
                goalKpiId = ratingDataModel.getGoalKpiId();
                showPop();

            } else if (s.equalsIgnoreCase("Fail")) {
                if(Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage Language = new DeepLanguage(KpiListActivity.this,ratingDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(ratingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                        alertDialog.show();
                }
            } else if (s.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage((getResources().getString(R.string.ServiceTemporarilyUnavailable)));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Sends the chosen rating with the updateRating body, then confirms it, translated for
     * non-English users.
     */
    private class updatetRate extends AsyncTask<Void, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {

            String result = "Unavailable";
            try {

                String responseResult = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                longInfo(responseResult);
                if (!responseResult.equalsIgnoreCase("Unavailable") && !responseResult.equals("")) {

                    ratingDataModel = new RatingDataModel(responseResult);
                    result = "success";
                } else {
                    result = "Unavailable";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();

            if (s.equalsIgnoreCase("Success")) {

                if(Language != null && !Language.equalsIgnoreCase("English")) {
                    // The translation task shows the success dialog itself, with the same OK
                    // action as the English branch below.
                    new DeeplLanguageDForAlerts().execute(ratingDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(ratingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Reloads the list to show the new rating, then closes the popup that
                            // is still open behind this dialog.
                            createRequestObject();
                            goalLibraryDialog.cancel();
                        }
                    });

                    alertDialog.show();
                }



            } else if (s.equalsIgnoreCase("Fail")) {
                if(Language != null && !Language.equalsIgnoreCase("English")) {

                    DeepLanguage Language = new DeepLanguage(KpiListActivity.this,ratingDataModel.getMessage());
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(ratingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();

                }

            } else if (s.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage((getResources().getString(R.string.ServiceTemporarilyUnavailable)));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
    /**
     * The toolbar's up arrow closes the screen without the confirmation that the prev button asks
     * for; other items get the default handling.
     */
    @Override

    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {

            case android.R.id.home:

                finish();

                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Sends the current ISKPIREQUIRED for newGoalId to goalKpiRequired. It runs on each switch
     * change that sticks, and again when Cancel re-checks the switch.
     */
    private void createRequestisKPIRequired() {

        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(KpiListActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(KpiListActivity.this));
            sendData.put("goalId", newGoalId);
            sendData.put("isKpiRequired", ISKPIREQUIRED);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {

            new isKPIRequiredTask().execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }


    }

    /**
     * Saves the switch value on the server and keeps the goalId from the reply.
     */
    private class isKPIRequiredTask extends AsyncTask<Void, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            String result = "Unavailable";
            try {

                // Unlike the other calls, this posts to goalKpiRequired, and its body has no
                // fromMethod.
                String responseResult = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "goalKpiRequired", sendData);
                longInfo(responseResult);
                if (!responseResult.equalsIgnoreCase("Unavailable") && !responseResult.equals("")) {

                    isKPIRequiredDatModel = new IsKPIRequiredDatModel(responseResult);
                    result = "success";
                } else {
                    result = "Unavailable";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();

            if (s.equalsIgnoreCase("Success")) {

                // Only the goalId from the reply is kept. It replaces the field, while wizard
                // requests keep using newGoalId.
                goalId = isKPIRequiredDatModel.getGoalId();

            } else if (s.equalsIgnoreCase("Fail")) {
                if(Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage Language = new DeepLanguage(KpiListActivity.this,isKPIRequiredDatModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(isKPIRequiredDatModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Tapping OK after a failed save closes the screen.
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (s.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage((getResources().getString(R.string.ServiceTemporarilyUnavailable)));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Wizard-mode load: same endpoint as the list load, but with fromMethod createGoalKpiDetails
     * and newGoalId. GoalKpiTask handles the reply.
     */
    private void createGoalKpiDetails() {

        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(KpiListActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(KpiListActivity.this));
            sendData.put("goalId", newGoalId);
            sendData.put("fromMethod", "createGoalKpiDetails");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(KpiListActivity.this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {

            new GoalKpiTask().execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Wizard-mode load task. It parses the same model as the list task but binds it through
     * shownewGoalKpiList.
     */
    private class GoalKpiTask extends AsyncTask<Void, Void, String> {
        // The body as built for this task: onResume builds the next one while this one may not have sent yet.
        private final JSONObject request = sendData;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            String result = "Unavailable";
            try {

                String responseResult = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", request);
                longInfo(responseResult);
                if (!responseResult.equalsIgnoreCase("Unavailable") && !responseResult.equals("")) {

                    // Replaces the model the list task also writes, so whichever load finishes
                    // last sets the data on screen.
                    KPIListDataModel = new KPIListDataModel(responseResult);
                    result = "success";
                } else {
                    result = "Unavailable";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();

            if (s.equalsIgnoreCase("Success")) {
                shownewGoalKpiList();

            } else if (s.equalsIgnoreCase("Fail")) {
                if(Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage Language = new DeepLanguage(KpiListActivity.this,KPIListDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(KPIListDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Tapping OK after a failed load closes the screen, as in list mode.
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (s.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage((getResources().getString(R.string.ServiceTemporarilyUnavailable)));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Translates one message with DeepL, then shows it as the delete success dialog. The message
     * goes into text first, so text keeps the original until a translation replaces it.
     */
    private class DeeplLanguageDForAlertsDelete extends AsyncTask<String, Void, String> {
        String text = "";

        @Override
        protected String doInBackground(String... params) {
            String result = "Unavailable";

            // The request body is a JSON object with the message as a one-element text array and a
            // target_lang code.
            JSONObject postData = new JSONObject();
            try {
                JSONArray txt = new JSONArray();
                txt.put(params[0]);
                text = params[0];
                postData.put("text", txt);
                if (Language != null) {
                    // Maps the stored language name to a DeepL target code. The default label
                    // comes first but, as in any Java switch, applies only when no case matches;
                    // for example, "Italian" yields "en".
                    switch (Language) {

                        default:
                            postData.put("target_lang", "en");
                            break;
                        case "Spanish":
                            postData.put("target_lang", "es");
                            break;
                        case "Hungarian":
                            postData.put("target_lang", "hu");
                            break;
                        case "French":
                            postData.put("target_lang", "fr");
                            break;
                        case "German":
                            postData.put("target_lang", "de");
                            break;
                        case "Chinese (Traditional)":
                            postData.put("target_lang", "zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            postData.put("target_lang", "zh-Hans");
                            break;
                    }
                }


            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            HttpURLConnection httpConnection = null;
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                httpConnection = (HttpURLConnection) url.openConnection();
                httpConnection.setRequestMethod("POST");
                httpConnection.setRequestProperty("Content-Type", "application/json");
                httpConnection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_API_KEY");

                // Enable writing to the connection
                httpConnection.setDoOutput(true);

                // Write the data
                try (OutputStream outputStream = httpConnection.getOutputStream()) {
                    // getBytes() uses the platform default charset, which is UTF-8 on Android.
                    outputStream.write(postData.toString().getBytes());
                    outputStream.flush();
                }

                // Get the response
                int responseCode = httpConnection.getResponseCode();

                String responseResult = "";
                // Any status other than 200 leaves responseResult empty, which the check below
                // turns into "fail".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader reader = new BufferedReader((new InputStreamReader(
                            httpConnection.getInputStream())))) {
                        StringBuilder rs = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // readLine drops line breaks; the JSON still parses without them.
                            rs.append(line);
                        }
                        responseResult = rs.toString();
                    }
                }


                if (!responseResult.equalsIgnoreCase("Unavailable") && !responseResult.equals("")) {


                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseResult);

                        JSONArray jsonArray = jsonObject.getJSONArray("translations");


                        // Only the first translation is read, since one text was sent.
                        JSONObject tranlatedText = jsonArray.getJSONObject(0);
                        text = tranlatedText.getString("text");
                        if (text != null) {
                            result = "Success";
                        } else {
                            result = "failed";

                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();

                    }


                } else {
                    result = "fail";
                }
            } catch (Exception e) {
                // A network or I/O failure leaves text as the original message and result as
                // "Unavailable".
                e.printStackTrace();
            } finally {
                if (httpConnection != null) {
                    // The connection is closed on every path, including after an exception.
                    httpConnection.disconnect();
                }
            }

            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressDialog.dismiss();

            // A successful translation shows the translated text. On "fail", "failed" or
            // "Unavailable" the untranslated message is shown instead, and OK still reloads.
            if (text != null) {

                alertDialog.setTitle(getResources().getString(R.string.Success));
                // text holds the translation when one arrived, and the untranslated message
                // otherwise.
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        createRequestObject();
                    }
                });
                alertDialog.show();

            }
        }
    }
    /**
     * Same translation as the delete variant. The only difference is what OK does: reload the list
     * and close the rating popup.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        String text = "";

        @Override
        protected String doInBackground(String... params) {
            String result = "Unavailable";

            JSONObject postData = new JSONObject();
            try {
                JSONArray txt = new JSONArray();
                txt.put(params[0]);
                text = params[0];
                postData.put("text", txt);
                // Same name-to-code mapping as in the delete variant; a name without a case falls
                // to "en".
                if (Language != null) {
                    switch (Language) {

                        default:
                            postData.put("target_lang", "en");
                            break;
                        case "Spanish":
                            postData.put("target_lang", "es");
                            break;
                        case "Hungarian":
                            postData.put("target_lang", "hu");
                            break;
                        case "French":
                            postData.put("target_lang", "fr");
                            break;
                        case "German":
                            postData.put("target_lang", "de");
                            break;
                        case "Chinese (Traditional)":
                            postData.put("target_lang", "zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            postData.put("target_lang", "zh-Hans");
                            break;
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            HttpURLConnection httpConnection = null;
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                httpConnection = (HttpURLConnection) url.openConnection();
                httpConnection.setRequestMethod("POST");
                httpConnection.setRequestProperty("Content-Type", "application/json");
                httpConnection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_API_KEY");

                // Enable writing to the connection
                httpConnection.setDoOutput(true);

                // Write the data
                try (OutputStream outputStream = httpConnection.getOutputStream()) {
                    outputStream.write(postData.toString().getBytes());
                    outputStream.flush();
                }

                // Get the response
                int responseCode = httpConnection.getResponseCode();

                String responseResult = "";
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader reader = new BufferedReader((new InputStreamReader(
                            httpConnection.getInputStream())))) {
                        StringBuilder rs = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            rs.append(line);
                        }
                        responseResult = rs.toString();
                    }
                }

                if (!responseResult.equalsIgnoreCase("Unavailable") && !responseResult.equals("")) {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseResult);

                        JSONArray jsonArray = jsonObject.getJSONArray("translations");


                        JSONObject tranlatedText = jsonArray.getJSONObject(0);
                        // On success this replaces the original message kept in text at the start
                        // of doInBackground.
                        text = tranlatedText.getString("text");
                        if (text != null) {
                            result = "Success";
                        } else {
                            result = "failed";

                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();

                    }

                } else {
                    result = "fail";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
            }

            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressDialog.dismiss();

            // As in the delete variant, a failed translation still shows the success dialog with
            // the untranslated text.
            if (text != null) {

                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reloads the list by goalId, then closes the rating popup that stayed
                        // open behind this dialog.
                        createRequestObject();
                        goalLibraryDialog.cancel();

                    }

                });
                alertDialog.show();

            }
        }
    }

}
