/*
 * Reads one row per city from area.db into two parallel lists and shows the names in a list. A tap
 * returns that city's code and name. The "city" extra only fills the current-city label, with
 * "未定位" when it is missing.
 */
package com.solvero.zgjt.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.dao.DBOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker over the bundled area data. The chosen city goes back with RESULT_OK as "cityid"
 * (its city code) and "citynmae" (its name, the key spelled as the callers read it).
 */
public class SwitchcityActivity extends BaseActivity {
    /**
     * Parallel to codes: the same index gives a city's name and its code.
     */
    private List<String> names = new ArrayList<>();
    private List<String> codes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switchcity);
        String city = getIntent().getStringExtra("city");
        ((TextView) findViewById(R.id.switch_current)).setText("当前城市：" + (city == null ? "未定位" : city));
        findViewById(R.id.login_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SQLiteDatabase db = new DBOpenHelper(this, "area.db", null, 2).getReadableDatabase();
        // Groups by province and city, so each city appears once with the smallest citycode in its
        // group. Sorting by min(rowid) keeps the table's order. A city name found in two provinces
        // appears twice.
        Cursor cursor = db.rawQuery("select city, min(citycode) from area group by province, city order by min(rowid)", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
            codes.add(cursor.getString(1));
        }
        // The cursor and the database are closed before the list is shown, because the rows have
        // already been copied into names and codes.
        cursor.close();
        db.close();
        ListView list = (ListView) findViewById(R.id.switch_list);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.item_area_type, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Both values come from the same position, so the code and the name always belong
                // to one row.
                data.putExtra("cityid", codes.get(position));
                data.putExtra("citynmae", names.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
