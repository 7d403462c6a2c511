// Stand-in for the city picker library (com.lljjcoder), written for this app: a province of
// the picker's data file (com/lljjcoder/cities.json, read with Gson).
package com.lljjcoder.bean;

import java.util.List;

public class ProvinceBean {

    private String name;
    private List<CityBean> cities;

    public String getName() {
        return name;
    }

    public List<CityBean> getCities() {
        return cities;
    }

    /** The name, as the picker shows it. */
    @Override
    public String toString() {
        return name;
    }
}
