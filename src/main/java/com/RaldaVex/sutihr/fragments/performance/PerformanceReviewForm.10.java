package com.RaldaVex.sutihr.fragments.performance;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.ColumnDeatailsModel;
import com.RaldaVex.sutihr.models.FieldModel;
import com.RaldaVex.sutihr.models.ReviewFormFieldsModel;
import com.RaldaVex.sutihr.models.RowDetailsModel;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceReviewForm extends AppCompatActivity {
  TextView mandatory;
  ScrollView scrollView;
  ArrayList<View> viewInstance;
  ArrayList<ReviewFormFieldsModel> pagefieldsList;
  ArrayList<ColumnDeatailsModel> columnDetails;
  ArrayList<View> commentsList;
  ArrayList<View> mandatoryTV;
  String isManadatory, isCommentsFieldRequired,
      fromMethod;
  boolean filledAnswer = true;
  JSONArray jsonArrayTotal;
  ArrayList<RowDetailsModel> rowDetails;
  String minResponseRequired = "0", maxRequiredResponses = "0";

  /**
   * Reads the matrix question on page pageNo into a JSON object and returns whether the page may
   * be left. Checks run only when fromMethod is "next" or "submit" and the question is mandatory.
   * In every other case the result is true.
   */
  public boolean getMatrixText(int pageNo) {
    int size = rowDetails.size();
    int rowCount = 0;
    ArrayList<Integer> id = new ArrayList<>();
    ArrayList<LinearLayout> primaryLinears = new ArrayList<>();
    // Starts false, so only the passing branches below can make the result true.
    filledAnswer = false;
    LinearLayout primaryLayout = (LinearLayout) viewInstance.get(pageNo);
    JSONObject matrixRowObject = new JSONObject();
    JSONObject matixCellObject1 = new JSONObject();
    JSONArray matrixCellArray = new JSONArray();
    JSONArray matrixRowArray = new JSONArray();
    JSONObject queJson = new JSONObject();
    String queID = pagefieldsList.get(pageNo).getQuestionId();
    pagefieldsList.get(pageNo).getFieldName();
    String queFieldType = pagefieldsList.get(pageNo).getFieldType();
    try {
      queJson.put("questionId", queID);
      queJson.put("fieldType", queFieldType);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Row layouts sit at children 1, 3, 5 and so on of the page layout. The pointer starts at 1
    // and steps by 2 per row, so row i is read from child 2*i + 1.
    int childPointer = 1;
    LinearLayout secondaryLayout = null;
    int cellCount = 0;
    int totalRows = 0;
    boolean isResponseLess = false;
    // set once any row is only partly filled
    boolean hasPartialRow = false;
    for (int i = 0; i < rowDetails.size(); i++) {
      // When the expected child is not a LinearLayout, secondaryLayout keeps the previous row's
      // layout, and that row's cells are read again for row i.
      if (primaryLayout.getChildAt(childPointer) instanceof LinearLayout) {
        secondaryLayout = (LinearLayout) primaryLayout.getChildAt(childPointer);
      }
      try {
        matrixCellArray = new JSONArray();
        matrixRowObject = new JSONObject();
        matrixRowObject.put("rowId", rowDetails.get(i).getFieldRowDetailsId());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if (viewInstance.size() > 0) {
        cellCount = 0;
        for (int j = 0; j < columnDetails.size(); j++) {
          // Cell j of a row matches columnDetails entry j. Inside each cell, the input widget is
          // child 1 and the mandatory tag is child 2.
          if (secondaryLayout.getChildAt(j) instanceof LinearLayout) {
            LinearLayout textLayout = (LinearLayout) secondaryLayout.getChildAt(j);
            if (textLayout.getChildAt(1) instanceof EditText) {
              EditText edvText = (EditText) textLayout.getChildAt(1);
              columnDetails.get(j).getIsColumnMandatory();
              try {
                matixCellObject1 = new JSONObject();
                matixCellObject1.put("columnId", columnDetails.get(j).getFieldColDetailsId());
                matixCellObject1.put("value", edvText.getText().toString().trim());
                matixCellObject1.put("type", columnDetails.get(j).getColValueType());
                matrixCellArray.put(matixCellObject1);
                // Text cells count as filled only for "next" or "submit", while spinner cells
                // below always count. The counts are only used for those two actions.
                if (fromMethod.equalsIgnoreCase("next") ||
                    fromMethod.equalsIgnoreCase("submit")) {
                  if (!edvText.getText().toString().trim().isEmpty()) {
                    ++cellCount;
                  }
                }
              } catch (JSONException e) {
                e.printStackTrace();

              }
            } else if (textLayout.getChildAt(1) instanceof Spinner) {
              Spinner edvText = (Spinner) textLayout.getChildAt(1);
              columnDetails.get(j).getIsColumnMandatory();

              String value;
              // Option models send their option id. Plain string items send the text itself, with
              // the "--Select--" placeholder sent as "-1".
              if (edvText.getSelectedItem() instanceof FieldModel) {
                value = ((FieldModel) edvText.getSelectedItem()).getMatrixFieldOptionDetailsid();
              } else {
                value = (String) edvText.getSelectedItem();
                if (value.equalsIgnoreCase("--Select--")) {
                  value = "-1";
                }
              }


              try {
                matixCellObject1 = new JSONObject();
                matixCellObject1.put("columnId", columnDetails.get(j).getFieldColDetailsId());
                matixCellObject1.put("value", value);
                matixCellObject1.put("type", columnDetails.get(j).getColValueType());
                matrixCellArray.put(matixCellObject1);

                // "-1" is the placeholder, so it is sent with the row but not counted as filled.
                if (!value.isEmpty()) {
                  if (!value.equalsIgnoreCase("-1")) {
                    ++cellCount;
                  }

                }


              }

              catch (JSONException e) {
                e.printStackTrace();
              }


            }
          }
        }
        // A row is complete only when every column is filled. With no columns, cellCount 0 equals
        // the size, so every row counts as complete. isResponseLess ends up reflecting the last
        // row that was complete or partial, and fully empty rows leave it unchanged.
        if (cellCount == columnDetails.size()) {
          isResponseLess = true;
          ++rowCount;
          ++totalRows;
        } else {
          // Empty rows are counted nowhere. Partial rows are kept so their empty mandatory cells
          // can be tagged below. totalRows counts complete and partial rows together.
          if (cellCount > 0 && cellCount < columnDetails.size()) {
            ++totalRows;
            id.add(pageNo);
            primaryLinears.add(secondaryLayout);
            isResponseLess = false;
            hasPartialRow = true;
          }

        }

        try {
          matrixRowObject.put("columnDetails", matrixCellArray);
          matrixRowArray.put(matrixRowObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        childPointer = childPointer + 2;
      } else {
        try {
          matrixRowObject.put("columnDetails", matrixCellArray);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        matrixRowArray.put(matrixRowObject);
        filledAnswer = true;
      }
    }
    try {
      // Comments are sent Base64-encoded from the trimmed UTF-8 text. Base64.DEFAULT wraps long
      // output and ends it with a newline. If encoding fails, the comment is sent as an empty
      // string.
      if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
        EditText edtComments = (EditText) commentsList.get(pageNo);
        String commentText = "";
        try {
          commentText = Base64.encodeToString(edtComments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        queJson.put("comments", commentText);
      }
      queJson.put("matrixDetails", matrixRowArray);
      // Appended before validation, so a call that returns false still leaves its entry in
      // jsonArrayTotal.
      jsonArrayTotal.put(queJson);
      System.out.println("matrix object  "+queJson.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }



    if (viewInstance.size() > 0) {
      if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
        if (isManadatory.equalsIgnoreCase("y")) {

          int minResponse = 0;
          // Empty limits count as 0. A non-numeric limit throws NumberFormatException, which is
          // not caught here.
          if (!minResponseRequired.isEmpty()) {
            minResponse = Integer.parseInt(minResponseRequired);
          }
          int maxResponse = 0;
          if (!maxRequiredResponses.isEmpty()) {
            maxResponse = Integer.parseInt(maxRequiredResponses);
          }
          // Taken only when at least one row is complete and no row is partial.
          if (isResponseLess & !hasPartialRow) {

            // For example, min 2 and max 4 with 3 complete rows passes.
            if (rowCount >= minResponse && rowCount <= maxResponse) {

              mandatoryTV.get(pageNo).setVisibility(View.GONE);
              filledAnswer = (true);


            } else if (maxResponse == minResponse && (rowCount < minResponse || rowCount > maxResponse)) {
              mandatoryTV.remove(mandatory);
              mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + maxRequiredResponses + " " + getResources().getString(R.string.rows) + ".");

              mandatoryTV.add(mandatory);
              mandatoryTV.get(pageNo).setVisibility(View.VISIBLE);
              scrollView.smoothScrollTo(0, mandatoryTV.get(pageNo).getTop());
            } else if (rowCount < minResponse) {
              mandatoryTV.remove(mandatory);
              mandatory.setText(getResources().getString(minResponse + 2131821432) + " " + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.rows) + ".");

              mandatoryTV.add(mandatory);
              mandatoryTV.get(pageNo).setVisibility(View.VISIBLE);
              scrollView.smoothScrollTo(0, mandatoryTV.get(pageNo).getTop());
            } else if (rowCount > maxResponse) {
              // A maximum of 0 acts as no upper limit, so any count above it passes.
              if (maxResponse == 0) {
                mandatoryTV.get(pageNo).setVisibility(View.GONE);
                filledAnswer = (true);

              } else {

                mandatoryTV.remove(mandatory);
                mandatory.setText(getResources().getString(R.string.MaximumResonsesRequiredare) + maxRequiredResponses + " only");

                mandatoryTV.add(mandatory);
                mandatoryTV.get(pageNo).setVisibility(View.VISIBLE);
                scrollView.smoothScrollTo(0, mandatoryTV.get(pageNo).getTop());
              }
            } else if (rowCount != minResponse) {
              if (maxResponse == minResponse && (rowCount < minResponse || rowCount > maxResponse)) {
                mandatoryTV.remove(mandatory);
                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + maxRequiredResponses + " " + getResources().getString(R.string.rows) + ".");
                mandatoryTV.add(mandatory);
              } else if (rowCount < minResponse) {
                mandatoryTV.remove(mandatory);
                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + minResponse + " " + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.rows) + ".");
                mandatoryTV.add(mandatory);
              } else if (rowCount > maxResponse) {
                mandatoryTV.remove(mandatory);
                mandatory.setText(getResources().getString(R.string.MaximumResonsesRequiredare) + maxRequiredResponses + " only");
                mandatoryTV.add(mandatory);
              }
              mandatoryTV.get(pageNo).setVisibility(View.VISIBLE);
              scrollView.smoothScrollTo(0, mandatoryTV.get(pageNo).getTop());
              filledAnswer = false;
            }


          } else {
            // Reached when some row is partial or no row is filled at all. From here totalRows,
            // which includes partial rows, is checked against the limits. With both limits at 0
            // and nothing filled, the min == max branch sets a message and the result stays false.
            mandatoryTV.remove(mandatory);
            boolean isSetMatrixMessages = false;

            // A count strictly between the limits passes without tagging, even when rows are
            // partial. For example, min 1 and max 5 with 3 touched rows passes.
            if ((totalRows > minResponse) && (totalRows < maxResponse)) {
              isSetMatrixMessages = true;
            } else if (minResponse == maxResponse) {
              mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + minResponse + " " + getResources().getString(R.string.rows) + ".");
            } else if (totalRows < minResponse) {

              if (maxResponse == 0) {
                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + minResponse + " " + getResources().getString(R.string.rows) + ".");
              } else {
                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + minResponse + " " + getResources().getString(R.string.rowsandupto) + " " + maxRequiredResponses + " " + getResources().getString(R.string.rows) + ".");
              }
            } else if (totalRows == minResponse) {

              // At exactly the minimum, the empty mandatory cells of partial rows are tagged. The
              // page passes only if no tag was made visible. A cell without a TextView at child 2
              // cannot block the result.
              mandatory.setText(R.string.Pleasefillmandatoryfields);
              isSetMatrixMessages = true;
              for (int x = 0; x < primaryLinears.size(); x++) {
                LinearLayout valueTV = primaryLinears.get(x);

                for (int y = 0; y < columnDetails.size(); y++) {
                  if (valueTV.getChildAt(y) instanceof LinearLayout) {
                    LinearLayout textLayout = (LinearLayout) valueTV.getChildAt(y);
                    if (textLayout.getChildAt(1) instanceof EditText) {
                      EditText edvText = (EditText) textLayout.getChildAt(1);
                      String mandType = columnDetails.get(y).getIsColumnMandatory();
                      if (mandType.equalsIgnoreCase("y")) {
                        if (edvText.getText().toString().trim().isEmpty()) {
                          if (textLayout.getChildAt(2) instanceof TextView) {
                            TextView mandTag = (TextView) textLayout.getChildAt(2);
                            mandTag.setTextColor(getResources().getColor(R.color.error_color));
                            mandTag.setVisibility(View.VISIBLE);
                            isSetMatrixMessages = false;
                          }
                        } else {
                          if (textLayout.getChildAt(2) instanceof TextView) {
                            TextView mandTag = (TextView) textLayout.getChildAt(2);
                            mandTag.setTextColor(getResources().getColor(R.color.error_color));
                            mandTag.setVisibility(View.GONE);
                          }

                        }

                      } else {
                        if (textLayout.getChildAt(2) instanceof TextView) {
                          TextView mandTag = (TextView) textLayout.getChildAt(2);
                          mandTag.setTextColor(getResources().getColor(R.color.error_color));
                          mandTag.setVisibility(View.GONE);
                        }

                      }

                    } else if (textLayout.getChildAt(1) instanceof Spinner) {
                      Spinner edvText = (Spinner) textLayout.getChildAt(1);
                      String mandType = columnDetails.get(y).getIsColumnMandatory();
                      String value = "";
                      if (edvText.getSelectedItem() instanceof FieldModel) {
                        value = ((FieldModel) edvText.getSelectedItem()).getMatrixFieldOptionDetailsid();
                      } else {
                        value = (String) edvText.getSelectedItem();
                        if (value.equals("--Select--")) {
                          value = "-1";
                        }
                      }
                      if (mandType.equalsIgnoreCase("y")) {
                        if (value.isEmpty()) {
                          if (textLayout.getChildAt(2) instanceof TextView) {
                            TextView mandTag = (TextView) textLayout.getChildAt(2);
                            mandTag.setTextColor(getResources().getColor(R.color.error_color));
                            mandTag.setVisibility(View.VISIBLE);
                            isSetMatrixMessages = false;
                          }

                        } else {
                          //--Select--
                          if (value.equalsIgnoreCase("-1")) {
                            if (textLayout.getChildAt(2) instanceof TextView) {
                              TextView mandTag = (TextView) textLayout.getChildAt(2);
                              mandTag.setTextColor(getResources().getColor(R.color.error_color));
                              mandTag.setVisibility(View.VISIBLE);
                              isSetMatrixMessages = false;
                            }

                          } else {
                            if (textLayout.getChildAt(2) instanceof TextView) {
                              TextView mandTag = (TextView) textLayout.getChildAt(2);
                              mandTag.setTextColor(getResources().getColor(R.color.error_color));
                              mandTag.setVisibility(View.GONE);
                            }

                          }
                        }

                      } else {
                        if (textLayout.getChildAt(2) instanceof TextView) {
                          TextView mandTag = (TextView) textLayout.getChildAt(2);
                          mandTag.setTextColor(getResources().getColor(R.color.error_color));
                          mandTag.setVisibility(View.GONE);
                        }

                      }

                    }
                  }
                }
              }
            } else if (maxResponse == 0 && totalRows < minResponse) {
              if (maxResponse == 0) {
                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + minResponse + " " + getResources().getString(R.string.rows) + getResources().getString(R.string.outof) + size + getResources().getString(R.string.rows) + ".");
              } else {
                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + minResponse + " " + getResources().getString(R.string.rows) + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.rows) + ".");
              }

            } else if (totalRows > maxResponse && maxResponse != 0) {

              mandatory.setText("2131820972" + maxRequiredResponses + "2131821766");
            } else if (totalRows == maxResponse || (maxResponse == 0 && totalRows > maxResponse)) {
              // The same tagging applies when the count equals the maximum, or when the maximum is
              // 0 and any row is touched.
              isSetMatrixMessages = true;
              mandatory.setText(R.string.Pleasefillinthehighlightedformfields);
              for (int x = 0; x < primaryLinears.size(); x++) {
                LinearLayout valueTV = primaryLinears.get(x);

                for (int y = 0; y < columnDetails.size(); y++) {
                  if (valueTV.getChildAt(y) instanceof LinearLayout) {
                    LinearLayout textLayout = (LinearLayout) valueTV.getChildAt(y);
                    if (textLayout.getChildAt(1) instanceof EditText) {
                      EditText edvText = (EditText) textLayout.getChildAt(1);
                      String mandType = columnDetails.get(y).getIsColumnMandatory();
                      if (mandType.equalsIgnoreCase("y")) {
                        if (edvText.getText().toString().trim().isEmpty()) {
                          if (textLayout.getChildAt(2) instanceof TextView) {
                            TextView mandTag = (TextView) textLayout.getChildAt(2);
                            mandTag.setTextColor(getResources().getColor(R.color.error_color));
                            mandTag.setVisibility(View.VISIBLE);
                            isSetMatrixMessages = false;
                          }
                        } else {
                          if (textLayout.getChildAt(2) instanceof TextView) {
                            TextView mandTag = (TextView) textLayout.getChildAt(2);
                            mandTag.setTextColor(getResources().getColor(R.color.error_color));
                            mandTag.setVisibility(View.GONE);
                          }

                        }

                      } else {
                        if (textLayout.getChildAt(2) instanceof TextView) {
                          TextView mandTag = (TextView) textLayout.getChildAt(2);
                          mandTag.setTextColor(getResources().getColor(R.color.error_color));
                          mandTag.setVisibility(View.GONE);
                        }

                      }

                    } else if (textLayout.getChildAt(1) instanceof Spinner) {
                      Spinner edvText = (Spinner) textLayout.getChildAt(1);
                      String mandType = columnDetails.get(y).getIsColumnMandatory();
                      String value = "";
                      if (edvText.getSelectedItem() instanceof FieldModel) {
                        value = ((FieldModel) edvText.getSelectedItem()).getMatrixFieldOptionDetailsid();
                      } else {
                        value = (String) edvText.getSelectedItem();
                        if (value.equals("--Select--")) {
                          value = "-1";
                        }
                      }
                      if (mandType.equalsIgnoreCase("y")) {
                        if (value.isEmpty()) {
                          if (textLayout.getChildAt(2) instanceof TextView) {
                            TextView mandTag = (TextView) textLayout.getChildAt(2);
                            mandTag.setTextColor(getResources().getColor(R.color.error_color));
                            mandTag.setVisibility(View.VISIBLE);
                            isSetMatrixMessages = false;
                          }

                        } else {
                          //--Select--
                          if (value.equalsIgnoreCase("-1")) {
                            if (textLayout.getChildAt(2) instanceof TextView) {
                              TextView mandTag = (TextView) textLayout.getChildAt(2);
                              mandTag.setTextColor(getResources().getColor(R.color.error_color));
                              mandTag.setVisibility(View.VISIBLE);
                              isSetMatrixMessages = false;
                            }

                          } else {
                            if (textLayout.getChildAt(2) instanceof TextView) {
                              TextView mandTag = (TextView) textLayout.getChildAt(2);
                              mandTag.setTextColor(getResources().getColor(R.color.error_color));
                              mandTag.setVisibility(View.GONE);
                            }

                          }
                        }

                      } else {
                        if (textLayout.getChildAt(2) instanceof TextView) {
                          TextView mandTag = (TextView) textLayout.getChildAt(2);
                          mandTag.setTextColor(getResources().getColor(R.color.error_color));
                          mandTag.setVisibility(View.GONE);
                        }

                      }

                    }
                  }
                }
              }

            } else {
              isSetMatrixMessages = true;
            }
            // The message is shown and scrolled to first, then hidden again when the checks
            // passed.
            mandatoryTV.add(mandatory);
            mandatoryTV.get(pageNo).setVisibility(View.VISIBLE);
            scrollView.smoothScrollTo(0, mandatoryTV.get(pageNo).getTop());
            if (isSetMatrixMessages) {
              mandatoryTV.get(pageNo).setVisibility(View.GONE);
              filledAnswer = (true);
            }
          }
        } else {
          // Optional matrices always pass, whatever was filled.
          filledAnswer = (true);
        }
      } else {
        // Actions other than "next" or "submit" skip validation.
        filledAnswer = (true);
      }
    }
    return filledAnswer;
  }
}
