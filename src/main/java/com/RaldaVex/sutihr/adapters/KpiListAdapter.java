/*
 * Binds a list of KPI models to the rows of a goal's KPI screen. Each row shows the KPI's name,
 * target, due date, weightage, description, assignee and progress, plus three ratings (employee,
 * manager, HR admin) as text or as rating bars depending on the KPI's rating scale type. Rows are
 * recycled through a ViewHolder, so every bind rewrites every value and listener. Row clicks call
 * back into the hosting KpiListActivity to rate or delete a KPI, and start other activities to
 * edit or audit it. Whether the employee rating area is clickable is decided in several passes
 * over status, due date and auto-scoring, where the last pass that applies wins.
 */
package com.RaldaVex.sutihr.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.AddKPIActivity;
import com.RaldaVex.sutihr.activities.KpiAuditActivity;
import com.RaldaVex.sutihr.fragments.goals.KpiListActivity;
import com.RaldaVex.sutihr.models.KPIModel;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class KpiListAdapter extends BaseAdapter {

	/**
	 * Backing list; the constructor replaces this initial list with the caller's list itself, so
	 * changes the caller makes to that list appear after notifyDataSetChanged.
	 */
	ArrayList<KPIModel> kpiList = new ArrayList<KPIModel>();
	Context context;
	/**
	 * Same object as context, cast once so row clicks can call its rating and delete methods; the
	 * constructor throws ClassCastException if the context is not a KpiListActivity.
	 */
	private KpiListActivity kpiListActivity;

	/**
	 * Shared dialog builder, created again each time a new row view is inflated; the delete prompt
	 * of every row uses whichever builder was created last.
	 */
	AlertDialog.Builder alertDialog;

	/**
	 * Hold the ids of the last KPI acted on; each click handler overwrites them just before
	 * calling the activity.
	 */
	private int goalKpiId,goalId;

	/**
	 * Score scale format of the goal; it is only tested with contains("Point Scale") to decide
	 * whether ratings are shown as value over scale end.
	 */
	private String scorScaleFormat;

	private boolean IsFromNewGoal;

	private TextView ubtn;



	public KpiListAdapter(Context context, ArrayList<KPIModel> newsList, String scorScaleFormat) {
		this.kpiListActivity = (KpiListActivity) context;
		this.context = context;
		this.kpiList = newsList;
		this.scorScaleFormat = scorScaleFormat;
	}

	@Override
	public int getCount() {
		return kpiList.size();
	}

	@Override
	public Object getItem(int position) {
		return kpiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The model's hashCode serves as the row id, so ids follow KPIModel's hashCode.
		return kpiList.get(position).hashCode();
	}

	/**
	 * Caches each row's child views on the row's tag so a recycled row is rebound without repeated
	 * findViewById lookups.
	 */
	public static class ViewHolder {
		public TextView rating, kpiName, metrics, dueTo,weightage, txtManager, txtEmployee, txtHrAdmin, txtProgress, txtDiscp, txtAssignTo;
		public ProgressBar progress;
		private ImageView imgClose;
		private RatingBar ratingEmployee, ratingManager, ratingAdmin;
		private LinearLayout layoutEmployee,layoutHradmin,layoutAudit;
		private TextView txtKpi,txtDic;
		private RelativeLayout viewLayout,audit;
		public View viewColor;

	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.out.println("getView " + position + " " + convertView);
		final ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Date mDueDate = null;
		// A null convertView means a fresh row: inflate it, look up its views once and store the
		// holder as its tag; otherwise reuse the holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.kpi_list_item, null);
			holder = new ViewHolder();
			alertDialog = new AlertDialog.Builder(context,
					AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			holder.kpiName = (TextView) convertView.findViewById(R.id.kpiName);
			holder.metrics = (TextView) convertView.findViewById(R.id.metrics);
			holder.dueTo = (TextView) convertView.findViewById(R.id.dueTo);
			holder.weightage = (TextView) convertView.findViewById(R.id.weightage);
			holder.txtManager = (TextView) convertView.findViewById(R.id.txtManager);
			holder.txtEmployee = (TextView) convertView.findViewById(R.id.txtEmployee);
			holder.txtHrAdmin = (TextView) convertView.findViewById(R.id.txtHrAdmin);
			holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
			holder.imgClose = (ImageView) convertView.findViewById(R.id.imgClose);
			holder.layoutEmployee = (LinearLayout) convertView.findViewById(R.id.layoutEmployee);
			holder.layoutHradmin = (LinearLayout) convertView.findViewById(R.id.layoutHradmin);
			holder.layoutAudit = (LinearLayout) convertView.findViewById(R.id.layoutAudit);
			holder.ratingManager = (RatingBar) convertView.findViewById(R.id.ratingManager);
			holder.ratingEmployee = (RatingBar) convertView.findViewById(R.id.ratingEmployee);
			holder.ratingAdmin = (RatingBar) convertView.findViewById(R.id.ratingAdmin);
			holder.txtProgress = (TextView) convertView.findViewById(R.id.txtProgress);
			holder.txtDiscp = (TextView) convertView.findViewById(R.id.txtDiscp);
			holder.txtAssignTo = (TextView) convertView.findViewById(R.id.txtAssignTo);
			holder.txtDic = (TextView) convertView.findViewById(R.id.txtDic);
			holder.txtKpi = (TextView) convertView.findViewById(R.id.txtKpi);
			holder.viewLayout = (RelativeLayout) convertView.findViewById(R.id.viewLauout);
			holder.audit = (RelativeLayout) convertView.findViewById(R.id.audit);
			holder.viewColor=convertView.findViewById(R.id.view);

			convertView.setTag(holder);

			// The labels use KPI or KRA wording from the logged-in user's setting; they are set
			// only when the row is first inflated, because reused rows keep their labels.
			if (HRSharedPreferences.getLoggedInUserDetails(context).getCustomizeKpiName().equalsIgnoreCase("KPI")) {

				holder.txtKpi.setText(context.getResources().getString(R.string.KPIName));
				holder.txtDic.setText(context.getResources().getString(R.string.KPIDescription));

			} else {

				holder.txtKpi.setText(context.getResources().getString(R.string.KRAName));
				holder.txtDic.setText(context.getResources().getString(R.string.KRADescription));
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each text field shows "---" when the model's value is an empty string.
		if (kpiList.get(position).getKpiName().isEmpty()) {
			holder.kpiName.setText("---");
		} else {
			holder.kpiName.setText(kpiList.get(position).getKpiName());
		}
		if (kpiList.get(position).getTargetValue().isEmpty()) {
			holder.metrics.setText("---");
		} else {
			// For example, target "50" with metric name "Units" shows "50  Units", with two spaces
			// between them.
			holder.metrics.setText(kpiList.get(position).getTargetValue()
					+ "  "
					+ kpiList.get(position).getMetricTypeName());
		}
		if (kpiList.get(position).getDueTo().isEmpty()) {
			holder.dueTo.setText("---");
		} else {
			holder.dueTo.setText(kpiList.get(position).getDueTo());

		}
		if (kpiList.get(position).getWeightage().isEmpty()) {
			holder.weightage.setText("---");
		} else {
			holder.weightage.setText(kpiList.get(position).getWeightage());
		}
		if (kpiList.get(position).getRatingMgrValue().isEmpty()) {
			holder.txtManager.setText("---");
		} else {
			// A manager rating of "0" is treated as not given and also shows "---"; the employee
			// and HR admin ratings below follow the same rule.
			if (kpiList.get(position).getRatingMgrValue().equalsIgnoreCase(String.valueOf(0))){
				holder.txtManager.setText("---");
			}else{
				holder.txtManager.setText(kpiList.get(position).getRatingMgrValue());
			}

		}
		if (kpiList.get(position).getRatingEmpValue().isEmpty()) {
			holder.txtEmployee.setText("---");
		} else {
			if (kpiList.get(position).getRatingEmpValue().equalsIgnoreCase(String.valueOf(0))){
				holder.txtEmployee.setText("---");
			}else{
				holder.txtEmployee.setText(kpiList.get(position).getRatingEmpValue());
			}
		}
		if (kpiList.get(position).getRatingHrAdminValue().isEmpty()) {
			holder.txtHrAdmin.setText("---");
		} else {
			if(kpiList.get(position).getRatingHrAdminValue().equalsIgnoreCase(String.valueOf(0))) {
				holder.txtHrAdmin.setText("---");

			}else{

				holder.txtHrAdmin.setText(kpiList.get(position).getRatingHrAdminValue());
			}
		}
		if (kpiList.get(position).getKpidiscripTion().isEmpty()) {
			holder.txtDiscp.setText("---");
		} else {
			holder.txtDiscp.setText(kpiList.get(position).getKpidiscripTion());
		}
		if (kpiList.get(position).getAssignToName().isEmpty()) {
			holder.txtAssignTo.setText("---");
		} else {
			holder.txtAssignTo.setText(kpiList.get(position).getAssignToName());
		}

		String status = kpiList.get(position).getStatus();
		// Progress is shown on the bar and as text with a percent sign; a null or empty value
		// gives an empty bar and "---".
		if (kpiList.get(position).getProgressPer() == null || kpiList.get(position).getProgressPer().isEmpty()) {
			holder.progress.setProgress(0);
			holder.txtProgress.setText("---");
		} else {
			// parseInt throws NumberFormatException for a value that is not a whole number, such
			// as "45.5".
			int progressStr = Integer.parseInt(kpiList.get(position).getProgressPer());
			holder.progress.setProgress(progressStr);
			// The text reads the value back from the bar, which clamps it to its range, so the
			// text matches what the bar draws rather than the raw string.
			int progress = holder.progress.getProgress();
			holder.txtProgress.setText(String.valueOf(progress + "%"));
		}

		// For Likert or Star scale types, the three text ratings are hidden and replaced by rating
		// bars with one star per point of the scale end, so an end of 5 gives five stars; any
		// other type shows the text ratings instead.
		String ratingScale = kpiList.get(position).getRatingScaleType();
		final int ratingScalePointeEnd = kpiList.get(position).getRatingEnd();
		if (ratingScale.equalsIgnoreCase("Likert Scale") || ratingScale.equalsIgnoreCase("Star")) {
			holder.txtManager.setVisibility(View.GONE);
			holder.txtEmployee.setVisibility(View.GONE);
			holder.txtHrAdmin.setVisibility(View.GONE);
			holder.ratingManager.setVisibility(View.VISIBLE);
			holder.ratingManager.setNumStars(ratingScalePointeEnd);
			holder.ratingEmployee.setVisibility(View.VISIBLE);
			holder.ratingEmployee.setNumStars(ratingScalePointeEnd);
			holder.ratingAdmin.setVisibility(View.VISIBLE);
			holder.ratingAdmin.setNumStars(ratingScalePointeEnd);
			// Ends of 3, and ends above 3 other than 10, use quarter-star steps. A rating not yet
			// given (empty) shows no stars.
			if (ratingScalePointeEnd == 3) {
				holder.ratingEmployee.setStepSize(0.25f);
				holder.ratingManager.setStepSize(0.25f);
				holder.ratingAdmin.setStepSize(0.25f);
				holder.ratingEmployee.setRating(Utils.rating(kpiList.get(position).getRatingEmpValue()));
				holder.ratingManager.setRating(Utils.rating(kpiList.get(position).getRatingMgrValue()));
				holder.ratingAdmin.setRating(Utils.rating(kpiList.get(position).getRatingHrAdminValue()));

			} else if (ratingScalePointeEnd == 10) {
				holder.ratingEmployee.setStepSize(0.00f);
				holder.ratingManager.setStepSize(0.00f);
				holder.ratingAdmin.setStepSize(0.00f);
				holder.ratingEmployee.setRating(Utils.rating(kpiList.get(position).getRatingEmpValue()));
				holder.ratingManager.setRating(Utils.rating(kpiList.get(position).getRatingMgrValue()));
				holder.ratingAdmin.setRating(Utils.rating(kpiList.get(position).getRatingHrAdminValue()));

			} else if (ratingScalePointeEnd > 3) {
				holder.ratingEmployee.setStepSize(0.25f);
				holder.ratingManager.setStepSize(0.25f);
				holder.ratingAdmin.setStepSize(0.25f);
				holder.ratingEmployee.setRating(Utils.rating(kpiList.get(position).getRatingEmpValue()));
				holder.ratingManager.setRating(Utils.rating(kpiList.get(position).getRatingMgrValue()));
				holder.ratingAdmin.setRating(Utils.rating(kpiList.get(position).getRatingHrAdminValue()));


			}
		} else {
			// The bars are hidden explicitly because a recycled row may have shown them for a
			// star-type KPI.
			holder.txtManager.setVisibility(View.VISIBLE);
			holder.txtEmployee.setVisibility(View.VISIBLE);
			holder.txtHrAdmin.setVisibility(View.VISIBLE);
			holder.ratingManager.setVisibility(View.GONE);
			holder.ratingEmployee.setVisibility(View.GONE);
			holder.ratingAdmin.setVisibility(View.GONE);

		}

		// The due date is expected as month/day/year; if it does not parse, mDueDate stays null
		// and the later clickability passes that need it are skipped.
		SimpleDateFormat sdf11= new SimpleDateFormat("MM/dd/yyyy");
		try {
			mDueDate = sdf11.parse(kpiList.get(position).getDueTo());
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		try {
			// First pass: the employee rating area is clickable only when the KPI is Closed or the
			// current time is past the due date, and clicking it asks the activity to open rating
			// for this KPI's goal KPI id. A due date that does not parse leaves the area not
			// clickable.
			if (!kpiList.get(position).getStatus().equalsIgnoreCase("Closed") && !(new Date().after(sdf11.parse(kpiList.get(position).getDueTo())))) {
				holder.layoutEmployee.setClickable(false);
			} else{
				holder.layoutEmployee.setClickable(true);
				holder.layoutEmployee.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						goalKpiId = kpiList.get(position).getGoalKpiId();
						kpiListActivity.createrateRating(goalKpiId);
					}
				});
			}
		} catch (ParseException e) {
			e.printStackTrace();
			holder.layoutEmployee.setClickable(false);
		}

		// With a point-scale format, the rating texts are rewritten as value over scale end, so
		// manager "4" on an end of 5 shows "4/5"; empty or "0" still shows "---".
		if (scorScaleFormat.contains("Point Scale")) {
			if (kpiList.get(position).getRatingMgrValue().isEmpty()) {
				holder.txtManager.setText("---");
			} else {
				if (kpiList.get(position).getRatingMgrValue().equalsIgnoreCase(String.valueOf(0))){
					holder.txtManager.setText("---");
				}else{
					holder.txtManager.setText(kpiList.get(position).getRatingMgrValue() + "/" + ratingScalePointeEnd);
				}

			}
			if (kpiList.get(position).getRatingEmpValue().isEmpty()) {
				holder.txtEmployee.setText("---");
			} else {
				if (kpiList.get(position).getRatingEmpValue().equalsIgnoreCase(String.valueOf(0))){
					holder.txtEmployee.setText("---");
				}else{
					holder.txtEmployee.setText(kpiList.get(position).getRatingEmpValue() + "/" + ratingScalePointeEnd);
				}
			}
			if (kpiList.get(position).getRatingHrAdminValue().isEmpty()) {
				holder.txtHrAdmin.setText("---");
			} else {
				if(kpiList.get(position).getRatingHrAdminValue().equalsIgnoreCase(String.valueOf(0))) {
					holder.txtHrAdmin.setText("---");

				}else{

					holder.txtHrAdmin.setText(kpiList.get(position).getRatingHrAdminValue() + "/" + ratingScalePointeEnd);
				}
			}
		}
		// Auto-scored KPIs on a point scale show the range point and cannot be rated
		final int ratingPoint = kpiList.get(position).getRangePoint();

		// When auto scoring is "Y", the range point is at least 1 and the format is a point scale,
		// every non-empty rating text, including "0", shows the range point over the scale end.
		// For example, range point 3 and end 5 give "3/5" for all three, and the rating area is
		// made not clickable.
		if (kpiList.get(position).getAutoScoringRequired().equalsIgnoreCase("Y") && ratingPoint >= 1
				&& scorScaleFormat.contains("Point Scale")) {
			if (kpiList.get(position).getRatingMgrValue().isEmpty()) {
				holder.txtManager.setText("---");
			} else {
				holder.txtManager.setText(ratingPoint + "/" + ratingScalePointeEnd);
			}
			if (kpiList.get(position).getRatingEmpValue().isEmpty()) {
				holder.txtEmployee.setText("---");
			} else { holder.txtEmployee.setText(ratingPoint + "/" + ratingScalePointeEnd);
			}
			if (kpiList.get(position).getRatingHrAdminValue().isEmpty()) {
				holder.txtHrAdmin.setText("---");
			} else {
				holder.txtHrAdmin.setText(ratingPoint + "/" + ratingScalePointeEnd);
			}
			holder.layoutEmployee.setClickable(false);
		}
 	  else if (kpiList.get(position).getStatus() != null && mDueDate != null) {
			if (kpiList.get(position).getStatus().equalsIgnoreCase("Closed") || (new Date().after(mDueDate))) {
				holder.layoutEmployee.setClickable(true);
				holder.layoutEmployee.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						goalKpiId = kpiList.get(position).getGoalKpiId();
						kpiListActivity.createrateRating(goalKpiId);
					}
				});
			} else {
				holder.layoutEmployee.setClickable(false);
			}
		}
		// Repeats the same rule for rows that are not auto-scored on a point scale, so for those
		// rows this pass decides the final clickable state.
		if (kpiList.get(position).getStatus() != null && mDueDate != null
				&& !(kpiList.get(position).getAutoScoringRequired().equalsIgnoreCase("Y") && ratingPoint >= 1
				&& scorScaleFormat.contains("Point Scale"))) {
			if (kpiList.get(position).getStatus().equalsIgnoreCase("Closed") || (new Date().after(mDueDate))) {
				holder.layoutEmployee.setClickable(true);
				holder.layoutEmployee.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						goalKpiId = kpiList.get(position).getGoalKpiId();
						kpiListActivity.createrateRating(goalKpiId);
					}
				});
			} else {
				holder.layoutEmployee.setClickable(false);
			}

		}
		// The HR admin rating row appears only when the logged-in user's settings let HR admin
		// rate goals and KPIs.
		if(HRSharedPreferences.getLoggedInUserDetails(context).isHradminRateGoalAndKPI()) {
			holder.layoutHradmin.setVisibility(View.VISIBLE);
		}
		else {
			holder.layoutHradmin.setVisibility(View.GONE);
		}
		// A row is being bound, so the list holds at least this row's item and the audit layout is
		// shown.
		if(!kpiList.isEmpty()){
			holder.layoutAudit.setVisibility(View.VISIBLE);
		}
		else{
			holder.layoutAudit.setVisibility(View.GONE);
		}

		 // Listeners are set on every bind so that a recycled row acts on its current position
		 // rather than the one it was first created for.
		 holder.audit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The audit screen receives the goal KPI id under the extra key "goalId".
				Intent intent = new Intent(context,KpiAuditActivity.class);
				intent.putExtra("goalId",kpiList.get(position).getGoalKpiId());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});

		// Delete asks for confirmation first; only the OK button reads the ids and calls
		// createDeleteKpi on the activity, while Cancel just dismisses the dialog.
		holder.imgClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				alertDialog.setTitle(context.getResources().getString(R.string.ConfirmToDelete));
				alertDialog.setMessage(context.getResources().getString(R.string.removerecord));
				alertDialog.setPositiveButton(R.string.OK,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								goalKpiId = kpiList.get(position).getGoalKpiId();
								goalId = kpiList.get(position).getGoalId();
								kpiListActivity.createDeleteKpi(goalKpiId,goalId);
								dialog.cancel();
							}
						});
				alertDialog.setNegativeButton(R.string.Cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				alertDialog.show();


			}
		});
		holder.viewLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Opens the KPI editor with this KPI's goal KPI id, goal id and KPI id, and with
				// isFromKpi set to true.
				Intent intent = new Intent(context, AddKPIActivity.class);
				intent.putExtra("goalKpiId", kpiList.get(position).getGoalKpiId());
				intent.putExtra("goalId", kpiList.get(position).getGoalId());
				intent.putExtra("kpiId", kpiList.get(position).getKpiId());
				intent.putExtra("isFromKpi", true);
				context.startActivity(intent);
			}
		});
		// The status colour code is stored without the hash sign, so "FF0000" becomes "#FF0000";
		// Color.parseColor throws IllegalArgumentException for text that is not a valid colour.
		String kpiRating=kpiList.get(position).getMobStatusColorCode();
		if (kpiRating!=null && !kpiRating.isEmpty()) {

			int kpiColor = Color.parseColor("#" + kpiRating);

			holder.viewColor.setBackgroundDrawable(new ColorDrawable(kpiColor));

		} else {
			// Clearing the background keeps a recycled row from showing the previous KPI's colour.
			holder.viewColor.setBackgroundDrawable(null);
		}

		return convertView;
	}

}
