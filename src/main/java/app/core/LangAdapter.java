/*
 * Language list of the language screen: each row shows a language's name and a check mark on the
 * language that is set now; a tap reports the row's entry and position to the click listener.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.language.R;

import java.util.ArrayList;
import java.util.List;

public class LangAdapter extends RecyclerView.Adapter<LangAdapter.LangHolder> {

    public interface LangItemClickListener {
        void onItemClick(LangEntity item, int position);
    }

    private final Context context;
    private final List<LangEntity> languages = new ArrayList<>();
    private final int layoutId;
    private final LangItemClickListener listener;

    public LangAdapter(Context context, List<LangEntity> languages, int layoutId, LangItemClickListener listener) {
        this.context = context;
        if (languages != null) this.languages.addAll(languages);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public void updateData(List<LangEntity> data) {
        languages.clear();
        if (data != null) languages.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LangHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LangHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LangHolder holder, int position) {
        LangEntity item = languages.get(position);
        holder.nameView.setText(item.getLang());
        holder.checkView.setVisibility(item.isLocalSet() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class LangHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final ImageView checkView;

        LangHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_language_name);
            checkView = itemView.findViewById(R.id.iv_language_check);
        }
    }
}
