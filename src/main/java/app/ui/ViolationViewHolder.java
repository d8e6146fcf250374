/*
 * Caches a violation row's type and charge text views, looked up once in the constructor so that
 * rebinding a recycled row needs no further view searches.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import net.selbeto.tpsapplication1.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ViolationViewHolder extends RecyclerView.ViewHolder {

   public final TextView violationTypeView;
   public final TextView violationChargeView;


   public ViolationViewHolder(View itemView) {
      super(itemView);
      this.violationTypeView = (TextView) itemView.findViewById(R.id.viol_type);
      this.violationChargeView = (TextView) itemView.findViewById(R.id.viol_charge);
   }
}
