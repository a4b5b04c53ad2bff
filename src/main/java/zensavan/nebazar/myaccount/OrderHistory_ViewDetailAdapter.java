/*
 * Binds each product line of an order to a row that shows its image, name, price, size and colour.
 * Optional status-date, pickup-date and refund blocks and a reason text appear only when their
 * values are present. The button's text and enabled state come from the order status combined with
 * the product status, and a return status of 2, 3 or 4 then overrides the text. Tapping the button
 * sends a request through cancelreq for Placed or Completed orders, or shows a message for
 * Dispatch ones. After any server response the hosting OrderHistory_ViewDetails activity is asked
 * to reload, so the list is rebuilt from fresh data.
 */
package zensavan.nebazar.myaccount;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zensavan.nebazar.R;
import zensavan.nebazar.Utility.AppUtilits;
import zensavan.nebazar.Utility.NetworkUtility;
import zensavan.nebazar.Utility.Popup_Dialog;
import zensavan.nebazar.Utility.SharePreferenceUtils;
import zensavan.nebazar.WebServices.ServiceWrapper;
import zensavan.nebazar.beanResponse.OrderCancelReq;

import com.bumptech.glide.Glide;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistory_ViewDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderHistoryRefund_Model> item_models;
    private Context mContext;
    private String TAG = "ordhistory_adapter";
    /**
     * One dialog is created per adapter and reused for every request. It is shown before a call
     * and dismissed in both callbacks.
     */
    private Popup_Dialog progressDialog;

    public OrderHistory_ViewDetailAdapter(Context mContext, List<OrderHistoryRefund_Model> item_models) {
        this.item_models = item_models;
        this.mContext = mContext;
        progressDialog = new Popup_Dialog(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_orderhistory_view_item, parent, false);
        return new ordersummeryItemView(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model is final so the click listener below captures this row's item. A new listener
        // is set on every bind and replaces the old one, so a recycled row never acts on a
        // previous item.
        final OrderHistoryRefund_Model model = item_models.get(position);
        // A recycled row may carry an earlier item's button state, so it is reset first.
        ((ordersummeryItemView) holder).btnaction.setEnabled(true);
        ((ordersummeryItemView) holder).btnaction.setVisibility(View.VISIBLE);
        ((ordersummeryItemView) holder).btnaction.setText(null);
        // The stored image name is appended to a fixed media path, and Glide loads the result
        // asynchronously into this row's image view.
        String imgurl="https://shop.example/myapp/media/"+model.getProd_img();
        Glide.with(mContext).load(imgurl).into(((ordersummeryItemView) holder).prod_img);
        ((ordersummeryItemView) holder).prod_name.setText(model.getProdname());
        ((ordersummeryItemView) holder).prod_price.setText(model.getPrice());
        ((ordersummeryItemView) holder).prod_size.setText(model.getSize());
        ((ordersummeryItemView) holder).prod_color.setText(model.getColor());

        ((ordersummeryItemView) holder).lay_1.setVisibility(View.GONE);
        ((ordersummeryItemView) holder).lay_2.setVisibility(View.GONE);
        ((ordersummeryItemView) holder).lay_3.setVisibility(View.GONE);
        // All three optional blocks were hidden just above, so each bind starts from the same
        // state. The status-date block shows whenever the product has any status at all.
        if (!model.getProdstatus().equalsIgnoreCase("")) {
            ((ordersummeryItemView) holder).lay_1.setVisibility(View.VISIBLE);
            ((ordersummeryItemView) holder).prod_actiondate.setText(model.getStatusdate());
        }
        // The pickup block stays hidden only while the pickup date equals this exact string. Any
        // other value, including an empty one, is shown.
        if (!model.getPickupdate().equalsIgnoreCase("30-11--0001")) {
            ((ordersummeryItemView) holder).lay_2.setVisibility(View.VISIBLE);
            ((ordersummeryItemView) holder).prod_pickup.setText(model.getPickupdate());
        }
        // Only the exact text "0" hides the refund block. A value such as "0.00" does not match
        // and would be shown.
        if (!model.getRefundamt().equalsIgnoreCase("0")) {
            ((ordersummeryItemView) holder).lay_3.setVisibility(View.VISIBLE);
            ((ordersummeryItemView) holder).prod_refund.setText(model.getRefundamt());
        }
        // Besides the optional blocks, the reason text is shown or hidden explicitly on every
        // bind.
        if (!model.getReason().equalsIgnoreCase("")) {
            ((ordersummeryItemView) holder).prod_reason.setVisibility(View.VISIBLE);
            ((ordersummeryItemView) holder).prod_reason.setText(model.getReason());
        } else {
            ((ordersummeryItemView) holder).prod_reason.setVisibility(View.GONE);
        }

        // The order status picks the action. An untouched line offers cancel while the order is
        // Placed or Dispatch, and return once it is Completed. A line already cancelled gets a
        // disabled button with the success text and its status date. Any order status not listed
        // here leaves the button visible with no text.
        if (model.getOrderstatus().equalsIgnoreCase("Placed")) {
            if (model.getProdstatus().equalsIgnoreCase("")) {
                ((ordersummeryItemView) holder).btnaction.setText(mContext.getString(R.string.cancel));
            } else if (model.getProdstatus().equalsIgnoreCase("cancel")) {
                ((ordersummeryItemView) holder).btnaction.setEnabled(false);
                ((ordersummeryItemView) holder).btnaction.setText(mContext.getString(R.string.cancel_successful));
                ((ordersummeryItemView) holder).prod_actiondate.setText(model.getStatusdate());
                ((ordersummeryItemView) holder).btnaction.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else if (model.getOrderstatus().equalsIgnoreCase("Dispatch")) {
            if (model.getProdstatus().equalsIgnoreCase("")) {
                ((ordersummeryItemView) holder).btnaction.setText(mContext.getString(R.string.cancel));
            } else if (model.getProdstatus().equalsIgnoreCase("cancel")) {
                ((ordersummeryItemView) holder).btnaction.setEnabled(false);
                ((ordersummeryItemView) holder).btnaction.setText(mContext.getString(R.string.cancel_successful));
                ((ordersummeryItemView) holder).prod_actiondate.setText(model.getStatusdate());
                ((ordersummeryItemView) holder).btnaction.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else if (model.getOrderstatus().equalsIgnoreCase("Completed")) {
            // Only Completed orders also handle Return_init. That case shows the in-process text
            // but leaves the button enabled.
            if (model.getProdstatus().equalsIgnoreCase("")) {
                ((ordersummeryItemView) holder).btnaction.setText(mContext.getString(R.string.return_item));
            } else if (model.getProdstatus().equalsIgnoreCase("cancel")) {
                ((ordersummeryItemView) holder).btnaction.setEnabled(false);
                ((ordersummeryItemView) holder).btnaction.setText(mContext.getString(R.string.cancel_successful));
                ((ordersummeryItemView) holder).prod_actiondate.setText(model.getStatusdate());
                ((ordersummeryItemView) holder).btnaction.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (model.getProdstatus().equalsIgnoreCase("Return_init")) {
                ((ordersummeryItemView) holder).btnaction.setText(mContext.getString(R.string.return_inprocess));
                ((ordersummeryItemView) holder).prod_actiondate.setText(model.getStatusdate());
                ((ordersummeryItemView) holder).btnaction.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else if (model.getOrderstatus().equalsIgnoreCase("Cancelled")) {
            ((ordersummeryItemView) holder).btnaction.setVisibility(View.GONE);
        }

        // These return-status checks run after the order-status branch, so they overwrite any text
        // it set. For example, a Completed line with product status Return_init and return status
        // 2 ends up showing the return-successful text.
        if(model.getReturnstatus().equalsIgnoreCase("2")) //2=Return Successful
        {
            ((ordersummeryItemView) holder).btnaction.setText(mContext.getString(R.string.return_successful));
        }
        if(model.getReturnstatus().equalsIgnoreCase("3")) //3=Return Cancel
        {
            ((ordersummeryItemView) holder).btnaction.setText(mContext.getString(R.string.return_cancel));
        }
        if(model.getReturnstatus().equalsIgnoreCase("4")) //4=Refund
        {
            ((ordersummeryItemView) holder).btnaction.setText(mContext.getString(R.string.refund_done));
        }
        ((ordersummeryItemView) holder).btnaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing once the return status is 2, 3 or 4, which matches the final
                // texts set above. Otherwise Placed and Completed send a request and Dispatch only
                // shows a message. Cancelled orders and unknown statuses do nothing.
                if(!model.getReturnstatus().equalsIgnoreCase("4") && !model.getReturnstatus().equalsIgnoreCase("3") && !model.getReturnstatus().equalsIgnoreCase("2")){
                if (model.getOrderstatus().equalsIgnoreCase("Placed")) {
                    cancelreq(model.getOrderid(),model.getProd_id());
                } else if (model.getOrderstatus().equalsIgnoreCase("Dispatch")) {
                    AppUtilits.displayMessage(mContext,mContext.getString(R.string.cancel_order_after_delivery));
                } else if (model.getOrderstatus().equalsIgnoreCase("Completed")) {
                    cancelreq(model.getOrderid(),model.getProd_id());
                }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return item_models.size();
    }

    /**
     * Looks up the row's views once per inflated row. The action button is a TextView found under
     * the prod_action id.
     */
    private class ordersummeryItemView extends RecyclerView.ViewHolder {
        ImageView prod_img;
        TextView prod_name, prod_price, prod_size, prod_color,prod_actiondate, btnaction, prod_pickup, prod_refund, prod_reason;
        LinearLayout lay_1, lay_2, lay_3;

        public ordersummeryItemView(View itemView) {
            super(itemView);
            prod_img = (ImageView) itemView.findViewById(R.id.prod_img);
            prod_name = (TextView) itemView.findViewById(R.id.prod_name);
            prod_price = (TextView) itemView.findViewById(R.id.prod_price);
            prod_size = (TextView) itemView.findViewById(R.id.prod_size);
            prod_color = (TextView) itemView.findViewById(R.id.prod_color);
            prod_actiondate = (TextView) itemView.findViewById(R.id.prod_actiondate);
            btnaction = (TextView) itemView.findViewById(R.id.prod_action);
            lay_1 = (LinearLayout) itemView.findViewById(R.id.lay_1);
            lay_2 = (LinearLayout) itemView.findViewById(R.id.lay_2);
            lay_3 = (LinearLayout) itemView.findViewById(R.id.lay_3);
            prod_pickup = (TextView) itemView.findViewById(R.id.prod_pickup);
            prod_refund = (TextView) itemView.findViewById(R.id.prod_refund);
            prod_reason = (TextView) itemView.findViewById(R.id.prod_reason);
        }
    }

    /**
     * One call serves both the cancel and the return button, sending the stored USER_DATA value
     * with the order and product ids. Without a connection nothing is sent and the dialog is never
     * shown.
     */
    private void cancelreq(String orderid, String prod_id) {
        if (!NetworkUtility.isNetworkConnected(mContext)) {
            AppUtilits.displayMessage(mContext, mContext.getString(R.string.network_not_connected));
        } else {
            progressDialog.show();
            ServiceWrapper service = new ServiceWrapper(null);
            Call<OrderCancelReq> call = service.cancelReqCall("YOUR_API_KEY", SharePreferenceUtils.getInstance().getString("USER_DATA"), orderid, prod_id);
            call.enqueue(new Callback<OrderCancelReq>() {
                @Override
                public void onResponse(Call<OrderCancelReq> call, Response<OrderCancelReq> response) {
                    // The dialog is dismissed and the host reloads before the result is checked,
                    // so the list refreshes even on an error response. The cast requires the
                    // adapter to have been built with an OrderHistory_ViewDetails context.
                    progressDialog.dismiss();
                       ((OrderHistory_ViewDetails) mContext).getOrderDetails();
                    if (response.body() != null && response.isSuccessful()) {
                        // Both branches show the server's message. Status 1 and any other status
                        // differ only in the text the server returns.
                        if (response.body().getStatus() == 1) {
                            AppUtilits.displayMessage(mContext, response.body().getMsg());
                        } else {
                            AppUtilits.displayMessage(mContext, response.body().getMsg());
                        }

                    } else {
                        AppUtilits.displayMessage(mContext, mContext.getString(R.string.network_error));
                    }
                }

                @Override
                public void onFailure(Call<OrderCancelReq> call, Throwable t) {
                    progressDialog.dismiss();
                    // A transport failure shows the generic network error. Unlike onResponse, it
                    // does not trigger a reload.
                    AppUtilits.displayMessage(mContext, mContext.getString(R.string.network_error));
                }
            });
        }
    }

}
