// Stand-in for the city picker library (com.lljjcoder), written for this app.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    /** The confirmed choice. */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }
}
