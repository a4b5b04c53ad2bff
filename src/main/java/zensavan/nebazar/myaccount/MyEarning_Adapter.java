/*
 * Binds a list of orderhistory_model rows to item_earning views. The adapter keeps the caller's
 * list object, so the owning screen must change that list and notify the adapter rather than hand
 * over a new list.
 */
package zensavan.nebazar.myaccount;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zensavan.nebazar.R;

import java.util.ArrayList;

/**
 * Lists earning transactions: id, remark, amount and date.
 */
public class MyEarning_Adapter extends RecyclerView.Adapter<MyEarning_Adapter.EarningView> {
    private ArrayList<orderhistory_model> models;
    private Context mContext;

    public MyEarning_Adapter(Context mContext, ArrayList<orderhistory_model> models) {
        this.mContext = mContext;
        this.models = models;
    }

    @Override
    public EarningView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it, since RecyclerView attaches rows itself.
        return new EarningView(LayoutInflater.from(mContext).inflate(R.layout.item_earning, parent, false));
    }

    @Override
    public void onBindViewHolder(EarningView holder, int position) {
        orderhistory_model model = models.get(position);
        // Only the first four fields are shown, and each is set exactly as stored. Any currency
        // text, such as Rs., must therefore already be in the model.
        holder.txn_id.setText(model.getId());
        holder.remark.setText(model.getRemark());
        holder.amount.setText(model.getAmount());
        holder.date.setText(model.getDate());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class EarningView extends RecyclerView.ViewHolder {
        /**
         * Each view is looked up once per holder and reused on every rebind.
         */
        TextView txn_id, remark, amount, date;

        EarningView(View itemView) {
            super(itemView);
            txn_id = (TextView) itemView.findViewById(R.id.txn_id);
            remark = (TextView) itemView.findViewById(R.id.remark);
            amount = (TextView) itemView.findViewById(R.id.amount);
            date = (TextView) itemView.findViewById(R.id.date);
        }
    }
}
