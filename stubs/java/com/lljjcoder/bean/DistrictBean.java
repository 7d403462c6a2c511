// Stand-in for the city picker library (com.lljjcoder), written for this app: a district of a
// city in the picker's data file.
package com.lljjcoder.bean;

public class DistrictBean {

    private String name;

    public String getName() {
        return name;
    }

    /** The name, as the picker shows it. */
    @Override
    public String toString() {
        return name;
    }
}
