package app.chat.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.chat.main.R;
import app.chat.main.widget.EmojiView;

/** The chat screen, layout activity_talk; layoutMsg is its input bar (layout_talk_input). */
public final class ActivityTalkBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvInputing, tvNickname, tvOnline, tvTradeTips, tvRecordStatus, tvQuestion;
    public final LinearLayout llHeadInfo, llHeadNav, llOnline, llNovip, llRecord, rlQA;
    public final ImageView ivHead, ivOnline, ivOption, ivVideoTalkAnim, ivRecordMax;
    public final View rlVideoTalk, rlAudioTalk;
    public final SwipeRefreshLayout srlRefresh;
    public final RecyclerView recyclerView, rvAnswer;
    public final LayoutMsgBinding layoutMsg;

    private ActivityTalkBinding(FrameLayout root) {
        rootView = root;
        tvInputing = root.findViewById(R.id.tv_inputing);
        tvNickname = root.findViewById(R.id.tv_nickname);
        tvOnline = root.findViewById(R.id.tv_online);
        tvTradeTips = root.findViewById(R.id.tv_trade_tips);
        tvRecordStatus = root.findViewById(R.id.tv_record_status);
        tvQuestion = root.findViewById(R.id.tv_question);
        llHeadInfo = root.findViewById(R.id.ll_head_info);
        llHeadNav = root.findViewById(R.id.ll_head_nav);
        llOnline = root.findViewById(R.id.ll_online);
        llNovip = root.findViewById(R.id.ll_novip);
        llRecord = root.findViewById(R.id.ll_record);
        rlQA = root.findViewById(R.id.rl_q_a);
        ivHead = root.findViewById(R.id.iv_head);
        ivOnline = root.findViewById(R.id.iv_online);
        ivOption = root.findViewById(R.id.iv_option);
        ivVideoTalkAnim = root.findViewById(R.id.iv_video_talk_anim);
        ivRecordMax = root.findViewById(R.id.iv_record_max);
        rlVideoTalk = root.findViewById(R.id.rl_video_talk);
        rlAudioTalk = root.findViewById(R.id.rl_audio_talk);
        srlRefresh = root.findViewById(R.id.srl_refresh);
        recyclerView = root.findViewById(R.id.recycler_view);
        rvAnswer = root.findViewById(R.id.rv_answer);
        layoutMsg = new LayoutMsgBinding(root.findViewById(R.id.layout_msg));
    }

    public static ActivityTalkBinding inflate(LayoutInflater inflater) {
        return new ActivityTalkBinding((FrameLayout) inflater.inflate(R.layout.activity_talk, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static final class LayoutMsgBinding implements ViewBinding {
        public final View root;
        public final EditText etContent;
        public final ImageView ivVoice, ivEmoji, ivSend, ivPicture, ivGift;
        public final LinearLayout llContent, llMoreOption;
        public final TextView btnVoice;
        public final EmojiView emojiView;

        LayoutMsgBinding(View root) {
            this.root = root;
            etContent = root.findViewById(R.id.et_content);
            ivVoice = root.findViewById(R.id.iv_voice);
            ivEmoji = root.findViewById(R.id.iv_emoji);
            ivSend = root.findViewById(R.id.iv_send);
            ivPicture = root.findViewById(R.id.iv_picture);
            ivGift = root.findViewById(R.id.iv_gift);
            llContent = root.findViewById(R.id.ll_content);
            llMoreOption = root.findViewById(R.id.ll_more_option);
            btnVoice = root.findViewById(R.id.btn_voice);
            emojiView = root.findViewById(R.id.emoji_view);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
