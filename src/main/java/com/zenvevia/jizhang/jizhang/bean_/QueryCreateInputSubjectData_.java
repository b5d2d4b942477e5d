/*
 * Holds a result code and a payload that wraps a list of subject entries. Each entry has a numeric
 * id, a subject code and name, a fatherCode string, an integer subject type and a clickable flag.
 * The entry class is declared beside the payload class rather than inside it, so both are reached
 * as static members of the outer class. The fields are independent setters and getters with no
 * validation.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class QueryCreateInputSubjectData_ {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CreateInputSubjectDetailInfo_> list;

        public List<CreateInputSubjectDetailInfo_> getList() {
            return list;
        }

        public void setList(List<CreateInputSubjectDetailInfo_> list) {
            this.list = list;
        }
    }

    public static class CreateInputSubjectDetailInfo_ {
        private int id;
        /**
         * The subject code and fatherCode are both strings, so comparing an entry's fatherCode
         * with another entry's subjectCode needs no conversion.
         */
        private String subjectCode;
        private String subjectName;
        private String fatherCode;
        private int subjectType;
        /**
         * Primitive fields default to 0 or false when never set, so an absent value cannot be told
         * apart from a real zero or false.
         */
        private boolean clickable;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getFatherCode() {
            return fatherCode;
        }

        public void setFatherCode(String fatherCode) {
            this.fatherCode = fatherCode;
        }

        public int getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(int subjectType) {
            this.subjectType = subjectType;
        }

        public boolean isClickable() {
            return clickable;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }
    }
}
