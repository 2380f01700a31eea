/*
 * Connects the OrderHistory screen's layout views to the activity's fields and sends taps on the
 * back image to its no-argument onViewClicked. unbind undoes both. Every lookup is required, so
 * the layout must already be in place when the constructor runs. unbind may run only once: it
 * nulls target, so a second call throws.
 */
package com.calrolix.provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.provider.R;

public class OrderHistory_ViewBinding implements Unbinder {
  private OrderHistory target;

  /**
   * Held only so that unbind can detach the click listener after the target's back field has been
   * nulled.
   */
  private View backView;

  public OrderHistory_ViewBinding(OrderHistory target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderHistory_ViewBinding(final OrderHistory target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ordersRv = Utils.findRequiredViewAsType(source, R.id.orders_rv, "field 'ordersRv'", RecyclerView.class);
    target.historyFilter = Utils.findRequiredViewAsType(source, R.id.history_filter, "field 'historyFilter'", Spinner.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderHistory target = this.target;
    // Nulling target before anything else makes a repeated unbind fail fast instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.ordersRv = null;
    target.historyFilter = null;
    target.errorLayout = null;
    target.rootView = null;

    // The anonymous listener captures target, so leaving it attached would keep the activity
    // reachable through the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
