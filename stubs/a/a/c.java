// Stand-in for the unserved runtime-permission library (PermissionsDispatcher 2.x, names as its callers use them):
// @NeedsPermission: the method that runs once the permissions in a() are granted.
package a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface c {
    String[] a();
}
