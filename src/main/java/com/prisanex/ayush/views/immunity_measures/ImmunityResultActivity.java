/*
 * Scores the answers stored in the shared PrakritiCodes array and shows a matching heading,
 * description and image. onCreate reads QUES_COUNT from the intent, binds the views and close
 * button, and then calls showResult. showResult sums the codes of the first count questions and
 * picks one of four score bands.
 */
package com.prisanex.ayush.views.immunity_measures;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.core.PrakritiCodes;

import com.prisanex.ayush.R;

public final class ImmunityResultActivity extends AppCompatActivity {
    /**
     * Starts at 0 and accumulates inside showResult, which runs once per onCreate.
     */
    private int score;
    /**
     * The number of codes read. It is 13 when extras exist without QUES_COUNT, and 0 with no
     * extras at all, which reads nothing and scores 0.
     */
    private int count;
    public Button btnClose;
    public TextView tvResultHeading;
    public TextView tvResultDesc;

    private final void showResult() {
        // Each answer code "1".."4" adds its own value to the score
        for (int index = 0; index < this.count; index++) {
            String code = PrakritiCodes.instance.getPrakritiCodes()[index];
            // An unanswered question (null) adds nothing.
            switch (String.valueOf(code)) {
                case "1":
                    this.score += 1;
                    break;
                case "2":
                    this.score += 2;
                    break;
                case "3":
                    this.score += 3;
                    break;
                case "4":
                    this.score += 4;
                    break;
                default:
                    break;
            }
        }

        // With 13 questions, all answers 1 sum to 13 (very good), all 2 to 26 (moderate), all 3 to
        // 39 (worst) and all 4 to 52 (complete loss). A mix such as ten 1s and three 2s gives 16,
        // which is moderate.
        if (this.score < 14) {
            // Each band also sets an image that is found at run time by its drawable name through
            // getIdentifier.
            this.getTvResultHeading().setText("Very Good Immunity");
            this.getTvResultDesc().setText("Congratulation, You are having very good Immunity. Stay Fit, Stay Healthy");
            ((AppCompatImageView) this.findViewById(R.id.ivImmunity)).setImageResource(this.getResources().getIdentifier("ic_immunity_1", "drawable", this.getPackageName()));
        } else if (this.score >= 14 && this.score <= 26) {
            this.getTvResultHeading().setText("Moderate Immunity");
            this.getTvResultDesc().setText("You are having moderate Immunity. Don't worry, Keep improving your Immunity");
            ((AppCompatImageView) this.findViewById(R.id.ivImmunity)).setImageResource(this.getResources().getIdentifier("ic_immunity_2", "drawable", this.getPackageName()));
        } else if (this.score >= 27 && this.score <= 39) {
            this.getTvResultHeading().setText("Worst Immunity");
            this.getTvResultDesc().setText("Not goot. You are having worst Immunity, Need to improve your Immunity");
            ((AppCompatImageView) this.findViewById(R.id.ivImmunity)).setImageResource(this.getResources().getIdentifier("ic_immunity_4", "drawable", this.getPackageName()));
        } else if (this.score >= 40 && this.score <= 52) {
            this.getTvResultHeading().setText("Complete Loss of Immunity");
            this.getTvResultDesc().setText("Oops, You have complete loss of Immunity. You strongly need to improve your Immunity");
            ((AppCompatImageView) this.findViewById(R.id.ivImmunity)).setImageResource(this.getResources().getIdentifier("ic_immunity_3", "drawable", this.getPackageName()));
        }

    }

    private static final void onCloseClick(ImmunityResultActivity activity, View it) {
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_immunity_result);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.setCount(extras.getInt("QUES_COUNT", 13));
        }

        View view = this.findViewById(R.id.btn_close);
        this.setBtnClose((Button) view);
        view = this.findViewById(R.id.result_heading);
        this.setTvResultHeading((TextView) view);
        view = this.findViewById(R.id.tvResultDescription);
        this.setTvResultDesc((TextView) view);
        ImmunityResultActivity activity = this;
        this.getBtnClose().setOnClickListener(v -> onCloseClick(activity, v));
        // showResult runs last because it writes into the views found above.
        this.showResult();
    }

    public final Button getBtnClose() {
        return this.btnClose;
    }

    public final TextView getTvResultDesc() {
        return this.tvResultDesc;
    }

    public final TextView getTvResultHeading() {
        return this.tvResultHeading;
    }

    public final void setBtnClose(Button btnClose) {
        this.btnClose = btnClose;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setTvResultDesc(TextView tvResultDesc) {
        this.tvResultDesc = tvResultDesc;
    }

    public final void setTvResultHeading(TextView tvResultHeading) {
        this.tvResultHeading = tvResultHeading;
    }
}
