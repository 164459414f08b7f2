package com.selvidor.findupro.android.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvidor.findupro.android.R;

import app.chat.main.model.request.ReportRequest;
import app.client.core.main.base.network.ApiCallback;
import app.client.core.main.ui.mvp.BaseActivity;
import app.im.util.WindowUtils;
import app.network.api.ApiClient;
import app.remote.model.ResponsesBean;
import app.ui.binding.ReportActivityBinding;

/** Reports the member userId: the kind of problem picked and its description go to the server. */
public class ReportActivity extends BaseActivity<ReportActivityBinding, Object> {

    /** type: where the report comes from (1 a profile, 2 a chat). */
    public static void start(Context context, String userId, int type) {
        context.startActivity(new Intent(context, ReportActivity.class).putExtra("userId", userId).putExtra("type", type));
    }

    @Override
    public ReportActivityBinding createViewBinding() {
        return ReportActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.backUpIcon.setOnClickListener(v -> finish());
        binding.reportButton.setOnClickListener(v -> submit());
    }

    private void submit() {
        String reason = binding.accountProblemRadio.isChecked() ? "account" : binding.rechargeProblemRadio.isChecked()
                ? "recharge" : binding.productBugRadio.isChecked() ? "bug" : "other";
        ReportRequest request = new ReportRequest(getIntent().getStringExtra("userId"), getIntent().getIntExtra("type", 0),
                reason, binding.problemInput.getText().toString());
        ApiClient.instance.service.report(request).subscribe(new ApiCallback<ResponsesBean>() {
            @Override
            public void onSuccess(ResponsesBean data) {
                WindowUtils.showToast(R.string.report_sent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                WindowUtils.showToast(msg);
            }
        });
    }
}
