// Stand-in for the city picker library (com.lljjcoder), written for this app: how the picker
// opens (the province and city first shown, the colour of its confirm button).
package com.lljjcoder.citywheel;

public class CityConfig {

    private final String confirmTextColor;
    private final String province;
    private final String city;

    private CityConfig(Builder builder) {
        confirmTextColor = builder.confirmTextColor;
        province = builder.province;
        city = builder.city;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public static class Builder {

        private String confirmTextColor;
        private String province;
        private String city;

        /** A colour as "#rrggbb". */
        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
