package com.zenvevia.jizhang.jizhang.bean_;

/**
 * 国家/地区列表中的一项 (assets/nation_.json), 由 PickViewUtils_.parseNationData 解析.
 * 列表下标加 1 即保存的国籍编号.
 */
public class Nation_bean {
    private String countryName;

    public String getCountryName() {
        return countryName;
    }
}
