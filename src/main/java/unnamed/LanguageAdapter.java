/*
 * Shows a festival's languages as a row of labels and keeps one selected position. Binding colours
 * the selected label colorPrimary and the others gray. A tap stores the new position, rebinds
 * every row through notifyDataSetChanged so the old highlight clears, then passes that language to
 * LanguageSelectListener, which shows its posts.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;

import java.util.ArrayList;

/**
 * The row of a festival's languages; the chosen one is marked and handed to the listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {

    public final Activity activity;
    public final ArrayList<LanguagePosts> languages;
    public final LanguageSelectListener listener;
    /**
     * Starts at 0, so the first language is highlighted before any tap, though the listener is not
     * called for it here; with an empty list no label matches.
     */
    public int selected = 0;

    public LanguageAdapter(Activity activity, ArrayList<LanguagePosts> languages, LanguageSelectListener listener) {
        this.activity = activity;
        this.languages = languages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(languages.get(position).getLanguage());
        holder.name.setBackgroundColor(ContextCompat.getColor(activity, position == selected ? R.color.colorPrimary : R.color.gray));
        holder.name.setOnClickListener(v -> {
            // Read at tap time, since the position captured at bind may be stale once rows move.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            listener.onLanguageSelected(languages.get(selected));
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tvLanguage);
        }
    }
}
