package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class SalaryWorkerList_ {
    private int code;
    private List<SalaryWorker_> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SalaryWorker_> getData() {
        return data;
    }

    public void setData(List<SalaryWorker_> data) {
        this.data = data;
    }

    /** A row of the picker (RecyclerAdapter tag 52 reads it as a SalaryAddWork_ item). */
    public static class SalaryWorker_ extends SalaryAddWork_.SalaryAddWorkItem_ {
    }
}
