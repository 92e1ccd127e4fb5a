/*
 * Shows language titles as tappable rows and hands the tapped row's position to an
 * OnLanguageSelection listener. Each click listener is attached once when a row view is created
 * and looks up the position at tap time, so onBindViewHolder only has to set the title. updateList
 * swaps the contents of the held list and redraws every row.
 */
package zass.clientes.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zass.clientes.R;
import zass.clientes.bean.getlanguagelistresponse.PayloadGetLanguageListResponse;

public class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageSelectionAdapter.LanguageSelectionViewHolder> {

    Context context;

    /**
     * The constructor replaces this with the caller's list object, so updateList changes that same
     * list.
     */
    List<PayloadGetLanguageListResponse> arrayList = new ArrayList<>();
    OnLanguageSelection listener;

    public LanguageSelectionAdapter(List<PayloadGetLanguageListResponse> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public LanguageSelectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();

        return new LanguageSelectionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_language_selection, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(LanguageSelectionViewHolder holder, int position) {

        // A null title is shown as the text "null" because of the string concatenation.
        holder.tvLanguageTitle.setText(""+ arrayList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class LanguageSelectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvLanguageTitle;
        ImageView ivRightArrow;
        LinearLayout llMainLanguage;

        public LanguageSelectionViewHolder(View itemView) {
            super(itemView);

            tvLanguageTitle = itemView.findViewById(R.id.tvLanguageTitle);
            ivRightArrow = itemView.findViewById(R.id.ivRightArrow);
            llMainLanguage = itemView.findViewById(R.id.llMainLanguage);

            llMainLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so a recycled view reports its
                    // current row; during a pending layout change it can be
                    // RecyclerView.NO_POSITION (-1), which is passed on as is.
                    listener.onLanguageSelect(getAdapterPosition());
                }
            });

        }
    }

    public void setLanguageLister(OnLanguageSelection listener){
        this.listener = listener;
    }

    /**
     * The held list is cleared and refilled in place rather than replaced, then every row is
     * rebound.
     */
    public void updateList(List<PayloadGetLanguageListResponse> languageList) {
        arrayList.clear();
        arrayList.addAll(languageList);
        notifyDataSetChanged();
    }

    public interface OnLanguageSelection{
        void onLanguageSelect(int position);
    }
}
