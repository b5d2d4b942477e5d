/*
 * Holds an OCR reply as a list of OcrWords entries, each with one recognized string. The list is
 * null until it is set.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class BaiduOcr_ {
    private List<OcrWords> words_result;

    public List<OcrWords> getWords_result() {
        return words_result;
    }

    public void setWords_result(List<OcrWords> words_result) {
        this.words_result = words_result;
    }
}
