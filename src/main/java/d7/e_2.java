/*
 * Declares two accessors: a returns an l_2 of e7.a_2, and b returns an e7.d_2.
 */
package d7;

import app.tasks.l_2;

public interface e_2 {
    l_2<e7.a_2> a();

    e7.d_2 b();
}
