/*
 * Inflates the report screen layout and collects its views into one binding. inflate looks up
 * sixteen child views by id one after another, each nested inside the null check of the previous
 * one. Before each lookup it records the id about to be searched, so the single throw at the end
 * can name whichever view was absent. All sixteen must exist for a binding to be returned. The
 * fields keep the button, the input, two images, four radio buttons and four text labels.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

public final class ReportActivityBinding implements ViewBinding {
   /**
    * The top view of the inflated layout, set from the cast in inflate.
    */
   public final RelativeLayout root;
   public final Button reportButton;
   public final EditText problemInput;
   public final ImageView backUpIcon;
   public final ImageView uploadIcon;
   public final RadioButton accountProblemRadio;
   public final RadioButton otherProblemRadio;
   public final RadioButton productBugRadio;
   public final RadioButton rechargeProblemRadio;
   public final TextView accountProblemLabel;
   public final TextView editInformationLabel;
   public final TextView otherProblemLabel;
   public final TextView productBugLabel;

   /**
    * Takes views that have already been found. It does no lookup or null check of its own, so a
    * null argument is stored as null.
    */
   public ReportActivityBinding(RelativeLayout root, Button reportButton, EditText problemInput, ImageView backUpIcon, ImageView uploadIcon, RadioButton accountProblemRadio, RadioButton otherProblemRadio, RadioButton productBugRadio, RadioButton rechargeProblemRadio, TextView accountProblemText, TextView editInformationText, TextView otherProblemText, TextView productBugText, TextView rechargeProblemText, TextView questionTypeText, TextView uploadCertificateText, LinearLayout typeContent) {
      this.root = root;
      this.reportButton = reportButton;
      this.problemInput = problemInput;
      this.backUpIcon = backUpIcon;
      this.uploadIcon = uploadIcon;
      this.accountProblemRadio = accountProblemRadio;
      this.otherProblemRadio = otherProblemRadio;
      this.productBugRadio = productBugRadio;
      this.rechargeProblemRadio = rechargeProblemRadio;
      this.accountProblemLabel = accountProblemText;
      this.editInformationLabel = editInformationText;
      this.otherProblemLabel = otherProblemText;
      this.productBugLabel = productBugText;
   }

   public static ReportActivityBinding inflate(LayoutInflater inflater) {
      // Inflated with no parent and attachToRoot false, so the view is attached nowhere. The
      // layout_ attributes on the layout's root element are not turned into LayoutParams, and the
      // caller decides where to place getRoot().
      View view = inflater.inflate(R.layout.activity_report, null, false);
      // id of the view looked up last, reported when it is missing
      int missingId = R.id.bt_report;
      // Lookups run in the order the missingId assignments show. Each missingId write must stay
      // just before its findViewById, or the error would name the wrong view.
      Button reportButton = view.findViewById(R.id.bt_report);
      if (reportButton != null) {
         missingId = R.id.et_problem;
         EditText problemInput = view.findViewById(R.id.et_problem);
         if (problemInput != null) {
            missingId = R.id.iv_backUp;
            ImageView backUpIcon = view.findViewById(R.id.iv_backUp);
            if (backUpIcon != null) {
               missingId = R.id.iv_upLoad;
               ImageView uploadIcon = view.findViewById(R.id.iv_upLoad);
               if (uploadIcon != null) {
                  // Example: if the first four views are found but rb_account_problem is not,
                  // missingId is left at rb_account_problem, every remaining branch is skipped,
                  // and the throw names that id.
                  missingId = R.id.rb_account_problem;
                  RadioButton accountProblemRadio = view.findViewById(R.id.rb_account_problem);
                  if (accountProblemRadio != null) {
                     missingId = R.id.rb_Other_problem;
                     RadioButton otherProblemRadio = view.findViewById(R.id.rb_Other_problem);
                     if (otherProblemRadio != null) {
                        missingId = R.id.rb_Product_bug;
                        RadioButton productBugRadio = view.findViewById(R.id.rb_Product_bug);
                        if (productBugRadio != null) {
                           missingId = R.id.rb_Recharge_problem;
                           RadioButton rechargeProblemRadio = view.findViewById(R.id.rb_Recharge_problem);
                           if (rechargeProblemRadio != null) {
                              missingId = R.id.tv_Account_problem;
                              TextView accountProblemText = view.findViewById(R.id.tv_Account_problem);
                              if (accountProblemText != null) {
                                 missingId = R.id.tv_editInformation;
                                 TextView editInformationText = view.findViewById(R.id.tv_editInformation);
                                 if (editInformationText != null) {
                                    missingId = R.id.tv_Other_problem;
                                    TextView otherProblemText = view.findViewById(R.id.tv_Other_problem);
                                    if (otherProblemText != null) {
                                       missingId = R.id.tv_Product_bug;
                                       TextView productBugText = view.findViewById(R.id.tv_Product_bug);
                                       if (productBugText != null) {
                                          missingId = R.id.tv_Recharge_problem;
                                          TextView rechargeProblemText = view.findViewById(R.id.tv_Recharge_problem);
                                          if (rechargeProblemText != null) {
                                             missingId = R.id.tv_select_question_type;
                                             TextView questionTypeText = view.findViewById(R.id.tv_select_question_type);
                                             if (questionTypeText != null) {
                                                missingId = R.id.tv_Upload_certificate;
                                                TextView uploadCertificateText = view.findViewById(R.id.tv_Upload_certificate);
                                                if (uploadCertificateText != null) {
                                                   // type_content is the last id checked, and once it
                                                   // is found missingId is no longer read.
                                                   missingId = R.id.type_content;
                                                   LinearLayout typeContent = view.findViewById(R.id.type_content);
                                                   if (typeContent != null) {
                                                      // Only reached when all sixteen lookups succeed. The
                                                      // root is cast to RelativeLayout here, so a layout
                                                      // whose top element is another type fails with
                                                      // ClassCastException rather than the missing-view
                                                      // error.
                                                      return new ReportActivityBinding((RelativeLayout)view, reportButton, problemInput, backUpIcon, uploadIcon, accountProblemRadio, otherProblemRadio, productBugRadio, rechargeProblemRadio, accountProblemText, editInformationText, otherProblemText, productBugText, rechargeProblemText, questionTypeText, uploadCertificateText, typeContent);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The message uses getResourceName, which gives the package-qualified resource name of the
      // id rather than the raw integer.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public View getRoot() {
      // Returns the same inflated view the lookups were run on.
      return this.root;
   }
}
