/*
 * Finds the views of a ShiftStatus screen by id, stores them in that screen's fields and sends
 * taps on the shift, back and pay-now views to its onViewClicked method. The unbind method later
 * clears those fields and listeners, once only. Each lookup is required, so construction fails if
 * the layout lacks any of these ids.
 */
package com.calrolix.provider.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.provider.R;

public class ShiftStatus_ViewBinding implements Unbinder {
  private ShiftStatus target;

  /**
   * Kept so that unbind can remove this view's click listener after the screen's own field is
   * nulled.
   */
  private View shiftBtnView;

  private View backView;

  private View payNowView;

  public ShiftStatus_ViewBinding(ShiftStatus target) {
    // Searches from the window's decor view, so the screen's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShiftStatus_ViewBinding(final ShiftStatus target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shift_btn, "field 'shiftBtn' and method 'onViewClicked'");
    target.shiftBtn = Utils.castView(view, R.id.shift_btn, "field 'shiftBtn'", Button.class);
    shiftBtnView = view;
    // The debouncing listener drops rapid repeat taps before they reach the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call this same handler, which has to tell the buttons apart by the
        // view it receives.
        target.onViewClicked(clickedView);
      }
    });
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.breakSwitch = Utils.findRequiredViewAsType(source, R.id.break_switch, "field 'breakSwitch'", Switch.class);
    target.shiftBreakRv = Utils.findRequiredViewAsType(source, R.id.shift_break_rv, "field 'shiftBreakRv'", RecyclerView.class);
    target.owedAmount = Utils.findRequiredViewAsType(source, R.id.owed_amount, "field 'owedAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_now, "field 'pay_now' and method 'onViewClicked'");
    target.pay_now = Utils.castView(view, R.id.pay_now, "field 'pay_now'", Button.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShiftStatus target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shiftBtn = null;
    target.messageLayout = null;
    target.back = null;
    target.title = null;
    target.breakSwitch = null;
    target.shiftBreakRv = null;
    target.owedAmount = null;
    target.pay_now = null;

    // Removing the listeners means these views no longer hold anonymous listeners that keep a
    // reference to the screen.
    shiftBtnView.setOnClickListener(null);
    shiftBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
  }
}
