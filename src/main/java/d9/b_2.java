/*
 * Declares a single method, a, which takes a c9.f_2 parameter named canvas.
 */
package d9;

import c9.f_2;

public interface b_2 {
    void a(f_2 canvas);
}
