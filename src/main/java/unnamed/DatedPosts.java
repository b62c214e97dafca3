package unnamed;

import java.util.ArrayList;

/**
 * A festival of the feed: its name, its date ("yyyy-MM-dd", or "" when undated) and its posts by
 * language.
 */
public class DatedPosts {
    private final String name;
    private final String date;
    private final ArrayList<LanguagePosts> languages;

    public DatedPosts(String name, String date, ArrayList<LanguagePosts> languages) {
        this.name = name;
        this.date = date;
        this.languages = languages;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<LanguagePosts> getLanguages() {
        return languages;
    }
}
