/*
 * Plain bean pairing a language name with its posts; the no-argument constructor and setters allow
 * filling it field by field, and both fields stay null until set.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A festival's posts in one language.
 */
public class LanguagePosts {
    private String language;
    private ArrayList<PostItem> listPost;

    public LanguagePosts() {
    }

    public LanguagePosts(String language, ArrayList<PostItem> listPost) {
        this.language = language;
        this.listPost = listPost;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public ArrayList<PostItem> getListPost() {
        return listPost;
    }

    public void setListPost(ArrayList<PostItem> listPost) {
        this.listPost = listPost;
    }
}
