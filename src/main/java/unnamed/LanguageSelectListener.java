package unnamed;

import com.obreno.flyermaker.postermaker.Activity.PostActivity;

/**
 * Shows the posts of the language chosen in the language row.
 */
public class LanguageSelectListener {

    public final PostActivity activity;

    public LanguageSelectListener(PostActivity activity) {
        this.activity = activity;
    }

    public void onLanguageSelected(LanguagePosts language) {
        activity.showPosts(language.getListPost());
    }
}
