/*
 * One suggestion entry with a name, an integer score, a type, a querysplit string and an option
 * list that starts empty. toString prints every field, including the list.
 */
package com.jalnelix.vap.globalbuy.model.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionBean implements Serializable {
    public String name;
    public int score;
    public String type;
    public String querysplit;

    public List<String> option = new ArrayList<String>();


    @Override
    public String toString() {
        return "SearchSuggestionBean{" +
                "name='" + name + '\'' +
                ", score=" + score +
                ", type='" + type + '\'' +
                ", querysplit='" + querysplit + '\'' +
                ", option=" + option +
                '}';
    }


}
