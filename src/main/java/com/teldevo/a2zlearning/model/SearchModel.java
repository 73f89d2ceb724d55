/*
 * One search keyword; MainActivity's filter lowercases it and tests it as a substring match.
 */
package com.teldevo.a2zlearning.model;

public class SearchModel {
    private String keywordname;

    public SearchModel(String keywordname) {
        this.keywordname = keywordname;
    }

    public String getKeywordname() {
        return keywordname;
    }
}
