/*
 * Stand-in for a Firebase Realtime Database snapshot: the subtree under a reference's path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PostGroup {

    public final JsonObject ref;
    public final Json indexedNode;

    public PostGroup(JsonObject ref, Json indexedNode) {
        this.ref = ref;
        this.indexedNode = indexedNode;
    }

    public String getKey() {
        return ref.getKey();
    }

    public Object getValue() {
        return indexedNode.node.toJava();
    }

    public PostGroup child(String name) {
        return new PostGroup(ref.child(name), Json.from(indexedNode.node.getChild(new JsonKey(name))));
    }

    /**
     * Keys come in plain string order, unlike Firebase, which puts integer keys first in numeric
     * order.
     */
    public Iterable<PostGroup> getChildren() {
        List<PostGroup> children = new ArrayList<>();
        for (String key : indexedNode.node.keys()) {
            children.add(child(key));
        }
        return children;
    }
}
