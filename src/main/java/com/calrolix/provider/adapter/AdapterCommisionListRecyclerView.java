/*
 * Recycler adapter that lists commission rows from a LinkedList of orders, using one row layout
 * for both the header and the data rows. Position 0 is drawn with the column titles and never
 * reads its list element. The list therefore needs a placeholder at index 0, with real orders from
 * index 1 on. The item count is the list size, header included.
 */
package com.calrolix.provider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.provider.R;
import com.calrolix.provider.model.commissionrespose.OrdersItem;

import java.util.LinkedList;

/**
 * Commission rows; item 0 is the header row and shows the column titles.
 */
public class AdapterCommisionListRecyclerView extends RecyclerView.Adapter<AdapterCommisionListRecyclerView.ViewHolder> {

    private final LinkedList<OrdersItem> list;
    private final Context context;

    public AdapterCommisionListRecyclerView(LinkedList<OrdersItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commision, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Returning early keeps the title strings in the header row; rows are recycled, so every
        // other position sets all four texts again.
        if (position == 0) {
            holder.orderId.setText(R.string.order_id);
            holder.createdAt.setText(R.string.date);
            holder.distance.setText(R.string.distance);
            holder.commission.setText(R.string.commision);
            return;
        }
        // LinkedList.get walks the list from the nearer end, so each bind takes time that grows
        // with the position.
        OrdersItem order = list.get(position);
        // The int id goes through String.valueOf because setText(int) would treat it as a string
        // resource id.
        holder.orderId.setText(String.valueOf(order.getId()));
        holder.createdAt.setText(order.getCreatedAt());
        holder.distance.setText(order.getDelivery_distance());
        holder.commission.setText(order.getRiderCommission());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView orderId, createdAt, distance, commission;

        ViewHolder(View itemView) {
            super(itemView);
            orderId = itemView.findViewById(R.id.order_id);
            createdAt = itemView.findViewById(R.id.created_at);
            distance = itemView.findViewById(R.id.distance);
            commission = itemView.findViewById(R.id.commission);
        }
    }
}
