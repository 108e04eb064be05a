/*
 * Declares ten methods, a through j, each taking a c9.f_2 first; eight of them also take a paint,
 * path, brush, label, matrix or float.
 */
package d9;

import c9.f_2;

public interface d_2 {

    void a(f_2 canvas, c9.b_2 paint);

    void b(f_2 canvas);

    void c(f_2 canvas, c9.c_2 path);

    void d(f_2 canvas);

    void e(f_2 c, c9.a_2 brush);

    void f(f_2 c, String label);

    void g(f_2 c, c9.d_2 matrix);

    void h(f_2 c, float v);

    void i(f_2 c, float v);

    void j(f_2 c, float v);
}
