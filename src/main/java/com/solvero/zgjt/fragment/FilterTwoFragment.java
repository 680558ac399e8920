/*
 * Shows a grid of areas from a CityModel passed in the arguments under "data". It reports the
 * tapped area's id and name to a LocationListener kept in a static field shared by all instances.
 * Both an area tap and the top close button pop this fragment off the activity's back stack at
 * once. The listener must be set through setOnLocationListener before any area is tapped.
 */
package com.solvero.zgjt.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.ChooseCityAdapter;
import com.solvero.zgjt.interfaces.LocationListener;
import com.solvero.zgjt.model.CityModel;
import com.solvero.zgjt.view.MyGridView;

public class FilterTwoFragment extends Fragment {
    @Bind(R.id.top_finish)
    ImageButton topFinish;
    @Bind(R.id.header_view)
    RelativeLayout headerView;
    @Bind(R.id.grid_view)
    MyGridView gridView;
    private CityModel cityModel;
    private ChooseCityAdapter mAdapter;
    /**
     * Because the field is static, one listener serves every instance of this fragment.
     */
    private static LocationListener mLocationListener;

    public static void setOnLocationListener(LocationListener dataListener) {
        mLocationListener = dataListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root element's layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_filter_two, null);
        ButterKnife.bind(this, view);
        // The arguments must hold a CityModel under "data". Its list fills the grid and is read
        // again on each tap.
        cityModel = (CityModel) getArguments().getSerializable("data");
        topFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });
        mAdapter = new ChooseCityAdapter(getActivity());
        gridView.setAdapter(mAdapter);
        mAdapter.addGroup(cityModel.getData(), false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FilterTwoFragment.this.cityModel.getData() != null && FilterTwoFragment.this.cityModel.getData().size() != 0) {
                    int areaid = FilterTwoFragment.this.cityModel.getData().get(position).getAreaid();
                    String areaname = FilterTwoFragment.this.cityModel.getData().get(position).getAreaname();
                    mLocationListener.onLocation(areaid, areaname);
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
