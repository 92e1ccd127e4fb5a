/*
 * Lists languages by title, colouring the selected one with the primary colour and the others dark
 * grey, and reports the tapped row's position through LanguageSelection. The context is taken from
 * the parent in onCreateViewHolder and then used by both the view holder's typeface setup and the
 * colour lookups in onBindViewHolder. The selected state comes only from each item's isSelected
 * flag, so the listener has to update those flags and refresh the adapter for the highlight to
 * move.
 */
package zass.clientes.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zass.clientes.R;
import zass.clientes.bean.getlanguagelistresponse.PayloadGetLanguageListResponse;
import zass.clientes.utils.SetFontTypeFace;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    Context context;
    List<PayloadGetLanguageListResponse> arrayList = new ArrayList<>();
    LanguageSelection languageSelection;

    public LanguageAdapter(List<PayloadGetLanguageListResponse> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This must run before the holder is built, because the holder's constructor reads context
        // for its typeface.
        context = viewGroup.getContext();
        return new LanguageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_language, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, final int position) {

        // String concatenation turns a null title into the text "null" instead of throwing.
        holder.tvLanguageTitle.setText(""+arrayList.get(position).getTitle());

        if (arrayList.get(position).isSelected())
            holder.tvLanguageTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        else
            holder.tvLanguageTitle.setTextColor(context.getResources().getColor(R.color.black404852));

        // INVISIBLE hides the last row's divider but keeps its space, so all rows keep the same
        // height.
        if (position == arrayList.size() - 1)
            holder.ViewDivider.setVisibility(View.INVISIBLE);
        else
            holder.ViewDivider.setVisibility(View.VISIBLE);

        holder.llLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is the one captured at bind time, and setLanguageListner must have
                // been called before any tap.
                languageSelection.setOnClickLanguage(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llLanguage;
        private TextView tvLanguageTitle;
        private View ViewDivider;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            llLanguage = itemView.findViewById(R.id.llLanguage);
            tvLanguageTitle = itemView.findViewById(R.id.tvLanguageTitle);
            ViewDivider = itemView.findViewById(R.id.ViewDivider);

            tvLanguageTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        }
    }

    public void setLanguageListner(LanguageSelection listener){
        this.languageSelection = listener;
    }

    public interface LanguageSelection{
        void setOnClickLanguage(int position);
    }
}
