/*
 * newInstance stores the base object in the arguments, and onCreateView reads it back and shows
 * its items in a grid three columns wide. Title and banner items take the whole row, while
 * sub-classes take one column each. The adapter uses item_type as the view type to pick the
 * layout, and binding puts the item's title into the holder's text view when the layout has one.
 */
package com.cylarix.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1180556.R;
import com.cylarix.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.cylarix.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * The second-level page of one category: its title row, its banner and a grid of its sub-classes.
 */
public class Level2PageFragment extends Fragment {

    private static final String ARG_BASE = "category_level2_base";
    private static final int SPAN_COUNT = 3;
    /**
     * These item_type values match CategoryLevel2; any other value, such as 1, is drawn as a
     * sub-class.
     */
    static final int TYPE_BANNER = 2;
    static final int TYPE_TITLE = 4;

    public static Level2PageFragment newInstance(CategoryLevel2Base base) {
        Bundle args = new Bundle();
        // Kept as a Serializable argument, so a recreated fragment can read it again; the fragment
        // must be made through newInstance for onCreateView to find it.
        args.putSerializable(ARG_BASE, base);
        Level2PageFragment f = new Level2PageFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_level2, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_category_level2);
        CategoryLevel2Base base = (CategoryLevel2Base) getArguments().getSerializable(ARG_BASE);
        final List<CategoryLevel2> items = base.getCategoryLevel2();

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: [title, banner, sub, sub, sub, sub] gives spans 3, 3, 1, 1, 1, 1, so
                // the title and banner each fill a row, three subs share the next row and the
                // fourth starts a new one.
                int type = items.get(position).getItem_type();
                return type == TYPE_TITLE || type == TYPE_BANNER ? SPAN_COUNT : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new Level2Adapter(items));
        return view;
    }

    static class Level2Adapter extends RecyclerView.Adapter<ItemHolder> {

        private final List<CategoryLevel2> items;

        Level2Adapter(List<CategoryLevel2> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning item_type directly lets onCreateViewHolder branch on the same numbers the
            // span lookup uses.
            return items.get(position).getItem_type();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_TITLE) {
                View view = inflater.inflate(R.layout.item_category_level2_title, parent, false);
                return new ItemHolder(view, (TextView) view.findViewById(R.id.tv_category_level2_title));
            }
            if (viewType == TYPE_BANNER) {
                // the banner shows its placeholder: no picture is fetched
                View view = inflater.inflate(R.layout.item_category_level2_banner, parent, false);
                return new ItemHolder(view, null);
            }
            // Every type other than title and banner lands here, so unknown types still get a
            // view.
            View view = inflater.inflate(R.layout.item_category_level2_sub, parent, false);
            return new ItemHolder(view, (TextView) view.findViewById(R.id.tv_category_level2_name));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            // Banner holders have no text view and get nothing bound; sub-classes show their title
            // as their label.
            if (holder.textView != null) {
                holder.textView.setText(items.get(position).getTitle());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        final TextView textView;

        ItemHolder(View itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }
    }
}
