/* Stand-in for BGABadgeView (not served by a registry): only the members this app calls. */
package cn.bingoogolapple.badgeview.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the view classes that get a badge variant. The real library generates those classes
 * from it; here the one the app uses (BGABadgeImageView) is written by hand.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BGABadge {
    Class[] value();
}
