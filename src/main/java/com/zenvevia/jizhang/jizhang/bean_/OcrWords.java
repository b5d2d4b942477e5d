/*
 * Holds one recognized text string; BaiduOcr_ keeps these entries in a list.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class OcrWords {
    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
