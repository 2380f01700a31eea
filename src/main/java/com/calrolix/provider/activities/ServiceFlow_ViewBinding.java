/*
 * Wires the ServiceFlow screen's order-progress layout into the activity: price and payment text
 * views, shop and customer detail blocks, five stage icons, a custom seek bar and its label. Four
 * image views, the call and navigation buttons for the shop and for the customer, get debouncing
 * click listeners that all forward to onViewClicked(View), which must branch on the clicked view.
 * Lookups run top to bottom and each one is required, so a missing id or a wrong widget type
 * throws and leaves the remaining fields unset. unbind reverses the work once: it nulls every
 * bound field, then strips the four listeners.
 */
package com.calrolix.provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.provider.R;
import com.calrolix.provider.helper.OnlySeekableSeekBar;

public class ServiceFlow_ViewBinding implements Unbinder {
  private ServiceFlow target;

  /**
   * Kept apart from target.shopCall so its listener can still be removed after unbind has nulled
   * the activity's field. The next three fields serve the same role for their views.
   */
  private View shopCallView;

  private View shopNavigationView;

  private View userCallView;

  private View userNavigationView;

  public ServiceFlow_ViewBinding(ServiceFlow target) {
    // The decor view is the search root, so this constructor only works once the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceFlow_ViewBinding(final ServiceFlow target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: the view is found untyped, cast into the target
    // field, saved for unbind, then given its listener.
    View view;
    target.tvPromoDeductValue = Utils.findRequiredViewAsType(source, R.id.tvPromoDeductValue, "field 'tvPromoDeductValue'", TextView.class);
    target.tvPackaginChargesValue = Utils.findRequiredViewAsType(source, R.id.tvPackaginChargesValue, "field 'tvPackaginChargesValue'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    // castView throws if the layout puts this id on a widget that is not a ConstraintLayout.
    // Changing that view's type in the layout needs a matching change to the field.
    target.llProgressDialog = Utils.findRequiredViewAsType(source, R.id.llProgressDialog, "field 'llProgressDialog'", ConstraintLayout.class);
    target.tvDeliveryBoyDetails = Utils.findRequiredViewAsType(source, R.id.tvDeliveryBoyDetails, "field 'tvDeliveryBoyDetails'", TextView.class);
    target.timeLeft = Utils.findRequiredViewAsType(source, R.id.time_left, "field 'timeLeft'", TextView.class);
    target.shopAvatar = Utils.findRequiredViewAsType(source, R.id.shop_avatar, "field 'shopAvatar'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopDistance = Utils.findRequiredViewAsType(source, R.id.shop_distance, "field 'shopDistance'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    // The description string names both the field and the handler method, and it appears in the
    // exception message if shop_call is absent.
    view = Utils.findRequiredView(source, R.id.shop_call, "field 'shopCall' and method 'onViewClicked'");
    target.shopCall = Utils.castView(view, R.id.shop_call, "field 'shopCall'", ImageView.class);
    shopCallView = view;
    // DebouncingOnClickListener drops a second click that arrives before the next frame, so a
    // quick double tap invokes onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Shares onViewClicked with the call button; the handler receives this view and must tell the
    // two apart itself.
    view = Utils.findRequiredView(source, R.id.shop_navigation, "field 'shopNavigation' and method 'onViewClicked'");
    target.shopNavigation = Utils.castView(view, R.id.shop_navigation, "field 'shopNavigation'", ImageView.class);
    shopNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.orderCreatedAt = Utils.findRequiredViewAsType(source, R.id.order_created_at, "field 'orderCreatedAt'", TextView.class);
    target.productItemsRv = Utils.findRequiredViewAsType(source, R.id.product_items_rv, "field 'productItemsRv'", RecyclerView.class);
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", TextView.class);
    target.serviceTax = Utils.findRequiredViewAsType(source, R.id.service_tax, "field 'serviceTax'", TextView.class);
    target.deliveryCharges = Utils.findRequiredViewAsType(source, R.id.delivery_charges, "field 'deliveryCharges'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.shopDetailsLayout = Utils.findRequiredViewAsType(source, R.id.shop_details_layout, "field 'shopDetailsLayout'", RelativeLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userDistance = Utils.findRequiredViewAsType(source, R.id.user_distance, "field 'userDistance'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    // The customer-side buttons mirror the shop-side pair above: they use the same lookup, cast,
    // save and listener steps, and forward to the same handler.
    view = Utils.findRequiredView(source, R.id.user_call, "field 'userCall' and method 'onViewClicked'");
    target.userCall = Utils.castView(view, R.id.user_call, "field 'userCall'", ImageView.class);
    userCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_navigation, "field 'userNavigation' and method 'onViewClicked'");
    target.userNavigation = Utils.castView(view, R.id.user_navigation, "field 'userNavigation'", ImageView.class);
    userNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userDetailsLayout = Utils.findRequiredViewAsType(source, R.id.user_details_layout, "field 'userDetailsLayout'", RelativeLayout.class);
    // The stage icons get no listeners here; as far as this class is concerned they are
    // display-only.
    target.iconStartedTowardsRestaurant = Utils.findRequiredViewAsType(source, R.id.icon_started_towards_restaurant, "field 'iconStartedTowardsRestaurant'", ImageView.class);
    target.iconReachedRestaurant = Utils.findRequiredViewAsType(source, R.id.icon_reached_restaurant, "field 'iconReachedRestaurant'", ImageView.class);
    target.iconOrderPickedUp = Utils.findRequiredViewAsType(source, R.id.icon_order_picked_up, "field 'iconOrderPickedUp'", ImageView.class);
    target.iconOrderDelivered = Utils.findRequiredViewAsType(source, R.id.icon_order_delivered, "field 'iconOrderDelivered'", ImageView.class);
    target.iconPaymentReceived = Utils.findRequiredViewAsType(source, R.id.icon_payment_received, "field 'iconPaymentReceived'", ImageView.class);
    target.userNameLl = Utils.findRequiredViewAsType(source, R.id.user_name_ll, "field 'userNameLl'", LinearLayout.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.paymentMode = Utils.findRequiredViewAsType(source, R.id.payment_mode, "field 'paymentMode'", TextView.class);
    target.shopNameLl = Utils.findRequiredViewAsType(source, R.id.shop_name_ll, "field 'shopNameLl'", LinearLayout.class);
    // The cast succeeds only if shift_status is an OnlySeekableSeekBar or a subclass of it in the
    // layout.
    target.shiftStatus = Utils.findRequiredViewAsType(source, R.id.shift_status, "field 'shiftStatus'", OnlySeekableSeekBar.class);
    target.statusLabel = Utils.findRequiredViewAsType(source, R.id.status_label, "field 'statusLabel'", TextView.class);
    target.shiftStatusLayout = Utils.findRequiredViewAsType(source, R.id.shift_status_layout, "field 'shiftStatusLayout'", RelativeLayout.class);
    target.walletDetection = Utils.findRequiredViewAsType(source, R.id.wallet_detection, "field 'walletDetection'", TextView.class);
    // This is the last lookup, so a failure anywhere above means this field is never assigned.
    target.tv_delivery_tip = Utils.findRequiredViewAsType(source, R.id.tv_delivery_tip, "field 'tv_delivery_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceFlow target = this.target;
    // Nulling target first turns a second unbind into an immediate IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor must also be cleared here. A field left out keeps its
    // view referenced from the activity after unbind.
    target.tvPromoDeductValue = null;
    target.tvPackaginChargesValue = null;
    target.tvPaymentType = null;
    target.llProgressDialog = null;
    target.tvDeliveryBoyDetails = null;
    target.timeLeft = null;
    target.shopAvatar = null;
    target.shopName = null;
    target.shopDistance = null;
    target.shopAddress = null;
    target.shopCall = null;
    target.shopNavigation = null;
    target.orderId = null;
    target.orderCreatedAt = null;
    target.productItemsRv = null;
    target.itemTotal = null;
    target.serviceTax = null;
    target.deliveryCharges = null;
    target.total = null;
    target.shopDetailsLayout = null;
    target.userAvatar = null;
    target.userName = null;
    target.userDistance = null;
    target.userAddress = null;
    target.userCall = null;
    target.userNavigation = null;
    target.userDetailsLayout = null;
    target.iconStartedTowardsRestaurant = null;
    target.iconReachedRestaurant = null;
    target.iconOrderPickedUp = null;
    target.iconOrderDelivered = null;
    target.iconPaymentReceived = null;
    target.userNameLl = null;
    target.discount = null;
    target.paymentMode = null;
    target.shopNameLl = null;
    target.shiftStatus = null;
    target.statusLabel = null;
    target.shiftStatusLayout = null;
    target.walletDetection = null;
    target.tv_delivery_tip = null;

    // Each removed listener is an anonymous class that captures target. Detaching all four keeps
    // views that outlive the screen from holding the activity.
    shopCallView.setOnClickListener(null);
    shopCallView = null;
    shopNavigationView.setOnClickListener(null);
    shopNavigationView = null;
    userCallView.setOnClickListener(null);
    userCallView = null;
    userNavigationView.setOnClickListener(null);
    userNavigationView = null;
  }
}
