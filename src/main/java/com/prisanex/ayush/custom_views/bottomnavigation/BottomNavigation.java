/*
 * A horizontal bar built cell by cell: add creates a cell with a gray icon and a hidden badge,
 * appends its model and gives the cell an equal share of the width. The models list and the child
 * views are kept in the same order, and show and setCount find a cell's view by its index in
 * models. A tap selects the cell through show, so the show listener fires before the click
 * listener.
 */
package com.prisanex.ayush.custom_views.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bottom bar of icon cells: a tap shows the cell and reports it to the click listener; show(id)
 * selects a cell and reports it to the show listener; setCount puts a badge on a cell.
 */
public class BottomNavigation extends LinearLayout {
    private final List<Model> models = new ArrayList<>();
    private Function1<? super Model, Unit> onShowListener;
    private Function1<? super Model, Unit> onClickMenuListener;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public final int getId() {
            return id;
        }

        public final int getIcon() {
            return icon;
        }
    }

    public final void add(Model model) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(DrawableHelper.INSTANCE.changeColorDrawableRes(getContext(), model.getIcon(), Color.GRAY));
        cell.addView(icon, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        // The badge is the cell's second child, which setCount reads by that index.
        TextView badge = new TextView(getContext());
        badge.setVisibility(GONE);
        cell.addView(badge, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        cell.setOnClickListener(v -> {
            show(model.getId(), true);
            if (onClickMenuListener != null) onClickMenuListener.invoke(model);
        });
        models.add(model);
        addView(cell, new LayoutParams(0, -1, 1f));
    }

    /**
     * Every cell is visited: the one whose id matches is selected and its icon recolored with the
     * -2 value, and the rest are unselected and gray. An id that matches no model leaves all cells
     * unselected and calls no listener. If several models share an id, each of them is selected
     * and reported.
     */
    public final void show(int id, boolean enableAnimation) {
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            View cell = getChildAt(i);
            cell.setSelected(model.getId() == id);
            ((ImageView) ((FrameLayout) cell).getChildAt(0)).setImageDrawable(DrawableHelper.INSTANCE
                    .changeColorDrawableRes(getContext(), model.getIcon(), model.getId() == id ? -2 : Color.GRAY));
            if (model.getId() == id && onShowListener != null) onShowListener.invoke(model);
        }
    }

    /**
     * A null or empty count hides the badge, and any other text shows it. An unknown id changes
     * nothing.
     */
    public final void setCount(int id, String count) {
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getId() != id) continue;
            TextView badge = (TextView) ((FrameLayout) getChildAt(i)).getChildAt(1);
            badge.setText(count);
            badge.setVisibility(count == null || count.isEmpty() ? GONE : VISIBLE);
        }
    }

    public final void setOnShowListener(Function1<? super Model, Unit> listener) {
        this.onShowListener = listener;
    }

    public final void setOnClickMenuListener(Function1<? super Model, Unit> listener) {
        this.onClickMenuListener = listener;
    }
}
