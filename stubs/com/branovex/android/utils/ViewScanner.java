// Stand-in for com.branovex.android.utils.ViewScanner of the vendor player SDK (not served by any
// registry): finds the views with an id and class under a view group.
package com.branovex.android.utils;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ViewScanner {
    private ViewScanner() {
    }

    public static Collection<Pair<Integer, View>> scanComponentView(ViewGroup root, int id, Class<? extends View> type) {
        List<Pair<Integer, View>> found = new ArrayList<>();
        scan(root, id, type, found);
        return found;
    }

    private static void scan(View view, int id, Class<? extends View> type, List<Pair<Integer, View>> found) {
        if (view.getId() == id && type.isInstance(view)) {
            found.add(new Pair<Integer, View>(id, view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scan(group.getChildAt(i), id, type, found);
            }
        }
    }
}
