package com.solvero.zgjt.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.solvero.zgjt.Host;

import java.util.ArrayList;
import java.util.List;

/** What the home/company tests share: a search, rows of a list, frames drawn. */
class Ui {
    private final Host host;

    Ui(Host host) {
        this.host = host;
    }

    /** Submits the query in the search screen's field. */
    void search(String query) {
        ((SearchView) host.find("search_view")).setQuery(query, true);
        host.pump();
    }

    /** Lets animations run to their end and draws the window a few times, as the screen would (a drawer slides in on draw). */
    void frames() {
        View root = host.top().getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            host.waitFor(400);
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            host.pump();
        }
    }

    /** Texts of the given view of every row the list's adapter holds (header rows skipped). */
    List<String> rows(AbsListView list, int textId) {
        List<String> out = new ArrayList<>();
        ListAdapter a = (ListAdapter) list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) != null) {
                View row = a.getView(i, null, list);
                out.add(((TextView) row.findViewById(textId)).getText().toString());
            }
        }
        return out;
    }
}
