// Stand-in for an obfuscated CameraX converter (CameraX is not served): hands on a request's value.
package app.camera3;

public final class f_2 {
    private f_2() {
    }

    public static Object d(a0.i1_2 request) {
        return request.value;
    }
}
