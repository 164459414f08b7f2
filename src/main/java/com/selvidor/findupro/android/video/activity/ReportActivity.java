/*
 * Sends a report about another user. initViews reads the user id and type from the Intent and
 * makes the four reason buttons behave as one exclusive group. report builds a ReportRequest from
 * those values, the checked reason and the typed text, then submits it. The button stays disabled
 * while the request is pending. The call is tagged with toString() and cancelled in onDestroy.
 */
package com.selvidor.findupro.android.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;

import app.client.android.core.common.util.RequestManager;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.ui.mvp.BaseActivity;
import app.im.util.WindowUtils;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;
import app.remote.request.ReportRequest;
import app.ui.binding.ReportActivityBinding;

import com.selvidor.findupro.android.R;

/**
 * Reports a user: one problem type (1 to 4, 0 when none is chosen) and a description go to the
 * server; the screen closes once it has them.
 */
public class ReportActivity extends BaseActivity<ReportActivityBinding, Object> {
    public String userId;
    public int type;
    public RadioButton[] reasons;

    public static void start(Context context, String userId, int type) {
        context.startActivity(new Intent(context, ReportActivity.class)
                .putExtra("userId", userId).putExtra("type", type));
    }

    @Override
    public ReportActivityBinding createViewBinding() {
        return ReportActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        // The type extra falls back to 0 when missing and is sent unchanged as request.type,
        // separately from the reason.
        type = getIntent().getIntExtra("type", 0);
        binding.backUpIcon.setOnClickListener(v -> finish());
        reasons = new RadioButton[]{binding.accountProblemRadio, binding.rechargeProblemRadio,
                binding.productBugRadio, binding.otherProblemRadio};
        for (RadioButton reason : reasons) {
            // Checking a button sets each other button to false. That re-enters this listener with
            // checked false, which does nothing. It also sets the tapped button to true again,
            // which changes no state and so fires nothing.
            reason.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    for (RadioButton other : reasons) {
                        other.setChecked(other == button);
                    }
                }
            });
        }
        binding.reportButton.setOnClickListener(v -> report());
    }

    public void report() {
        ReportRequest request = new ReportRequest();
        request.userId = userId;
        request.type = type;
        // The reason is the button's index plus one; for example, a checked rechargeProblemRadio
        // at index 1 gives reason 2.
        for (int i = 0; i < reasons.length; i++) {
            if (reasons[i].isChecked()) {
                request.reason = i + 1;
            }
        }
        request.content = binding.problemInput.getText().toString();
        // Disabled until the server answers, so a second tap cannot submit the same report twice.
        binding.reportButton.setEnabled(false);
        ApiCallback<ResponsesBean<Object>> callback = new ApiCallback<ResponsesBean<Object>>() {
            @Override
            public void onSuccess(ResponsesBean<Object> response) {
                WindowUtils.showToast(R.string.report_sent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // A failure re-enables the button for a retry and shows the server's message as
                // given.
                binding.reportButton.setEnabled(true);
                WindowUtils.showToast(msg);
            }
        };
        ApiClient.instance.service.report(request).subscribe(callback);
        // Registered under this activity's toString() so onDestroy can cancel it.
        RequestManager.getInstance().add(toString(), callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancel(toString());
    }
}
