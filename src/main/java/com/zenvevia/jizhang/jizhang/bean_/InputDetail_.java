/*
 * Models a response whose data holds a list of items. Each item has a subject code, a title, an
 * int type, a creation time, a long enterprise id, a string id, and a ComeAndGoBean holding a
 * total and six term amounts. The classes only store what is set on them and derive or check
 * nothing. For example, total is kept as given and is not computed from the six terms.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class InputDetail_ {
    /**
     * code and state are ints, so both read 0 until set.
     */
    private int code;
    private IdData_ data;
    private ExtraBean extra;
    private String msg;
    private int state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public IdData_ getData() {
        return data;
    }

    public void setData(IdData_ data) {
        this.data = data;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Declares no fields, so an instance carries no data and getExtra can only show whether one
     * was set.
     */
    public static class ExtraBean {
    }


    public static class IdData_ {
        /**
         * Stays null until setList is called, so callers that iterate it need a null check; the
         * setter keeps the caller's list reference rather than a copy.
         */
        private List<IdItem_> list;

        public List<IdItem_> getList() {
            return list;
        }

        public void setList(List<IdItem_> list) {
            this.list = list;
        }

        public static class IdItem_ {

            private String subjectCode;
            private String title;
            /**
             * An int type code whose meanings are not defined here; it reads 0 when unset.
             */
            private int cgType;
            private ComeAndGoBean comeAndGo;
            private String createTime;
            /**
             * Held as a long here, while the request classes in this package carry enterpriseId as
             * a String, so values must be converted between the two forms.
             */
            private long enterpriseId;
            private String id;

            public String getSubjectCode() {
                return subjectCode;
            }

            public void setSubjectCode(String subjectCode) {
                this.subjectCode = subjectCode;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getCgType() {
                return cgType;
            }

            public void setCgType(int cgType) {
                this.cgType = cgType;
            }

            public ComeAndGoBean getComeAndGo() {
                return comeAndGo;
            }

            public void setComeAndGo(ComeAndGoBean comeAndGo) {
                this.comeAndGo = comeAndGo;
            }

            /**
             * Declared to return Object although the field is a String, so callers must cast the
             * result to use it as text.
             */
            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public long getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(long enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * The amounts are doubles, so decimal values are binary approximations, and sums or
             * equality checks can show rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            public static class ComeAndGoBean {

                private double total;
                private double termOne;
                private double termTwo;
                private double termThree;
                private double termFour;
                private double termFive;
                private double termSix;

                public double getTotal() {
                    return total;
                }

                public void setTotal(double total) {
                    this.total = total;
                }

                public double getTermOne() {
                    return termOne;
                }

                public void setTermOne(double termOne) {
                    this.termOne = termOne;
                }

                public double getTermTwo() {
                    return termTwo;
                }

                public void setTermTwo(double termTwo) {
                    this.termTwo = termTwo;
                }

                public double getTermThree() {
                    return termThree;
                }

                public void setTermThree(double termThree) {
                    this.termThree = termThree;
                }

                public double getTermFour() {
                    return termFour;
                }

                public void setTermFour(double termFour) {
                    this.termFour = termFour;
                }

                public double getTermFive() {
                    return termFive;
                }

                public void setTermFive(double termFive) {
                    this.termFive = termFive;
                }

                public double getTermSix() {
                    return termSix;
                }

                public void setTermSix(double termSix) {
                    this.termSix = termSix;
                }
            }
        }
    }


}
