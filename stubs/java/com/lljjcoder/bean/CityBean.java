// Stand-in for the city picker library (com.lljjcoder), written for this app: a city of a
// province in the picker's data file.
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {

    private String name;
    private List<DistrictBean> districts;

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistricts() {
        return districts;
    }

    /** The name, as the picker shows it. */
    @Override
    public String toString() {
        return name;
    }
}
