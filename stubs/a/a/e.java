// Stand-in for the unserved runtime-permission library (PermissionsDispatcher 2.x, names as its callers use them):
// @OnPermissionDenied: called when the permissions in a() were denied.
package a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface e {
    String[] a();
}
