package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stands in for the platform SDK's nullness annotation of the same name, which no served
 * androidx.annotation version holds: the annotated element is never null.
 */
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
