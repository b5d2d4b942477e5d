/*
 * Holds a result code and a payload that wraps a list of image entries, each with a string id, an
 * image path string and an integer image type. The entry class nests inside the payload class, so
 * it is referred to as QueryTableImg.TableImgData_.ImgInfo_.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class QueryTableImg {
    private int code;
    private TableImgData_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TableImgData_ getData() {
        return data;
    }

    public void setData(TableImgData_ data) {
        this.data = data;
    }

    public static class TableImgData_ {
        private List<ImgInfo_> imgList;

        public List<ImgInfo_> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgInfo_> imgList) {
            this.imgList = imgList;
        }

        public static class ImgInfo_ {
            private String id;
            private String imgPath;
            /**
             * An unset type reads as 0, so 0 cannot be told apart from a missing value.
             */
            private int imgType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public int getImgType() {
                return imgType;
            }

            public void setImgType(int imgType) {
                this.imgType = imgType;
            }
        }
    }
}
