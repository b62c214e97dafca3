/*
 * Turns each loaded group into per-language post lists and files it in one of the three static
 * lists on PostsFragment, then fills the fragment's two horizontal lists once loading ends.
 * onItemLoaded runs once per group: keys that start with a digit are read as a date and an id and
 * go to past or upcoming posts, and other keys go to other posts as the title. onLoadFinished must
 * come after all items, because it reverses, sorts and takes the first three entries of the lists
 * those calls filled.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class PostsLoadCallback implements AppUtils.LoadCallback {

    public final PostsFragment fragment;

    public PostsLoadCallback(PostsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemLoaded(PostGroup group) {
        String key = group.getKey();
        String postTitle = "";
        String postDate= "";
        String postId = "";
        Date postDay = null;
        Date startOfToday;
        // A key starting with a digit has the form "dd-MM-yyyy(id)". A key with no '(' makes
        // keyParts[1] throw.
        if (Character.isDigit(key.charAt(0))){
            // Splitting "dd-MM-yyyy(id)" on '(' gives the date part and "id)", whose ')' is then
            // removed.
            String[] keyParts = key.split("\\(");
            postDate = keyParts[0];
            postId = keyParts[1].replace(")","");

            SimpleDateFormat keyFormat = new SimpleDateFormat("dd-MM-yyyy");
            try {
                // A parse failure is only printed and leaves postDay null.
                postDay = keyFormat.parse(postDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat sortFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Rewrites the date as year-month-day so that comparing these strings matches their
            // order in time, which the sort in onLoadFinished relies on.
            postDate = sortFormat.format(postDay);
        }else{
            postTitle = key;
        }

        ArrayList<LanguagePosts> languagePosts = new ArrayList<>();
        //convert json to posts
        for (PostGroup languageGroup : group.getChildren()){
            String language = languageGroup.getKey();
            ArrayList<PostItem> postItems = new ArrayList<>();

            //convert json to postItem
            for (PostGroup itemGroup : languageGroup.getChildren()) {
                //get name + imageUrl
                JsonObject itemObject = itemGroup.ref;
                Json json = itemGroup.indexedNode;

                PostItem item = new PostItem();
                //convert name
                JsonObject nameObject = itemObject.child("name");
                JsonElement nameElement = json.node.getChild(new JsonKey("name"));
                // The name and imageUrl children are each wrapped in a new PostGroup so getValue
                // reads them; the toString result is stored as is.
                PostGroup name = new PostGroup(nameObject, Json.from(nameElement));

                String cleanedName = name.getValue().toString();
                item.setName(cleanedName);
                //convert imageUrl
                JsonObject imageUrlObject = itemObject.child("imageUrl");
                JsonElement imageUrlElement = json.node.getChild(new JsonKey("imageUrl"));
                PostGroup imageUrl = new PostGroup(imageUrlObject, Json.from(imageUrlElement));

                String cleanedImageUrl = imageUrl.getValue().toString();
                item.setImageUrl(cleanedImageUrl);
                //add to list
                postItems.add(item);
            }
            LanguagePosts languagePost = new LanguagePosts(language, postItems);
            languagePosts.add(languagePost);
        }

        //add all languages in list
        if (languagePosts.size() == 1){
            languagePosts.get(0).setLanguage("All");
        } else {
            ArrayList<PostItem> all = new ArrayList<>();
            for (int i = 0; i < languagePosts.size(); i++) {
                all.addAll(languagePosts.get(i).getListPost());
            }
            LanguagePosts postAll = new LanguagePosts();
            postAll.setLanguage("All");
            postAll.setListPost(all);
            languagePosts.add(0, postAll);
        }

        if (Character.isDigit(key.charAt(0))){
            Date today = Calendar.getInstance().getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            try {
                // Formatting and then parsing drops the time of day. A post dated today is
                // therefore not before startOfToday and counts as upcoming.
                startOfToday = formatter.parse(formatter.format(today));
            } catch (ParseException e) {
                e.printStackTrace();
                startOfToday = today;
            }

            // Dates before the start of today go to pastPosts, and today and later go to
            // upcomingPosts.
            if (postDay.compareTo(startOfToday)<0)
                PostsFragment.pastPosts.add(new DatedPosts(postId, postDate, languagePosts));
            else
                PostsFragment.upcomingPosts.add(new DatedPosts(postId, postDate, languagePosts));
        }else{
            // Non-date groups keep their key as the title and get an empty date.
            PostsFragment.otherPosts.add(new DatedPosts(postTitle,"", languagePosts));
        }
    }

    @Override
    public void onLoadFinished() {
        AppUtils.hideProgress();

        // Reverses past posts from their arrival order; they are not shown in this method.
        Collections.reverse(PostsFragment.pastPosts);
        fragment.layoutManager = new LinearLayoutManager(fragment.activity,LinearLayoutManager.HORIZONTAL, false);
        fragment.upcomingRecyclerView.setLayoutManager(fragment.layoutManager);
        // Sorts by the year-month-day string, so the earliest upcoming date comes first.
        Collections.sort(PostsFragment.upcomingPosts, new Comparator<DatedPosts>() {
            @Override
            public int compare(DatedPosts p1, DatedPosts p2) {
                return p1.getDate().compareTo(p2.getDate());
            }
        });
        ArrayList<DatedPosts> firstThree = new ArrayList<>();
        // Takes at most the first three upcoming posts, fewer when the list is shorter.
        for (int i = 0; i < Math.min(3, PostsFragment.upcomingPosts.size()); i++) {
            firstThree.add(PostsFragment.upcomingPosts.get(i));
        }
        fragment.adapter = new PostAdapter(fragment.activity, firstThree);
        fragment.upcomingRecyclerView.setAdapter(fragment.adapter);

        // The fragment's layoutManager and adapter fields are reused, so afterwards they refer to
        // the other-posts list.
        fragment.layoutManager = new LinearLayoutManager(fragment.activity,LinearLayoutManager.HORIZONTAL, false);
        fragment.otherRecyclerView.setLayoutManager(fragment.layoutManager);
        ArrayList<DatedPosts> allPosts = new ArrayList<>();
        // Other posts keep their arrival order, and only the first three are shown.
        for (int i = 0; i < Math.min(3, PostsFragment.otherPosts.size()); i++) {
            allPosts.add(PostsFragment.otherPosts.get(i));
        }
        fragment.adapter = new PostAdapter(fragment.activity, allPosts);
        fragment.otherRecyclerView.setAdapter(fragment.adapter);
    }
}
