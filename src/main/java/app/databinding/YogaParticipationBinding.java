/*
 * Abstract data-binding holder for one quiz participation entry. It exposes the participant image,
 * the start and quiz-ended buttons, a countdown view, several text views, a registration container
 * and a plain view. It keeps the participation and listener variables for the subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui3.ViewBinder;
import cn.iwgang.countdownview.CountdownView;

import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipation;
import com.prisanex.ayush.views.profile.DACircleImageView;

public abstract class YogaParticipationBinding extends androidx.databinding.ViewDataBinding {
  public final Button btnQuizEnded;
  public final Button btnStart;
  public final DACircleImageView ivParticipent;
  public final LinearLayout llRegisteration;
  public final TextView txtCategory;
  public final TextView txtCreatedat;
  public final CountdownView txtCreatedatDay;
  public final TextView txtId;
  public final TextView txtParticipate;
  public final View view2;

  /**
   * These variables have no setters at this level; YogaParticipationBindingImpl assigns them and
   * reads them in executeBindings and in its click handler.
   */
  protected YogaQuizParticipation mParticipation;
  protected ViewBinder mListener;

  protected YogaParticipationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnQuizEnded, Button btnStart, DACircleImageView ivParticipent,
      LinearLayout llRegisteration, TextView txtCategory, TextView txtCreatedat,
      CountdownView txtCreatedatDay, TextView txtId, TextView txtParticipate, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuizEnded = btnQuizEnded;
    this.btnStart = btnStart;
    this.ivParticipent = ivParticipent;
    this.llRegisteration = llRegisteration;
    this.txtCategory = txtCategory;
    this.txtCreatedat = txtCreatedat;
    this.txtCreatedatDay = txtCreatedatDay;
    this.txtId = txtId;
    this.txtParticipate = txtParticipate;
    this.view2 = view2;
  }
}
