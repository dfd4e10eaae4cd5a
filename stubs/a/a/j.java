// Stand-in for the unserved runtime-permission library (PermissionsDispatcher 2.x, names as its callers use them):
// @RuntimePermissions: marks a class whose methods ask for runtime permissions.
package a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface j {
}
