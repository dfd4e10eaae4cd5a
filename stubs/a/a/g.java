// Stand-in for the unserved runtime-permission library (PermissionsDispatcher 2.x, names as its callers use them):
// PermissionRequest, handed to a rationale: a() proceeds with the request, b() cancels it.
package a.a;

public interface g {
    void a();

    void b();
}
