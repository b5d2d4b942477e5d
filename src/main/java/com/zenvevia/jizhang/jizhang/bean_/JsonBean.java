/*
 * Models the province, city and area data in three nested levels, each with a name and a code.
 * Only getters exist, so the private fields are filled by something other than these methods. Each
 * list is null until filled, and readers go from getCity to getArea.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

/**
 * 省市区数据中的一个省 (assets/province.json), 由 PickViewUtils_.initJsonData 解析.
 * 省、市、区县各有名称和行政区划代码.
 */
public class JsonBean {
    private String name;
    private String code;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityBean> getCity() {
        return city;
    }

    //选择器显示的省名
    public String getPickerViewText() {
        // Returns the same value as getName.
        return name;
    }

    /**
     * One city inside a province, holding its own list of areas.
     */
    public static class CityBean {
        private String name;
        private String code;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<AreaBean> getArea() {
            return area;
        }
    }

    /**
     * The lowest level: an area has only a name and a code, with no further list.
     */
    public static class AreaBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
