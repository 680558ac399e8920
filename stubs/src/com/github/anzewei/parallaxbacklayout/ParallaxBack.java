// Stand-in for the parallax swipe-back library's ParallaxBack annotation: the library isn't on Maven Central.
package com.github.anzewei.parallaxbacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an activity that can be swiped back; ParallaxHelper wraps its content when it starts. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {
    Layout layout() default Layout.PARALLAX;

    enum Layout { PARALLAX }
}
