/*
 * Scores the answers stored in the shared PrakritiCodes array and shows the resulting constitution
 * type. onCreate reads the question count; computePercentages tallies codes "1", "2" and "3" into
 * vata, pitta and kapha and turns the tallies into percentages; computeDoshaRanking sorts and
 * names them; showResult picks a label, a drawable and an HTML article from that ranking. The
 * order matters, since the ranking reads the percentages and showResult reads the ranking. One
 * second later a background thread raises three progress counters by one every 20 ms up to each
 * percentage, posting each step to the main thread to redraw the bars.
 */
package com.prisanex.ayush.views.immunity_measures;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.core.HtmlWebViewLoader;
import app.core.PrakritiCodes;

import kotlin.jvm.internal.Intrinsics;

import com.prisanex.ayush.R;
import com.prisanex.ayush.appUtils.PrakritiTextView;


import java.util.ArrayList;
import java.util.Collections;

public final class PrakritiResultActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate: names in the same descending order as doshaScores.
     */
    private ArrayList<String> dominantDoshas = new ArrayList<>();
    private ArrayList<Integer> doshaScores = new ArrayList<>();
    /**
     * The progress fields are written by the animation thread and read by runnables posted to the
     * main thread.
     */
    private int kaphaProgress;
    private int kaphaScore;
    private int pittaProgress;
    private int pittaScore;
    private int vataProgress;
    private int vataScore;
    public Button btnClose;

    private int questionCount;
    /**
     * Set by showResult: 0 vata, 1 pitta, 2 kapha, 3 vata-pitta, 4 vata-kapha, 5 pitta-kapha, 6
     * tri-dosha.
     */
    private int resultType = 1;




    /**
     * Starts from the pitta label, article and symbol and overrides them by the ranking. A single
     * dosha is chosen when the top score is at least 80 or the second is below 30, e.g. 50/25/25.
     * Otherwise the top two are combined, e.g. 45/35/20.
     */
    private final void showResult(WebView webView) {
        String symbol;

        int dominantScore = this.doshaScores.get(0).intValue();
        String assetFile = "article_pitta.html";
        String doshaLabel = "PITTA";
        String symbol2 = "symbol_pitta";
        if (dominantScore >= 80 || this.doshaScores.get(1).intValue() < 30) {
            if (Intrinsics.areEqual(this.dominantDoshas.get(0), "VATA")) {
                this.resultType = 0;
                assetFile = "article_vata.html";
                doshaLabel = "VATA";
                symbol2 = "symbol_vata";
            }
            if (Intrinsics.areEqual(this.dominantDoshas.get(0), "PITTA")) {
                this.resultType = 1;
                assetFile = "article_pitta.html";
                doshaLabel = "PITTA";
                symbol2 = "symbol_pitta";
            }
            // The else branch copies symbol2, which the VATA or PITTA branch may have set; the
            // KAPHA branch sets symbol directly.
            if (Intrinsics.areEqual(this.dominantDoshas.get(0), "KAPHA")) {
                this.resultType = 2;
                assetFile = "article_kapha.html";
                doshaLabel = "KAPHA";
                symbol = "symbol_kapha";
            } else {
                symbol = symbol2;
            }
        } else {
            // In the combined branch the symbol defaults to symbol_pitta and the article stays
            // article_pitta.html unless one of the three pair names matches.
            String combineDoshas = combineDoshas(this.dominantDoshas.get(0), this.dominantDoshas.get(1));
            Intrinsics.checkNotNull(combineDoshas);
            doshaLabel = combineDoshas;
            if (Intrinsics.areEqual(combineDoshas, "VATA-PITTA")) {
                this.resultType = 3;
                assetFile = "article_vata_pitta.html";
                symbol = "symbol_vata_pitta";
            } else {
                symbol = "symbol_pitta";
            }
            if (Intrinsics.areEqual(doshaLabel, "VATA-KAPHA")) {
                this.resultType = 4;
                assetFile = "article_vata_kapha.html";
                symbol = "symbol_vata_kapha";
            }
            if (Intrinsics.areEqual(doshaLabel, "PITTA-KAPHA")) {
                this.resultType = 5;
                assetFile = "article_pitta_kapha.html";
                symbol = "symbol_pitta_kapha";
            }
        }
        // Overrides every earlier choice when the top and lowest scores are within 10, e.g.
        // 36/33/30 gives 6; the 33/33/33 case also lands here.
        if (this.doshaScores.get(0).intValue() - this.doshaScores.get(2).intValue() <= 10) {
            this.resultType = 6;
            doshaLabel = "TRI-DOSHA";
            assetFile = "article_tridosha.html";
            symbol = "symbol_tridosha";
        }
        ((PrakritiTextView) findViewById(R.id.tvPrakriti)).setText(doshaLabel);
        ((AppCompatImageView) findViewById(R.id.ivSymbol)).setImageResource(getResources().getIdentifier(symbol, "drawable", getPackageName()));
        HtmlWebViewLoader.loadStyledHtml(this, webView, assetFile, Boolean.FALSE);
    }

    private final void computePercentages() {



        // Indices 0 to questionCount - 1 are read; a count of 0 skips the loop. String.valueOf
        // turns an unanswered null entry into "null", which matches no case and is not counted.
        int lastIndex = this.questionCount - 1;
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                switch (String.valueOf(PrakritiCodes.instance.getPrakritiCodes()[i])) {
                    case "1":
                        this.vataScore++;
                        break;
                    case "2":
                        this.pittaScore++;
                        break;
                    case "3":
                        this.kaphaScore++;
                        break;
                }
                if (i == lastIndex) {
                    break;
                } else {
                    i = i2;
                }
            }
        }


        // Division runs on ints before round, so results are truncated. For example, 13 of 36
        // gives 1300 / 36 = 36. With 12/12/12, each is 33 and the total is 99. With no counted
        // answer every percentage is 0.
        int totalScore = Math.max(1, this.vataScore + this.pittaScore + this.kaphaScore);
        this.vataScore = Math.round((this.vataScore * 100) / totalScore);
        this.pittaScore = Math.round((this.pittaScore * 100) / totalScore);
        this.kaphaScore = Math.round((this.kaphaScore * 100) / totalScore);
    }

    /**
     * Sorts the scores in descending order and maps each back to a name by value, each name once.
     * On equal scores doshaNameFor prefers KAPHA, then PITTA. For example, vata 40, pitta 30,
     * kapha 30 yields VATA, KAPHA, PITTA.
     */
    private final void computeDoshaRanking() {



        this.doshaScores.add(Integer.valueOf(this.vataScore));
        this.doshaScores.add(Integer.valueOf(this.pittaScore));
        this.doshaScores.add(Integer.valueOf(this.kaphaScore));
        // Descending, so index 0 is the highest percentage and index 2 the lowest.
        Collections.sort(this.doshaScores, Collections.reverseOrder());
        ArrayList<String> arrayList = this.dominantDoshas;
        String doshaNameFor = doshaNameFor(this.doshaScores.get(0).intValue());
        Intrinsics.checkNotNull(doshaNameFor);
        arrayList.add(doshaNameFor);
        ArrayList<String> arrayList2 = this.dominantDoshas;
        String doshaNameFor2 = doshaNameFor(this.doshaScores.get(1).intValue());
        Intrinsics.checkNotNull(doshaNameFor2);
        arrayList2.add(doshaNameFor2);
        ArrayList<String> arrayList3 = this.dominantDoshas;
        String doshaNameFor3 = doshaNameFor(this.doshaScores.get(2).intValue());
        Intrinsics.checkNotNull(doshaNameFor3);
        arrayList3.add(doshaNameFor3);
    }

    private static final void onCloseClicked(PrakritiResultActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * The handler was created on the main thread in onCreate, so the worker thread posts its UI
     * updates through it.
     */
    private final void startProgressAnimation(Handler handler2) {
        new Thread(() -> animateProgress(PrakritiResultActivity.this, handler2)).start();
    }

    private static final void animateProgress(PrakritiResultActivity this$0, Handler handler2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(handler2, "$handler2");
        // Each pass raises every counter still below its target by one, so targets 50/30/20 take
        // 50 passes, about one second at 20 ms each.
        while (true) {
            boolean kaphaPending = false;
            boolean vataPending = this$0.getVataProgress() < this$0.getVataScore();
            boolean pittaPending = this$0.getPittaProgress() < this$0.getPittaScore();
            if (this$0.getKaphaProgress() < this$0.getKaphaScore()) {
                kaphaPending = true;
            }
            if (vataPending || pittaPending || kaphaPending) {


                if (this$0.getVataProgress() < this$0.getVataScore()) {
                    this$0.setVataProgress(this$0.getVataProgress() + 1);
                }
                if (this$0.getPittaProgress() < this$0.getPittaScore()) {
                    this$0.setPittaProgress(this$0.getPittaProgress() + 1);
                }
                if (this$0.getKaphaProgress() < this$0.getKaphaScore()) {
                    this$0.setKaphaProgress(this$0.getKaphaProgress() + 1);
                }

                // Progress bars are touched only from the main thread, so each step posts a
                // runnable that redraws all three bars.
                handler2.post(() -> updateProgressBars(this$0));
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }
        }
    }

    private static final void updateProgressBars(PrakritiResultActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((ProgressBar) this$0.findViewById(R.id.pbVata)).setProgress(this$0.getVataProgress());
        ((ProgressBar) this$0.findViewById(R.id.pbPitta)).setProgress(this$0.getPittaProgress());
        ((ProgressBar) this$0.findViewById(R.id.pbKapha)).setProgress(this$0.getKaphaProgress());
    }

    /**
     * Returns "VATA-PITTA" unless the two names are VATA and KAPHA or KAPHA and PITTA, in either
     * order; e.g. KAPHA, VATA gives "VATA-KAPHA".
     */
    private final String combineDoshas(String dosha1, String dosha2) {



        String string = "VATA-PITTA";
        if ((Intrinsics.areEqual(dosha1, "VATA") || Intrinsics.areEqual(dosha2, "VATA")) && !Intrinsics.areEqual(dosha1, "PITTA")) {
            Intrinsics.areEqual(dosha2, "PITTA");
        }
        if (Intrinsics.areEqual(dosha1, "VATA") || Intrinsics.areEqual(dosha2, "VATA")) {
            if (Intrinsics.areEqual(dosha1, "KAPHA") || Intrinsics.areEqual(dosha2, "KAPHA")) {
                string = "VATA-KAPHA";
            }
        }
        if (Intrinsics.areEqual(dosha1, "KAPHA") || Intrinsics.areEqual(dosha2, "KAPHA")) {
            if (Intrinsics.areEqual(dosha1, "PITTA") || Intrinsics.areEqual(dosha2, "PITTA")) {
                string = "PITTA-KAPHA";
            }
        }
        return string;
    }

    /**
     * Matches by value against the final percentages, checking kapha first and then pitta, with
     * vata as the fallback; a name already ranked is skipped.
     */
    private final String doshaNameFor(int score) {
        if (score == this.kaphaScore && !this.dominantDoshas.contains("KAPHA")) {
            return "KAPHA";
        }
        return score == this.pittaScore && !this.dominantDoshas.contains("PITTA") ? "PITTA" : "VATA";
    }

    public final int getVataScore() {
        return this.vataScore;
    }

    public final int getVataProgress() {
        return this.vataProgress;
    }

    public final void setBtnClose(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.btnClose = button;
    }

    public final void setKaphaProgress(int i) {
        this.kaphaProgress = i;
    }

    public final void setPittaProgress(int i) {
        this.pittaProgress = i;
    }

    public final void setQuestionCount(int i) {
        this.questionCount = i;
    }

    public final void setVataProgress(int i) {
        this.vataProgress = i;
    }

    @Override

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_result);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The count defaults to 36 when the key is absent; with no extras at all it stays 0,
            // so no answer is counted and every percentage is 0.
            setQuestionCount(extras.getInt("QUES_COUNT", 36));
        }
        View viewFindViewById = findViewById(R.id.btn_close);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.btn_close)");
        setBtnClose((Button) viewFindViewById);


        getBtnClose().setOnClickListener(view -> onCloseClicked(PrakritiResultActivity.this, view));

        // Percentages must exist before ranking, and ranking before showResult, which indexes
        // positions 0 to 2 of both lists.
        computePercentages();
        computeDoshaRanking();


        WebView webView = (WebView) findViewById(R.id.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        showResult(webView);
        ((WebView) findViewById(R.id.webView)).setBackgroundColor(0);
        // The no-argument Handler binds to the looper of the current thread, which is the main
        // thread here; the animation starts after 1000 ms.
        Handler handler2 = new Handler();
        handler2.postDelayed(() -> startProgressAnimation(handler2), 1000);
    }

    public final Button getBtnClose() {
        Button button = this.btnClose;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btnClose");
        return null;
    }

    public final int getKaphaScore() {
        return this.kaphaScore;
    }

    public final int getKaphaProgress() {
        return this.kaphaProgress;
    }

    public final int getPittaScore() {
        return this.pittaScore;
    }

    public final int getPittaProgress() {
        return this.pittaProgress;
    }
}
