/*
 * Holds a result code and a list of worker items, each with a user id, nickname, job time,
 * position and head string. The list sits directly in data with no wrapper object.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class SalaryAddWork_ {
    private int code;
    private List<SalaryAddWorkItem_> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SalaryAddWorkItem_> getData() {
        return data;
    }

    public void setData(List<SalaryAddWorkItem_> data) {
        this.data = data;
    }

    public static class SalaryAddWorkItem_ {
        /**
         * A string identifier, the same type as the userId that QuerySubsidy_.SubsidyCompany
         * carries, so the two compare with equals.
         */
        private String userId;
        private String nickName;
        /**
         * Kept as text; nothing here parses it or checks its format.
         */
        private String jobTime;
        private String position;
        private String head;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getJobTime() {
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        public String getPosition() {
            return position;
        }

        public String getHead() {
            return head;
        }
    }
}
