/*
 * Shows a list of AllOpenList entries as rows inflated from item_home_menu, one row per entry and
 * in list order. Each holder finds its icon and title views once, when it is created.
 * onBindViewHolder fills them from the entry at the same index and adds a click listener that
 * passes that index to the caller's callback. The adapter keeps the caller's list itself rather
 * than a copy, so the row count and contents follow whatever the caller puts in that list.
 */
package adaptor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.R;

import java.util.ArrayList;

import model.response.AllOpenList;
import util.MainCallback;

/**
 * The side-menu rows (icon and title). A tap reports the row's position through
 * MainCallback.NavigationItem.
 */
public class HomeListViewAdapter extends RecyclerView.Adapter<HomeListViewAdapter.MyViewHolder> {
    /**
     * The caller's own list; getItemCount and onBindViewHolder read it on every call.
     */
    private ArrayList<AllOpenList> dataList;
    private Activity activity;
    private MainCallback mainCallback;

    public HomeListViewAdapter(Activity activity, ArrayList<AllOpenList> dataList, MainCallback mainCallback) {
        this.activity = activity;
        this.dataList = dataList;
        this.mainCallback = mainCallback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are worked out against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.item_home_menu_title.setText(dataList.get(position).getTitle());
        holder.item_home_menu_icon.setImageDrawable(dataList.get(position).getIcon());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is the one given when the row was bound, e.g. 2 for the third row.
                mainCallback.NavigationItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and nothing is bound.
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView item_home_menu_icon;
        private TextView item_home_menu_title;

        public MyViewHolder(View view) {
            super(view);
            item_home_menu_icon = (ImageView) view.findViewById(R.id.item_home_menu_icon);
            item_home_menu_title = (TextView) view.findViewById(R.id.item_home_menu_title);
        }
    }
}
