/* Stand-in for the Baidu search SDK (not served by a registry): only the members this app calls. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** The suggested places; null with RESULT_NOT_FOUND when none. */
public class SuggestionResult extends SearchResult {
    List<SuggestionInfo> suggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    /** One suggestion: the place's name (key) and its city. */
    public static class SuggestionInfo {
        public String key;
        public String city;

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }
    }
}
